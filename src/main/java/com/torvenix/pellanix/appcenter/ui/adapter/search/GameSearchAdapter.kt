package com.torvenix.pellanix.appcenter.ui.adapter.search

import androidx.recyclerview.widget.LinearLayoutManager
import app.download.install.AppDownloadHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.adapter.AppCommonAdapter
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import java.util.concurrent.ConcurrentHashMap

/**
 * The games a search found (AppSearchListFragment): icon, name, summary, download button, and the
 * app's older versions, which the "历史版本" row (ll_history_version) opens and closes by the
 * entity's flag; a tap on a row opens the game's details. searchCode and searchSource say which search the list is of. updateProgress and
 * updateAppInfo redraw the row of the app they are about, found by its app id.
 */
class GameSearchAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_game_search, data), LoadMoreModule {

    private var code: String? = null
    private var source: String? = null

    fun setSearchCode(searchCode: String?) {
        code = searchCode
    }

    fun setSearchSource(searchSource: String?) {
        source = searchSource
    }

    /** Row position by app id, filled as rows are bound. */
    private val positions = ConcurrentHashMap<Long, Int>()

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val app = item.app
        app?.let { positions[it.id.toLong()] = holder.layoutPosition - headerLayoutCount }
        holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_game_search_icon)?.setIconImage(app?.icon)
        holder.setText(R.id.tv_game_search_name, app?.name ?: "")
        holder.setText(R.id.tv_game_search_summary, app?.summary ?: "")
        val button = holder.getView<AppDetailProgressButton>(R.id.download_button)
        val appInfo = item.downloadAppInfo
            ?: AppDownloadHelper.createFromPackageEntity(item.androidPackage, app?.name, app?.icon, app?.startMode ?: 0)
        button.setText(appInfo)
        button.setOnClickListener { AppDownloadHelper.openDownload(context, appInfo, button, item.jumpUrl) }
        holder.itemView.setOnClickListener { AppCommonAdapter.openDetails(item) }
        val versions = item.appVersionRecords
        holder.setGone(R.id.ll_history_version, versions.isNullOrEmpty())
        holder.setGone(R.id.recycle_view, !item.flag)
        holder.setGone(R.id.view_line, !item.flag)
        holder.getView<RecyclerView>(R.id.recycle_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = VersionAdapter(versions?.toMutableList())
        }
    }

    fun updateProgress(appInfo: AppInfo?) {
        val appId = appInfo?.appid ?: return
        val position = positions[appId]?.takeIf { it in data.indices && data[it].app?.id?.toLong() == appId }
            ?: data.indexOfFirst { it.app?.id?.toLong() == appId }
        if (position in data.indices) {
            data[position].downloadAppInfo = appInfo
            notifyItemChanged(position + headerLayoutCount)
        }
    }

    fun updateAppInfo(appInfo: AppInfo?) = updateProgress(appInfo)

    /** One older version a line: its name and version. */
    private class VersionAdapter(data: MutableList<AppVersionRecordsEntity>?) :
        BaseQuickAdapter<AppVersionRecordsEntity, BaseViewHolder>(R.layout.item_game_search_version, data) {
        override fun convert(holder: BaseViewHolder, item: AppVersionRecordsEntity) {
            holder.setText(R.id.tv_game_search_version, "${item.name ?: ""} ${item.version ?: ""}")
        }
    }
}
