/*
 * Binds rebate gift-code records into rows with the app icon, activity title, gift code and issue
 * time. The rows match the notification adapter's except for the icon and the 发放时间 label on the
 * time. LoadMoreModule lets the list page in more records.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 返利礼包码
 */
class RebateGiftCodeAdapter(data: MutableList<RebateGiftCodeBean>?) :
    BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.item_rebate_apply_gift_code,data), LoadMoreModule {

    /**
     * Each bind shows the three text views again and rewrites every field, icon included, so a
     * recycled row keeps nothing from its last record.
     */
    override fun convert(helper: BaseViewHolder, item: RebateGiftCodeBean) {
        with(item) {
            helper.setGone(R.id.tv_rebate_gift_name,false)
            helper.setGone(R.id.tv_rebate_gift_code,false)
            helper.setGone(R.id.tv_rebate_gift_time,false)
            // The icon is set only if the layout has an iv_app_icon of this type; otherwise this
            // step is skipped.
            helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_app_icon)?.run {
                setIconImage(item.icon)
            }
            if (!TextUtils.isEmpty(item.actTitle)){
                helper.setText(R.id.tv_rebate_gift_name,item.actTitle)
            }else{
                helper.setText(R.id.tv_rebate_gift_name,"")
            }
            // A null or empty cardNo blanks the line instead of showing the label alone.
            if (!TextUtils.isEmpty(item.cardNo)){
                helper.setText(R.id.tv_rebate_gift_code,"礼包码：${item.cardNo}")
            }else{
                helper.setText(R.id.tv_rebate_gift_code,"")
            }
            helper.setText(R.id.tv_rebate_gift_time,"发放时间：${item.orderTime}")
        }
    }
}
