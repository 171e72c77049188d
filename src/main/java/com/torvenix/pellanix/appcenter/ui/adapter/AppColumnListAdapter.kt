package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import java.util.concurrent.ConcurrentHashMap

/**
 * The rows of an app column (new games, the new-game top list, the good-game push): each game's
 * icon, name and summary, and its download state. sourceTitle names the column in the reports.
 * The download callbacks (updateProgress, updateInstallState, handleException) redraw the row of
 * the app that they are about, found by its app id.
 */
class AppColumnListAdapter(
    context: Context?,
    data: MutableList<AppInfoEntity>?,
    val sourceTitle: String
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_app_column_list, data), LoadMoreModule {

    /** Row position by app id, filled as rows are bound. */
    private val positions = ConcurrentHashMap<Long, Int>()

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val app = item.app
        app?.let { positions[it.id.toLong()] = holder.layoutPosition }
        holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_app_column_icon)?.setIconImage(app?.icon)
        holder.setText(R.id.tv_app_column_name, app?.name ?: "")
        holder.setText(R.id.tv_app_column_summary, app?.summary ?: "")
        val download = item.downloadAppInfo
        holder.setText(R.id.tv_app_column_state, if (download != null && download.state >= 0) "${download.progress}%" else "")
    }

    /** Keeps the app's download info on its row and redraws the row. */
    fun updateProgress(appInfo: AppInfo?) {
        val appid = appInfo?.appid ?: return
        val cached = positions[appid]
        val position = if (cached != null && data.getOrNull(cached)?.app?.id?.toLong() == appid) cached
            else data.indexOfFirst { it.app?.id?.toLong() == appid }
        if (position in data.indices) {
            data[position].downloadAppInfo = appInfo
            notifyItemChanged(position)
        }
    }

    fun updateInstallState(appInfo: AppInfo?) = updateProgress(appInfo)

    fun handleException(appInfo: AppInfo?) = updateProgress(appInfo)
}
