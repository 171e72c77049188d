/*
 * Binds a user's purchased trades into the shared purchase-record row. The row shows a fixed
 * status label, the creation time, trade title, game name, a price and a rounded thumbnail with a
 * placeholder.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R
import app.common.util.PriceFormatter
import app.common.util.ImageHelper

class AlreadyPurchasedAdapter :
    BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_already_purchased, null),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        // The safe cast leaves imageView null when the view is missing or is not an ImageView, and
        // that null is passed on to the image loader.
        val imageView = holder.getViewOrNull<View>(R.id.transaction_img) as? ImageView

        holder.setText(R.id.item_myaccout, context.resources.getString(R.string.already_purchased))
        holder.setText(R.id.showtime, item.createTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        // The amount is formatted by formatPrice and shown with a leading minus sign.
        holder.setText(R.id.price_number, "-"+PriceFormatter.formatPrice(item.amount))
        ImageHelper.loadRoundedImage(context, item.thumbnail, imageView, 5, R.drawable.customer_agent)

    }
}
