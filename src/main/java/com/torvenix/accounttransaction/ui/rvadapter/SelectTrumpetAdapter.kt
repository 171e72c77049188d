package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.pellanix.accounttransaction.R

/** The user's sub-accounts in one game; the one chosen before is marked, frozen ones say so. */
class SelectTrumpetAdapter : BaseQuickAdapter<TrumpetEntity, BaseViewHolder>(R.layout.item_select_trumpet) {
    override fun convert(holder: BaseViewHolder, item: TrumpetEntity) {
        holder.setText(R.id.tv_trumpet_name, item.name)
        holder.setText(R.id.tv_trumpet_state, if (item.availableness == 0) R.string.trumpet_frozen else R.string.trumpet_available)
        holder.setVisible(R.id.iv_trumpet_selected, item.flag)
    }
}
