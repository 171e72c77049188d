/*
 * Binds closed trades into the shared purchase-record row and restyles the status label as the
 * closed text in grey on a tinted solid background. The row shows shelvesTime as the time and the
 * price formatted through formatCentsFloor.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R
import app.common.util.ImageHelper
import app.common.util.PriceFormatter as AmountFormatter

class ClosedAdapter :
    BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_already_purchased, null),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        // If the label view is absent, run is skipped and the row keeps the layout's default label
        // text, color and background.
        holder.getViewOrNull<TextView>(R.id.item_myaccout)?.run {
            //设置文字内容
            text = this@ClosedAdapter.context.resources.getString(R.string.closed)
            //设置文字颜色
            setTextColor(ContextCompat.getColor(this@ClosedAdapter.context, R.color.color_909090))
            //设置背景
            background = ImageHelper.createSolidDrawable(
                this@ClosedAdapter.context,
                ContextCompat.getColor(this@ClosedAdapter.context, R.color.color_33909090)
            )
        }

        holder.setText(R.id.showtime, item.shelvesTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        holder.setText(R.id.price_number, AmountFormatter.formatCentsFloor(item.price))
        // The plain cast means the layout must hold an ImageView with this id. The image is drawn
        // with corner value 5 and the customer_agent placeholder.
        ImageHelper.loadRoundedImage(context, item.thumbnail, holder.getViewOrNull<View>(R.id.transaction_img) as ImageView, 5, R.drawable.customer_agent)
    }
}
