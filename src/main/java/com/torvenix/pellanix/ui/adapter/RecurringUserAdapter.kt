/*
 * Binds reward entries for returning users into rows that show an icon, a label built from the
 * name and num, and an optional validity line.
 */
package com.torvenix.pellanix.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.RewardEntity
import app.common.util.ImageHelper

class RecurringUserAdapter(data: MutableList<RewardEntity>?):BaseQuickAdapter<RewardEntity, BaseViewHolder>(R.layout.recurring_user_item,data),LoadMoreModule{
    override fun convert(helper: BaseViewHolder, item: RewardEntity) {

        ImageHelper.loadImageAlt(context, item.icon, helper.getView<ImageView>(R.id.iv_coupon_icon))
        // The label uses num rather than grantNum, so name "Coupon" with num 2 gives "CouponX2".
        helper.setText(R.id.tv_recurring_content,item.name+"X"+item.num)

        // Null or empty validTips hides the validity view. The text is set only when there are
        // tips, so the view is filled before it is made visible.
        if(!TextUtils.isEmpty(item.validTips)){
            helper.setText(R.id.tv_coupon_validity,item.validTips)
            helper.setVisible(R.id.tv_coupon_validity,true)
        }else{
            helper.setVisible(R.id.tv_coupon_validity,false)
        }


    }

}
