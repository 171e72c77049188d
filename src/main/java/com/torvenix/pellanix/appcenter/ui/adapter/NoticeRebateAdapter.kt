/*
 * Binds rebate gift-code records into notification rows, one per record, with the activity title,
 * the gift code behind a 礼包码 label and the top-up time behind a 充值时间 label; LoadMoreModule lets
 * the list page in more records.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean

/**
 * Function: BM通知栏-返利
 */
class NoticeRebateAdapter(data: MutableList<RebateGiftCodeBean>?) :
    BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.item_notice_rebate, data), LoadMoreModule {
    /**
     * Rows are recycled, so every bind makes the three text views visible again and rewrites the
     * name, code and time fields.
     */
    override fun convert(helper: BaseViewHolder, item: RebateGiftCodeBean) {
        with(item) {
            helper.setGone(R.id.tv_rebate_gift_name,false)
            helper.setGone(R.id.tv_rebate_gift_code,false)
            helper.setGone(R.id.tv_rebate_gift_time,false)
            // TextUtils.isEmpty is true for both null and "", so a missing title leaves the name
            // blank.
            if (!TextUtils.isEmpty(item.actTitle)){
                helper.setText(R.id.tv_rebate_gift_name,item.actTitle)
            }else{
                helper.setText(R.id.tv_rebate_gift_name,"")
            }
            // Without a code the whole line is blank, not a bare label.
            if (!TextUtils.isEmpty(item.cardNo)){
                helper.setText(R.id.tv_rebate_gift_code,"礼包码：${item.cardNo}")
            }else{
                helper.setText(R.id.tv_rebate_gift_code,"")
            }
            // orderTime is put in unchecked, so a null value prints as the text null.
            helper.setText(R.id.tv_rebate_gift_time,"充值时间：${item.orderTime}")
        }
    }
}
