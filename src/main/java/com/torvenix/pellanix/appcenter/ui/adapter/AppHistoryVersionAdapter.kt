package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Context
import app.download.install.AppDownloadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton

/**
 * The earlier versions of a game, one row each (item_history_version). The rows' download and
 * try-play buttons (HistoryInstallClickListener, PlayDownloadClickListener) reach the list's
 * context and start a version's download through the companion.
 */
class AppHistoryVersionAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_history_version, data) {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
    }

    companion object {
        @JvmStatic
        fun resolveContext(adapter: AppHistoryVersionAdapter): Context = adapter.context

        /** Starts (or goes on with) the download of this version; the button shows its progress. */
        @JvmStatic
        fun startDownload(adapter: AppHistoryVersionAdapter, entity: AppInfoEntity, info: AppInfo, button: BmDetailProgressNewButton) {
            AppDownloadHelper.openDownload(adapter.context, info, button, entity.jumpUrl)
        }
    }
}
