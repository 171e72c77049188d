/*
 * Binds a rebate application record row: app icon, name and corner-mark tag, then the
 * application's status text, description and an action button. The button's label, background and
 * visibility come from application.status and its cdks. A missing rebateApplication hides the
 * button and leaves the status and content texts unset.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordBean

/**
 * Function: 返利申请记录
 *
 */
class RebateApplyRecordAdapter : BaseQuickAdapter<RebateApplyRecordBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply_record), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RebateApplyRecordBean) {
        val view = holder.getViewOrNull<BmRoundCardImageView>((R.id.img_parent_layout))
        view?.setIconImage(item.app?.icon)
        holder.setText(R.id.tv_rebate_app_name,item.app?.name)
        //设置标签
        view?.setTagImage(item.appCornerMarks)
        item.rebateApplication?.let {application->
            holder.setText(R.id.tv_rebate_state,application.statusStr)
            holder.setText(R.id.tv_rebate_content,application.rebateApplicationStr)
            // The when yields whether the button is shown: status 4 always shows it, status 2
            // shows it only with non-empty cdks, and every other status hides it.
            val applyStatus = when (application.status) {
                STATUS_4 -> {//重新申请
                    holder.setText(R.id.bt_apply, R.string.re_apply)
                    holder.getViewOrNull<View>(R.id.bt_apply)?.setBackgroundResource(R.drawable.bm_shape_btn_bg_14r)
                    true//决定显示or隐藏
                }
                STATUS_2 -> {
                    //判断是否包含cdk
                    val cdks = application.cdks
                    // isNullOrEmpty treats both null and empty cdks as nothing to view, so the
                    // button is hidden.
                    if(cdks.isNullOrEmpty()){
                        false
                    }else{
                        holder.setText(R.id.bt_apply, R.string.VIEW_GIFT_PACKAGE_CODE)
                        holder.getViewOrNull<View>(R.id.bt_apply)?.setBackgroundResource(R.drawable.bm_shape_btn_bg_readcode)
                        true
                    }
                }
                else -> false
            }
            // BaseViewHolder.setVisible uses INVISIBLE when false, so a hidden button still keeps
            // its layout space.
            holder.setVisible(R.id.bt_apply, applyStatus)
        }?:kotlin.run {
            holder.setVisible(R.id.bt_apply, false)
        }

    }

    /**
     * Compared against rebateApplication.status; only STATUS_2 and STATUS_4 change the button in
     * convert.
     */
    companion object {
        const val STATUS_0 = 0
        const val STATUS_1 = 1
        const val STATUS_2 = 2
        const val STATUS_3 = 3
        const val STATUS_4 = 4
    }
}
