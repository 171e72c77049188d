/*
 * Binds a rebate application row. The app icon and corner-mark tag go into one
 * BmRoundCardImageView, and the app name and rebateHint go into text views. A null app passes null
 * icon and name on to those setters.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean

class RebateApplyAdapter : BaseQuickAdapter<RebateApplyBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RebateApplyBean) {
        // getViewOrNull lets a layout without img_parent_layout skip the icon and tag without
        // throwing.
        val view = holder.getViewOrNull<BmRoundCardImageView>((R.id.img_parent_layout))
        view?.setIconImage(item.app?.icon)
        holder.setText(R.id.tv_rebate_app_name, item.app?.name)
        //设置标签
        view?.setTagImage(item.appCornerMarks)
        holder.setText(R.id.tv_rebate_content,item.rebateHint)
    }
}
