/*
 * Binds gift code rows whose items may be null. A null item collapses the name, code and time
 * views. A non-null item shows them along with the icon, title, prefixed code and prefixed issue
 * time.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean

/**
 * Function: 礼包码
 *
 */
class RebateGiftCodeAdapter :
    BaseQuickAdapter<RebateGiftCodeBean?, BaseViewHolder>(R.layout.recycle_item_rebate_apply_gift_code),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, bean: RebateGiftCodeBean?) {
        // setGone(true) makes the views GONE, so a null item shrinks the row instead of leaving
        // blank space. The icon view is not touched in this branch.
        if(bean==null){
            holder.setGone(R.id.tv_rebate_gift_name,true)
            holder.setGone(R.id.tv_rebate_gift_code,true)
            holder.setGone(R.id.tv_rebate_gift_time,true)
        }else{
            holder.setGone(R.id.tv_rebate_gift_name,false)
            holder.setGone(R.id.tv_rebate_gift_code,false)
            holder.setGone(R.id.tv_rebate_gift_time,false)
            holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_app_icon)?.setIconImage(bean.icon)
            // An empty actTitle sets no text, so the name view is left as it was.
            if(!TextUtils.isEmpty(bean.actTitle)){
                holder.setText(R.id.tv_rebate_gift_name,bean.actTitle)
            }
            // The code view is cleared explicitly when cardNo is empty, so a recycled row does not
            // keep an earlier code. A cardNo of AB12 is shown with the code prefix before it.
            if(!TextUtils.isEmpty(bean.cardNo)){
                holder.setText(R.id.tv_rebate_gift_code,"礼包码：${bean.cardNo}")
            }else{
                holder.setText(R.id.tv_rebate_gift_code,"")
            }
            holder.setText(R.id.tv_rebate_gift_time,"发放时间：${bean.orderTime}")
        }

    }
}
