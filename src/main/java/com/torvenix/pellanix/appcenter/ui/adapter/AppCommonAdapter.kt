package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import app.common.util.ImageHelper
import app.common.util.RouteNavigator
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton

/**
 * The rows of an app list with a download button each. The download events of the page come in
 * through [updateProgress] and [updateAppState], which redraw the row of that app.
 */
open class AppCommonAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_app_common_download, data), LoadMoreModule {

    /** The page the list is on, for the download statistics. */
    private var sourcePage: String? = null

    fun setSourcePage(page: String?) {
        sourcePage = page
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val app = item.app
        holder.setText(R.id.tv_app_common_name, app?.name ?: "")
        holder.setText(R.id.tv_app_common_summary, app?.summary ?: "")
        ImageHelper.loadIcon(context, app?.icon, holder.getView<ImageView>(R.id.iv_app_common_icon))
        val button = holder.getView<AppDetailProgressButton>(R.id.download_button)
        val appInfo = AppDownloadHelper.createFromPackageEntity(item.androidPackage, app?.name, app?.icon, app?.startMode ?: 0)
        if (AppInstallChecker.isInstalled(context, appInfo.apppackagename)) {
            appInfo.appstatus = 2
        }
        button.setText(appInfo)
        button.setOnClickListener { AppDownloadHelper.openDownload(context, appInfo, button, item.jumpUrl) }
        holder.itemView.setOnClickListener { openDetails(item) }
    }

    /** Shows the progress of [info] on its row, when the row is in the list. */
    fun updateProgress(info: AppInfo?) {
        val position = positionOf(info ?: return)
        if (position < 0) return
        (getViewByPosition(position + headerLayoutCount, R.id.download_button) as? AppDetailProgressButton)?.setText(info)
    }

    /** An install or a delete changes the row's button, so the row is bound again. */
    fun updateAppState(info: AppInfo?) {
        val position = positionOf(info ?: return)
        if (position >= 0) notifyItemChanged(position + headerLayoutCount)
    }

    private fun positionOf(info: AppInfo): Int =
        data.indexOfFirst { it.app != null && it.app.id.toLong() == info.appid }

    /** Whether a download first asks about the MOD sandbox (a list of the MOD install target). */
    var needModCheck = false

    companion object {
        /** A tap on a row opens the game's details by its app id, as the other lists do. */
        @JvmStatic
        fun openDetails(item: AppInfoEntity) {
            RouteNavigator.navigate(Bundle().apply { putString("appId", item.app?.id.toString()) }, "/appCenter/BmAppDetailActivity")
        }

        // The forms DownloadClickListener calls the adapter's context and download by.
        @JvmStatic
        fun resolveContext(adapter: AppCommonAdapter): Context = adapter.context

        @JvmStatic
        fun isNeedModCheck(adapter: AppCommonAdapter): Boolean = adapter.needModCheck

        @JvmStatic
        fun startDownload(adapter: AppCommonAdapter, entity: AppInfoEntity, info: AppInfo, button: BmDetailProgressNewButton) {
            AppDownloadHelper.openDownload(adapter.context, info, button, entity.jumpUrl)
        }
    }
}
