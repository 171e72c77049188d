package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.common.util.ImageHelper
import app.download.install.AppDownloadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton

/**
 * The versions of an app, newest first, each with what changed and a button that downloads that
 * version. A version's download carries the record id as its historyId, which is how progress
 * finds its row.
 */
class RecentUpdatesAdapter(data: MutableList<AppCurrencyVersionRecordsEntity>?) :
    BaseQuickAdapter<AppCurrencyVersionRecordsEntity, BaseViewHolder>(R.layout.item_recent_updates, data) {

    override fun convert(holder: BaseViewHolder, item: AppCurrencyVersionRecordsEntity) {
        ImageHelper.loadIcon(context, item.icon, holder.getView<ImageView>(R.id.iv_recent_icon))
        holder.setText(R.id.tv_recent_name, (item.name ?: "") + " " + (item.androidPackage?.version ?: ""))
        holder.setText(R.id.tv_recent_time, item.publishTime ?: "")
        holder.setText(R.id.tv_recent_content, item.updateContent ?: "")
        holder.setText(R.id.tv_recent_state, item.stateStr ?: "")
        holder.getView<View>(R.id.tv_recent_state).visibility =
            if (TextUtils.isEmpty(item.stateStr)) View.GONE else View.VISIBLE
        val button = holder.getView<AppDetailProgressButton>(R.id.download_button)
        val pkg = item.androidPackage
        if (pkg == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        val appInfo = AppDownloadHelper.createFromPackageEntity(pkg, item.name, item.icon, item.startMode)
        appInfo.historyId = item.id.toLong()
        button.setText(appInfo)
        button.setOnClickListener { AppDownloadHelper.openDownload(context, appInfo, button, item.jumpUrl) }
    }

    /** Shows a download's progress on the row of its version. */
    fun updateProgress(info: AppInfo) {
        val position = positionOf(info)
        if (position < 0) return
        (getViewByPosition(position + headerLayoutCount, R.id.download_button) as? AppDetailProgressButton)?.setText(info)
    }

    /** A delete or a failed download sets the row of that version back to its state. */
    fun refreshAppStatus(info: AppInfo?) {
        val position = positionOf(info ?: return)
        if (position >= 0) notifyItemChanged(position + headerLayoutCount)
    }

    private fun positionOf(info: AppInfo): Int =
        data.indexOfFirst { it.id.toLong() == info.historyId }
}
