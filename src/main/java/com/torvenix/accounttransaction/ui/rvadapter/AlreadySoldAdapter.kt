/*
 * Binds sold trades into the same row layout as purchased trades, with the status label set to the
 * sold text. Unlike the purchase list, it shows realAmount through formatCentsFloor with no sign
 * prefix.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R
import app.common.util.ImageHelper
import app.common.util.PriceFormatter as AmountFormatter

class AlreadySoldAdapter :
    BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_already_purchased, null),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        // Unlike AlreadyPurchasedAdapter, this is a plain cast, so the layout must contain an
        // ImageView with this id.
        val imageView = holder.getViewOrNull<View>(R.id.transaction_img) as ImageView
        holder.setText(R.id.item_myaccout, context.resources.getString(R.string.already_sold))
        holder.setText(R.id.showtime, item.createTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        holder.setText(R.id.price_number, AmountFormatter.formatCentsFloor(item.realAmount))
        ImageHelper.loadRoundedImage(context, item.thumbnail, imageView, 5, R.drawable.customer_agent)
    }
}
