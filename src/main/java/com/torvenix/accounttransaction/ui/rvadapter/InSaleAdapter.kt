/*
 * Binds rows for listings currently on sale, reusing the audit list's item layout and bean type.
 * It differs with a fixed on-sale badge, the shelving time in place of the creation time, and an
 * edit-price button. The price shown prefers a ready-made newPrice string over formatting the raw
 * price. A counter of users asking for a price cut appears only when that count is positive.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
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

class InSaleAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_in_sale),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        val itemOrderStatus = holder.getViewOrNull<TextView>(R.id.tv_order_status)
        val itemCancelTransaction = holder.getViewOrNull<TextView>(R.id.tv_cancel_transaction)
        val itemReEdit = holder.getViewOrNull<TextView>(R.id.tv_re_edit)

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
        // The badge text is a fixed literal rather than coming from the item, so every row in this
        // list shows the same on-sale label.
        itemOrderStatus?.text = "出售中"
        holder.setText(R.id.showtime, item.shelvesTime)

        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        // When newPrice is null or empty, the raw price is formatted with formatCentsFloor;
        // otherwise newPrice is shown verbatim with no formatting.
        if (TextUtils.isEmpty(item.newPrice)) {
            holder.setText(R.id.price_number, PriceFormatter.formatCentsFloor(item.price))
        } else {
            holder.setText(R.id.price_number, item.newPrice)
        }

        ImageHelper.loadImageWithPlaceholder(
            context,
            item.thumbnail,
            holder.getViewOrNull<ImageView>(R.id.transaction_img),
            5,
            R.drawable.customer_agent
        )

        itemOrderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_22A658))
        itemOrderStatus?.background = ImageHelper.createSolidDrawable(
            context,
            ContextCompat.getColor(context, R.color.color_3322A658)
        )
        // The re-edit button is relabelled as the edit-price action and always shown here, in
        // orange with a matching rounded outline.
        itemReEdit?.visibility = View.VISIBLE
        itemReEdit?.text = context.resources.getString(R.string.editing_price)
        itemReEdit?.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
        itemReEdit?.background = ImageHelper.createCornerDrawable(
            context,
            ContextCompat.getColor(context, R.color.color_FF9800),
            3
        )

        // setGone(false) shows the counter, so priceReductionUserNum 3 gives "3" followed by the
        // fixed suffix. A count of 0 or less hides the view, so a recycled row does not keep an
        // old count.
        if (item.priceReductionUserNum > 0) {
            holder.setText(
                R.id.tv_expect_price_count,
                item.priceReductionUserNum.toString() + "人期望降价"
            )
            holder.setGone(R.id.tv_expect_price_count, false)
        } else {

            holder.setGone(R.id.tv_expect_price_count, true)
        }
    }
}
