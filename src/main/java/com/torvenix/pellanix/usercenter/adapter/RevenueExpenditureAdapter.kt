/*
 * Renders cash flow rows for a paged list. Each FlowingInfo fills an amount, a description and a
 * time, and transFlag picks the amount's sign and color. LoadMoreModule attaches the library's
 * load-more support. The list passed to the constructor, which may be null, becomes the adapter's
 * data.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo

class RevenueExpenditureAdapter(data: MutableList<FlowingInfo>?) :
    BaseQuickAdapter<FlowingInfo, BaseViewHolder>(
        R.layout.item_revenue_expenditure_activity,
        data
    ), LoadMoreModule {
    /**
     * Description and time are set in every branch, with an empty value shown as "", so recycled
     * rows never keep old text. For example, flag 2 with transAmountStr "12.50" shows "-12.50" in
     * black_4d4d4d.
     */
    override fun convert(helper: BaseViewHolder, item: FlowingInfo) {
        // Flags 1 and 3 are shown as income with "+" in the main color, and flag 2 as expense with
        // "-" in dark grey. Other flags show no amount.
        when (item.transFlag) {
            1, 3 -> {
                helper.setText(R.id.bm_payrecord_money, "+" + item.transAmountStr)
                helper.setTextColor(
                    R.id.bm_payrecord_money, ContextCompat.getColor(
                        context, R.color.main_color
                    )
                )
                helper.setText(
                    R.id.bm_payrecord_cotent,
                    if (TextUtils.isEmpty(item.transName)) "" else item.transName
                )
                helper.setText(
                    R.id.bm_payrecord_time,
                    if (!TextUtils.isEmpty(item.createTime)) item.createTime else ""
                )
            }
            2 -> {
                helper.setText(R.id.bm_payrecord_money, "-" + item.transAmountStr)
                helper.setTextColor(
                    R.id.bm_payrecord_money, ContextCompat.getColor(
                        context, R.color.black_4d4d4d
                    )
                )
                helper.setText(
                    R.id.bm_payrecord_cotent,
                    if (TextUtils.isEmpty(item.transName)) "" else item.transName
                )
                helper.setText(
                    R.id.bm_payrecord_time,
                    if (!TextUtils.isEmpty(item.createTime)) item.createTime else ""
                )
            }
            else -> {
                // Only the text is cleared here. The amount view keeps the color from the holder's
                // previous bind, which shows nothing while the text is empty.
                helper.setText(R.id.bm_payrecord_money, "")
                helper.setText(
                    R.id.bm_payrecord_cotent,
                    if (TextUtils.isEmpty(item.transName)) "" else item.transName
                )
                helper.setText(
                    R.id.bm_payrecord_time,
                    if (!TextUtils.isEmpty(item.createTime)) item.createTime else ""
                )
            }
        }
    }
}
