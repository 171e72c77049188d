/*
 * Binds the home-page row that highlights shared game archives. The convert method shows the
 * archive layout only when the model has entries. It then binds the optional title header and
 * fills each archive item view in order from those entries, hiding the slots left over. Each item
 * shows the game's icon and name plus the shared archive's details. A click on an item records
 * events, opens the archive detail with a bundle of ids and package name, and reports an ad click.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.core.common.data.check.AppCheckHelpers
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmPlayerArchiveItem

/** 存档高亮 */
class PlayerArchiveProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_PLAYER_ARCHIVE

    override val layoutId: Int get() = R.layout.item_player_archive

    /**
     * The header is shown only when the model has at least one title entry, and the first entry's
     * left title and jump URL are used. INVISIBLE keeps the header's space when it is hidden,
     * whereas GONE would remove it.
     */
    private fun bindTitle(holder: BaseViewHolder, model: HomeMultipleTypeModel) {
        val layoutTitle = holder.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)

        if (null != model.title && null != model.title?.data
                && (model.title?.data?.size ?: 0) > 0) {
            layoutTitle?.visibility = View.VISIBLE
            val leftTitle = model.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(leftTitle)) {
                // The text is always set, to an empty string when there is no title, so a recycled
                // holder does not show an earlier row's title.
                holder.setText(R.id.tv_home_template_title, leftTitle)
            } else {
                holder.setText(R.id.tv_home_template_title, "")
            }

            layoutTitle?.setOnClickListener {
                // The jump URL is read from the model when the click happens. The event is tracked
                // only if a left title exists, but the jump always runs.
                val jumpUrl = model.title?.data?.get(0)?.jumpUrl
                //埋点
                leftTitle?.let { it1 ->
                    EventReporter.trackEvent(context, "${model.statisticsType}-更多", it1)
                }
                JumpRouter.jump(context, jumpUrl, null)
            }
        } else {
            layoutTitle?.visibility = View.INVISIBLE
        }

    }

    override fun convert(holder: BaseViewHolder, model: HomeMultipleTypeModel) {
        val homeAppInfoDatas = model?.homeAppInfoDatas
        // An empty or null entry list hides the whole archive layout, and neither the title nor
        // any item is bound.
        if (null != model && (homeAppInfoDatas?.size ?: 0) > 0) {
            holder.setGone(R.id.archive_layout, false)

            bindTitle(holder, model)
            val llContainer = holder.getViewOrNull<LinearLayout>(R.id.archive_layout)
            val dataCount = homeAppInfoDatas?.size ?: 0
            val childCount = llContainer?.childCount ?: 0
            // With 3 item views and 2 entries, items 0–1 are bound and item 2 is hidden.
            for (i in 0 until childCount) {
                // Every child of the archive layout must be a BmPlayerArchiveItem, or this cast
                // throws.
                val childView = llContainer?.getChildAt(i) as BmPlayerArchiveItem
                childView.apply {
                    if (i < dataCount) {
                        visibility = View.VISIBLE
                        val home = homeAppInfoDatas?.get(i)
                        if (null != home) {

                           bindArchiveItem(childView, home, model.statisticsType)
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        } else {
            holder.setGone(R.id.archive_layout, true)
        }
    }

    fun bindArchiveItem(archiveItem: BmPlayerArchiveItem, appInfo: BmHomeAppInfoEntity, statisticsType: String?) {
        // Icon, name and click listener are cleared first, so an item whose entry has no app info
        // shows no stale game and cannot be clicked.
        archiveItem.setGameIcon(null)
        archiveItem.setGameName(null)
        archiveItem.setOnClickListener(null)
        if (AppCheckHelpers.isPresent(appInfo.appInfo)) {
            if (AppCheckHelpers.isPresent(appInfo.appInfo?.app)) {
                archiveItem.setGameIcon(appInfo.appInfo?.app?.icon)
                archiveItem.setGameName(appInfo.appInfo?.app?.name)

                archiveItem.setOnClickListener {

                    //进入存档详情
                    appInfo.appInfo?.app?.name?.let {
                        EventReporter.trackEvent(context, "$statisticsType-进入存档详情", it)
                    }
                    val bundle = Bundle()
                    //应用id
                    bundle.putInt("tag_app_id", appInfo.appInfo?.app?.id ?: 0)
                    //应用名称
                    bundle.putString("tag_app_name", appInfo.appInfo?.app?.name)
                    // When the share exists, its id is sent twice: as a string for highlighting in
                    // the detail screen and as a Long for the archive id. The Long falls back to 0
                    // when the id is null.
                    if (null != appInfo.archiveShareVo) {
                        //  存档详情中需要高亮显示的那条存档
                        bundle.putString("tag_highlight_archive_id", "${appInfo.archiveShareVo?.shareId}")
                        //存档id
                        bundle.putLong("shareArchiveId", appInfo.archiveShareVo?.shareId?.toLong()
                                ?: 0L)
                    }
                    //包名
                    if (AppCheckHelpers.isPresent(appInfo.appInfo?.androidPackage)) {
                        // The package name is added only when the package info is present.
                        bundle.putString("packageName", appInfo.appInfo?.androidPackage?.packageName)
                    }
                    JumpRouter.jump(context, appInfo.jumpUrl, bundle)
                    //广告点击上传
                    DataReporter.getInstance().reportAdClick(context, "", statisticsType, "${appInfo.appInfo?.app?.id}", appInfo.appInfo?.app?.name)
                }
            }
        }
        // The archive details are filled independently of the app check, so they show even when
        // the game icon and name stay cleared.
        if (AppCheckHelpers.isPresent(appInfo.archiveShareVo)) {
            archiveItem.setCloudArchiveName(appInfo.archiveShareVo?.title)
            appInfo.archiveShareVo?.let {
                archiveItem.setDegreeOfHeat(it.archiveHeat)
            }
            archiveItem.setArchiveInstructions(appInfo.archiveShareVo?.description)
            archiveItem.setUserName(appInfo.archiveShareVo?.nickname)
            archiveItem.setFileTime(appInfo.archiveShareVo?.shareDate)
            archiveItem.setUserIcon(appInfo.archiveShareVo?.avatar)
            archiveItem.setArchiveScreenshot(appInfo.archiveShareVo?.archiveShareScreenshotsUrl)
        }
    }
}
