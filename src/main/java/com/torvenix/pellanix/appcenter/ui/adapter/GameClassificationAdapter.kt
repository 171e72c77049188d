package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Context
import android.os.Bundle
import app.common.util.RouteNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import java.util.concurrent.ConcurrentHashMap

/**
 * The games of a classification (ClassificationCommentFragment): each game's icon, name, summary
 * and download state; a tap opens the game's details. title names the classification the list is
 * of. updateProgress redraws the row of the app a download report is about, found by its app id.
 */
class GameClassificationAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_game_classification, data), LoadMoreModule {

    private var title: String? = null

    /** Row position by app id, filled as rows are bound. */
    private val positions = ConcurrentHashMap<Long, Int>()

    init {
        setOnItemClickListener { _, _, position ->
            val app = getItem(position).app ?: return@setOnItemClickListener
            RouteNavigator.navigate(Bundle().apply {
                putString("appId", app.id.toString())
                putString("tdCodeName", title)
            }, "/appCenter/BmAppDetailActivity")
        }
    }

    /** The install target picked on the list (R.string.Select_MOD: into the MOD sandbox); DownloadClickHandler reads it. */
    var selectedType: String? = null

    fun context(): Context = context

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val app = item.app
        app?.let { positions[it.id.toLong()] = holder.layoutPosition }
        holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_game_classification_icon)?.setIconImage(app?.icon)
        holder.setText(R.id.tv_game_classification_name, app?.name ?: "")
        holder.setText(R.id.tv_game_classification_summary, app?.summary ?: "")
        val download = item.downloadAppInfo
        holder.setText(R.id.tv_game_classification_state, if (download != null && download.state >= 0) "${download.progress}%" else "")
    }

    /** Keeps the app's download info on its row and redraws the row. */
    fun updateProgress(appInfo: AppInfo?) {
        val position = appInfo?.let { positions[it.appid] } ?: return
        if (position in data.indices && data[position].app?.id?.toLong() == appInfo?.appid) {
            data[position].downloadAppInfo = appInfo
            notifyItemChanged(position)
        }
    }
}
