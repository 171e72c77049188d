package com.torvenix.pellanix.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import app.constants.AppConstants

/**
 * A game's VIP gift bags: name, introduction, price and the buy button; a bag whose receive is
 * CONDITION_PAY (as the VIP bag's details read it) the user has bought, and its button reads so.
 */
class AppVipGiftAdapter(data: MutableList<GiftBagEntity>?) :
    BaseQuickAdapter<GiftBagEntity, BaseViewHolder>(R.layout.item_app_vip_gift, data), LoadMoreModule {

    /** The list's own receive, which AppVipGiftFragment hands on; the rows read each bag's. */
    @Suppress("UNUSED_PARAMETER")
    fun setReceive(receive: Int) {
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: GiftBagEntity) {
        holder.setText(R.id.item_gift_name, item.name)
        holder.setText(R.id.item_gift_desc, item.introduction)
        holder.setText(R.id.item_btn_gift_buy,
            if (item.receive == AppConstants.CONDITION_PAY) context.getString(R.string.vip_gift_received) else item.priceStr)
    }
}
