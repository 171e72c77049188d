/*
 * Renders each bill in a load-more list as a title, order number, transaction time and amount.
 * Each text is blank when its field is empty; otherwise a localized label is put in front of the
 * value.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.BillBean

/**
 * 我的账单列表Adapter
 */
class MyBillAdapter(data: MutableList<BillBean>?) :
    BaseQuickAdapter<BillBean, BaseViewHolder>(R.layout.item_mybill, data),LoadMoreModule 
{
    // Empty fields are written as empty strings instead of being hidden. This way a recycled row
    // never keeps the text of an earlier bill.
    override fun convert(helper: BaseViewHolder, billBean: BillBean) {
        //标题
        val title = if (TextUtils.isEmpty(billBean.transName)) {
            ""
        } else {
            billBean.transName
        }
        helper.setText(R.id.txt_mybill_title, title)
        //订单编号
        var number = if (TextUtils.isEmpty(billBean.orderNo)) {
            ""
        } else {
            context.getString(R.string.order_number) + billBean.orderNo
        }
        helper.setText(R.id.txt_mybill_number, number)
        //交易时间
        var time = if (TextUtils.isEmpty(billBean.createTime)) {
            ""
        } else {
            context.getString(R.string.transaction_data) + billBean.createTime
        }
        helper.setText(R.id.txt_mybill_time, time)
        //交易金额
        var money = if (!TextUtils.isEmpty(billBean.transAmountStr)) {
            "-" + billBean.transAmountStr
        } else {
            ""
        }
        // The amount always gets a leading minus sign, so "12.50" shows as "-12.50". An empty
        // amount clears the text.
        helper.setText(R.id.txt_mybill_money, money)
    }
}
