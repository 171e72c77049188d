/*
 * Renders bill records for a paged list, writing title, order number, trade date and amount from
 * each UseRecordsBean into item_bm_mybill.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean

class UseRecordsAdapter(data: MutableList<UseRecordsBean>?) :
    BaseQuickAdapter<UseRecordsBean, BaseViewHolder>(
        R.layout.item_bm_mybill, data
    ),
    LoadMoreModule {
    /**
     * Each field falls back to "" when empty, so recycled rows keep no old text. Labels are added
     * only to values that are present: transNo "A1" shows "订单编号：A1", while an empty transNo shows
     * nothing at all.
     */
    override fun convert(helper: BaseViewHolder, item: UseRecordsBean) {
        //显示标题
        helper.setText(
            R.id.txt_mybill_title,
            if (TextUtils.isEmpty(item.transName)) "" else item.transName
        )
        //显示订单编码
        helper.setText(
            R.id.txt_mybill_number,
            if (TextUtils.isEmpty(item.transNo)) "" else "订单编号：" + item.transNo
        )
        //显示交易日期
        helper.setText(
            R.id.txt_mybill_time,
            if (TextUtils.isEmpty(item.createTime)) "" else "交易日期：" + item.createTime
        )
        //显示变动金额
        helper.setText(
            R.id.txt_mybill_money,
            if (!TextUtils.isEmpty(item.transAmountNewStr)) item.transAmountNewStr else ""
        )
    }
}
