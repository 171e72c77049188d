package com.torvenix.downframework.ui.adapter

import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloadframework.R
import com.torvenix.pellanix.download.view.BmProgressButton

/**
 * The update list: each installed app that has an update, with its version, its update button and
 * its ignore button (shown after a tap on the row).
 */
class DownloadUpdateAdapter(data: MutableList<AppInfo>?) :
    BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_download_update, data) {

    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setText(R.id.item_download_list_title, item.appname)
        holder.setText(R.id.item_download_update_version, item.version)
        holder.setGone(R.id.item_download_opration, !item.isIgnoreUpdate)
        ImageHelper.loadImage(context, item.icon, holder.getView(R.id.item_download_list_icon))
        holder.getView<BmProgressButton>(R.id.item_download_list_action).setText(item)
    }
}
