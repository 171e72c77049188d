/*
 * Binds one audit-stage trade listing per row into the shared in-sale item layout. It fills in the
 * title, game, creation time, formatted price and thumbnail, then styles the status badge and
 * action buttons by auditStatus. LoadMoreModule lets the list page append further pages through
 * the library's load-more support. Because row views are recycled, each bind first resets the
 * cancel button look and the visibility of the button bar, divider and introduction text. Only
 * then does the per-status branch run, and it may hide or show those views again.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.util.ImageHelper
import app.common.util.PriceFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R

/**
 * @Description:    交易中的审核中
 */
class InAuditAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_in_sale),
    LoadMoreModule {

    /**
     * Views fetched with getViewOrNull may be absent from the layout, and every later use goes
     * through ?., so a missing view is skipped rather than throwing.
     */
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        val itemOrderStatus = holder.getViewOrNull<TextView>(R.id.tv_order_status)
        val itemCancelTransaction = holder.getViewOrNull<TextView>(R.id.tv_cancel_transaction)
        val itemReEdit = holder.getViewOrNull<TextView>(R.id.tv_re_edit)
        val itemIntroduction = holder.getViewOrNull<TextView>(R.id.tv_official_introduction)

        // The cancel button gets the same grey text and rounded grey outline on every row,
        // whatever the status.
        itemCancelTransaction?.setTextColor(
            ContextCompat.getColor(
                context, R.color.color_909090
            )
        )
        itemCancelTransaction?.background = ImageHelper.createCornerDrawable(
            context,
            ContextCompat.getColor(context, R.color.color_D9D9D9),
            3
        )
        // The badge text starts as the server-supplied status name, and statuses 4 and 5 replace
        // it below with the closed string.
        itemOrderStatus?.text = item.auditStatusName
        holder.setText(R.id.showtime, item.createTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        holder.setText(R.id.price_number, PriceFormatter.formatCentsFloor(item.price))
        // The cast to ImageView throws if transaction_img is absent from the layout, unlike the
        // nullable lookups above.
        ImageHelper.loadImageWithPlaceholder(
            context,
            item.thumbnail,
            holder.getViewOrNull<View>(R.id.transaction_img) as ImageView,
            5,
            R.drawable.customer_agent
        )
        // These defaults are restored before branching: button bar and divider visible, reason
        // text hidden. Without them, a recycled row that last showed status 3 or 5 would keep that
        // state.
        holder.getViewOrNull<View>(R.id.linear_btnState)?.visibility = View.VISIBLE
        holder.getViewOrNull<View>(R.id.line)?.visibility = View.VISIBLE
        itemIntroduction?.visibility = View.GONE
        // Statuses 0, 1 and 2 differ only in badge colour, as text colour plus a translucent fill
        // of the same hue, and all three hide the re-edit button.
        if (item.auditStatus == 0) {
            itemOrderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_AB47BC))
            itemOrderStatus?.background = ImageHelper.createSolidDrawable(
                context,
                ContextCompat.getColor(context, R.color.color_33AB47BC)
            )
            itemReEdit?.visibility = View.GONE
        } else if (item.auditStatus == 1) {
            itemOrderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
            itemOrderStatus?.background = ImageHelper.createSolidDrawable(
                context,
                ContextCompat.getColor(context, R.color.color_33FF9800)
            )
            itemReEdit?.visibility = View.GONE
        } else if (item.auditStatus == 2) {
            itemOrderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_22A658))
            itemOrderStatus?.background = ImageHelper.createSolidDrawable(
                context,
                ContextCompat.getColor(context, R.color.color_3322A658)
            )
            itemReEdit?.visibility = View.GONE
        } else if (item.auditStatus == 3) {
            // Status 3 is the only case that shows the re-edit button and the audit reason text,
            // so a row with auditStatus 3 shows its auditReason under the item.
            itemOrderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_E63946))
            itemOrderStatus?.background = ImageHelper.createSolidDrawable(
                context,
                ContextCompat.getColor(context, R.color.color_33E63946)
            )
            itemReEdit?.text = context.resources.getString(R.string.re_edit)
            itemReEdit?.visibility = View.VISIBLE
            itemReEdit?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            itemReEdit?.background = ImageHelper.createCornerDrawable(
                context,
                ContextCompat.getColor(context, R.color.main_color),
                3
            )
            itemIntroduction?.text = item.auditReason
            itemIntroduction?.visibility = View.VISIBLE
        } else if (item.auditStatus == 4 || item.auditStatus == 5) {
            // Statuses 4 and 5 both render as closed and drop the whole button bar and divider, so
            // no action is offered on those rows.
            itemOrderStatus?.text = context.getString(R.string.closed)
            itemOrderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            itemOrderStatus?.background = ImageHelper.createSolidDrawable(
                context,
                ContextCompat.getColor(context, R.color.color_33909090)
            )
            holder.getViewOrNull<View>(R.id.linear_btnState)?.visibility = View.GONE
            holder.getViewOrNull<View>(R.id.line)?.visibility = View.GONE
        }

    }
}
