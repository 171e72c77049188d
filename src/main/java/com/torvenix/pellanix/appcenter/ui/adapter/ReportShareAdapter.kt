/*
 * Shows report reasons as rows of text, each with a check box whose state comes from the entry's
 * isFlag.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity

class ReportShareAdapter(data: MutableList<ReportReasonEntity>?) :
    BaseQuickAdapter<ReportReasonEntity, BaseViewHolder>(R.layout.item_report_share,data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ReportReasonEntity) {
        holder.setText(R.id.report_introduction,item.content)
        // convert sets no click listener, so the box only mirrors isFlag as of the last bind.
        holder.getViewOrNull<CheckBox>(R.id.cb_report)?.isChecked=item.isFlag
    }
}
