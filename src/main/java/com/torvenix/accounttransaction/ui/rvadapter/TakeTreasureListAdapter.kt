package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel
import com.torvenix.pellanix.accounttransaction.R

/**
 * The treasures of a game or of the treasure tab: each row shows the listing's title and its game;
 * a term's header row (TakeTreasureBean.TYPE_HEADER) shows the term.
 */
class TakeTreasureListAdapter :
    BaseMultiItemQuickAdapter<TakeTreasureBean, BaseViewHolder>(), LoadMoreModule {

    init {
        addItemType(0, R.layout.recycle_item_take_treasure_waiting)
        addItemType(TakeTreasureBean.TYPE_HEADER, R.layout.recycle_item_take_treasure_header)
    }

    override fun convert(holder: BaseViewHolder, item: TakeTreasureBean) {
        if (item.itemType == TakeTreasureBean.TYPE_HEADER) {
            holder.setText(R.id.tvTermNo, TreasureHeaderModel.headerText(item))
        } else {
            holder.setText(R.id.tvTitle, item.tradeTitle ?: item.gameName ?: "")
        }
    }
}
