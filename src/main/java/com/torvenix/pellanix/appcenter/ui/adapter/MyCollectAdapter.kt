package com.torvenix.pellanix.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import java.util.concurrent.ConcurrentHashMap

/**
 * The games of "my collection" / "played by me" (MyCollectFragment): icon, name, summary and
 * download state of each. updateProgress and updateState redraw the row of the app they are about,
 * found by its app id.
 */
class MyCollectAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_app_column_list, data), LoadMoreModule {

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

    fun updateProgress(appInfo: AppInfo) {
        val position = positions[appInfo.appid]
            ?.takeIf { it in data.indices && data[it].app?.id?.toLong() == appInfo.appid }
            ?: data.indexOfFirst { it.app?.id?.toLong() == appInfo.appid }
        if (position in data.indices) {
            positions[appInfo.appid] = position
            data[position].downloadAppInfo = appInfo
            notifyItemChanged(position)
        }
    }

    fun updateState(appInfo: AppInfo) = updateProgress(appInfo)
}
