package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.pellanix.accounttransaction.R

/**
 * The treasures of a game or of the treasure tab: each row shows the listing's title and its game.
 */
class TakeTreasureListAdapter :
    BaseQuickAdapter<TakeTreasureBean, BaseViewHolder>(R.layout.recycle_item_take_treasure_waiting), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TakeTreasureBean) {
        holder.setText(R.id.tvTitle, item.tradeTitle ?: item.gameName ?: "")
    }
}
