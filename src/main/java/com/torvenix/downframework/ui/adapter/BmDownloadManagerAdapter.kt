/*
 * Binds DownloadSection items to header and row views: convertHeader sets the group title and
 * hides the header button when the section has none, while both convert paths fill a task row from
 * its AppInfo. A section without an AppInfo leaves its row untouched in both paths.
 */
package com.torvenix.downframework.ui.adapter

import app.shared.download.manager.DownloadSection
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.ui.view.BmDownloadItem
import com.torvenix.downloadframework.R
import com.torvenix.pellanix.download.view.BmProgressButton

/**
 * The download manager's list: group headers and the rows of the tasks (BmDownloadItem). A change
 * sent with a payload only redraws the row's progress and texts.
 */
class BmDownloadManagerAdapter(
    sectionHeadResId: Int,
    layoutResId: Int,
    data: MutableList<DownloadSection>?
) : BaseSectionQuickAdapter<DownloadSection, BaseViewHolder>(sectionHeadResId, layoutResId, data) {

    override fun convertHeader(helper: BaseViewHolder, item: DownloadSection) {
        helper.setText(R.id.down_app_item_header_text, item.header)
        helper.setGone(R.id.down_app_item_header_button, !item.headerButton)
    }

    override fun convert(holder: BaseViewHolder, item: DownloadSection) {
        val info = item.appInfo ?: return
        // Casts the row's root view, so the row layout must have a BmDownloadItem root or this
        // throws ClassCastException.
        val row = holder.itemView as BmDownloadItem
        row.setTitle(info.appname)
        row.setIcon(info.icon)
        row.refreshProgressWithRate(info)
        holder.getView<BmProgressButton>(R.id.item_download_list_action).setText(info)
        // A fully bound row starts collapsed: bottom container gone, down arrow shown, up arrow
        // hidden. The payload path does not touch these, so their current state survives progress
        // updates.
        holder.setGone(R.id.item_download_bottom_container, true)
        holder.setVisible(R.id.item_arrow_down, true)
        holder.setGone(R.id.item_arrow_up, true)
    }

    /**
     * Used when notifyItemChanged carries a payload; the payload's content is ignored and any
     * payload just refreshes the progress and the button text.
     */
    override fun convert(holder: BaseViewHolder, item: DownloadSection, payloads: List<Any>) {
        val info = item.appInfo ?: return
        (holder.itemView as BmDownloadItem).refreshProgressWithRate(info)
        holder.getView<BmProgressButton>(R.id.item_download_list_action).setText(info)
    }
}
