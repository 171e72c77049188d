package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import app.common.util.ImageHelper

class CashCouponAdapter(data: MutableList<CashCouponBean>?, private val type: Int) :
    BaseQuickAdapter<CashCouponBean, BaseViewHolder>(R.layout.item_bm_cashcoupon, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CashCouponBean) {
        ImageHelper.loadImageAltSized(
            context,
            item.icon,
            holder.getViewOrNull<View>(R.id.bm_icon_type) as ImageView?,
            R.drawable.daijin
        )
        holder.setText(R.id.bm_cashcoupon_title, if (TextUtils.isEmpty(item.name)) "" else item.name)
        holder.setText(R.id.bm_cashcoupon_time, if (TextUtils.isEmpty(item.validityStr)) "" else item.validityStr)
        holder.setText(R.id.bm_cashcoupon_scope, if (TextUtils.isEmpty(item.suitScopeStr)) "" else item.suitScopeStr)
        holder.setText(R.id.bm_cashcoupon_type, if (TextUtils.isEmpty(item.expireStr)) "" else item.expireStr)
    }

    // Type 0 shows at most two coupons
    override fun getItemCount(): Int {
        return if (type == 0) {
            if (data.size < 2) super.getItemCount() else 2
        } else {
            super.getItemCount()
        }
    }
}
