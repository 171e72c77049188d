/*
 * Binds reward entries into rows that show an icon, a label made of the name, an "X" and grantNum,
 * and a corner badge.
 */
package com.torvenix.pellanix.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.RewardEntity
import app.common.util.ImageHelper

class NewerWelfareAdapter(data :MutableList<RewardEntity>?):BaseQuickAdapter<RewardEntity, BaseViewHolder>(R.layout.newer_welfare_item,data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: RewardEntity) {
        ImageHelper.loadImageAlt(context, item.icon, helper.getViewOrNull<ImageView>(R.id.iv_coupon_icon))
        helper.setText(R.id.tv_coupon_content,item.name+"X"+item.grantNum)
        // The badge shows "x" plus grantNum only for a positive count, and zero or less hides it.
        // For example, name "Coupon" with grantNum 3 gives the label "CouponX3" and the badge
        // "x3".
        if(item.grantNum>0){
            helper.setVisible(R.id.tv_corner_marker,true)
            helper.setText(R.id.tv_corner_marker,"x"+item.grantNum)
        }else{
            helper.setVisible(R.id.tv_corner_marker,false)
        }
    }
}
