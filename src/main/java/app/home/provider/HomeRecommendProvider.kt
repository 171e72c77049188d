/*
 * Binds a home-page card with two tabs, taken from the first and second groups of
 * homeAppInfoDatas, each showing a list of app rows with download buttons. The full convert picks
 * the tab from choiceSelected and wires throttled tab and "more" clicks. The tab methods style the
 * tab labels, toggle the two row layouts and bind the visible one through bindSubItems,
 * bindSubItem and bindAppItem. bindDownloadClick registers each row in itemViews by app id, so the
 * payload convert can later update that row's progress and status through refreshItemState. Each
 * bound app id's adapter position is also written into the caller's mDownloadPositionMap.
 */
package app.home.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.downframework.data.entity.AppInfo

import app.core.base.common.ui.click.NoDoubleClickListener
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.datacollect.report.DataReporter
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.AppInstallHelper
import app.sandbox.Sandbox
import app.util.holder.ObjectBox
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The map is supplied by the owner; this provider only writes to it, storing app id to adapter
 * position for every visible row.
 */
class HomeRecommendProvider(
    val mDownloadPositionMap: ConcurrentHashMap<Long, Int>
) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Index of the first tab's group in homeAppInfoDatas; this class never reassigns it.
     * hotPosition is the second group.
     */
    private var choicePosition = 0
    /**
     * Maps an app id to the row last bound for it. Rows are reused, so bindAppItem removes stale
     * entries before rebinding.
     */
    private val itemViews = ConcurrentHashMap<Long, BmRecommendAppItemV>()
    /**
     * Held on the provider, not per item, so every card of this type shows the same tab and the
     * choice survives rebinds.
     */
    var choiceSelected = true
    val hotPosition = 1

    override val layoutId: Int get() {
        return R.layout.bm_item_new_hometabpage
    }

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_TAB_CATEGORY
    }

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        //数据为空或不足两组时隐藏
        if (item?.homeAppInfoDatas != null && (item.homeAppInfoDatas?.size ?: 0) > 1) {
            helper.setGone(R.id.hotAndChoiceLayout, false)
        } else {
            helper.setGone(R.id.hotAndChoiceLayout, true)
            return
        }
        val bmHomeChoice = helper.getViewOrNull<TextView>(R.id.bm_home_choice)
        val bmHomeHot = helper.getViewOrNull<TextView>(R.id.bm_home_hot)

        bmHomeChoice?.text = item.homeAppInfoDatas?.get(0)?.name
        bmHomeHot?.text = item.homeAppInfoDatas?.get(1)?.name
        // Restores the last chosen tab whenever the holder is rebound.
        if (choiceSelected) {
            showChoiceTab(bmHomeChoice, bmHomeHot, helper, item, helper.adapterPosition)
        } else {
            showHotTab(bmHomeChoice, bmHomeHot, helper, item, helper.adapterPosition)
        }

        bmHomeChoice?.let {
            // throttleFirst keeps the first click and drops any further clicks within one second.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                choiceSelected = true
                showChoiceTab(bmHomeChoice, bmHomeHot, helper, item, helper.adapterPosition)
            }
        }

        bmHomeHot?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                choiceSelected = false
                showHotTab(bmHomeChoice, bmHomeHot, helper, item, helper.adapterPosition)
            }
        }

        // Opens the full list for whichever tab is currently selected.
        helper.getViewOrNull<View>(R.id.tv_homepage_more)?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (choiceSelected) {
                    openMoreList(context, item, choicePosition)
                } else {
                    openMoreList(context, item, hotPosition)
                }
            }
        }
    }

    /**
     * Partial-refresh path: the first payload is expected to be an AppInfo. A failed cast or a
     * null is swallowed, leaving the row as it was.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel, payloads: List<Any>) {
        try {
            refreshItemState(payloads[0] as AppInfo)
        } catch (e: ClassCastException) {
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Sends a tracking event, then packs the group's title, dataId and filter into a Bundle and
     * routes to the group's jumpUrl.
     */
    private fun openMoreList(context: Context, item: HomeMultipleTypeModel, position: Int) {
        item.homeAppInfoDatas?.get(position)?.name?.let {
            EventReporter.appTracker(context, "首页-更多", it)
        }
        val bundle = Bundle()
        bundle.putString("title", item.homeAppInfoDatas?.get(position)?.name)
        item.homeAppInfoDatas?.get(position)?.let {
            bundle.putInt("manage_dataid", it.dataId)
        }
        bundle.putString(
            "jump_common_list_filter",
            item.homeAppInfoDatas?.get(position)?.filter
        )
        JumpRouter.jump(
            this.context,
            item.homeAppInfoDatas?.get(position)?.jumpUrl,
            bundle
        )
    }


    /**
     * 点击精选，同时禁用热门
     */
    private fun showChoiceTab(
        choice: TextView?,
        hot: TextView?,
        helper: BaseViewHolder,
        item: HomeMultipleTypeModel,
        position: Int
    ) {
        // Highlights the first tab and greys the second. showHotTab does the reverse.
        choice?.setTextColor(context.resources.getColor(R.color.white_fafafa))
        choice?.background = ContextCompat.getDrawable(context, R.drawable.gift_tab_select_bg)
        hot?.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
        hot?.background =
            ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f8f8_r16)
        // Only the shown layout is rebound; the hidden one keeps whatever rows it last had.
        val choiceLayout = helper.getViewOrNull<LinearLayout>(R.id.choiceLayout)
        val hotLayout = helper.getViewOrNull<LinearLayout>(R.id.hotLayout)
        choiceLayout?.visibility = View.VISIBLE
        hotLayout?.visibility = View.GONE
        choiceLayout?.let {
            bindSubItems(item, it, choicePosition, position)
        }
    }


    /**
     * 点击热门，同时禁用精选
     */
    private fun showHotTab(
        choice: TextView?,
        hot: TextView?,
        helper: BaseViewHolder,
        item: HomeMultipleTypeModel,
        position: Int
    ) {
        choice?.setTextColor(context.resources.getColor(R.color.color_505050))
        choice?.background =
            ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f8f8_r16)
        hot?.setTextColor(context.resources.getColor(R.color.white_fafafa))
        hot?.background = ContextCompat.getDrawable(context, R.drawable.gift_tab_select_bg)
        val choiceLayout = helper.getViewOrNull<LinearLayout>(R.id.choiceLayout)
        val hotLayout = helper.getViewOrNull<LinearLayout>(R.id.hotLayout)
        choiceLayout?.visibility = View.GONE
        hotLayout?.visibility = View.VISIBLE
        hotLayout?.let {
            bindSubItems(item, it, hotPosition, position)
        }
    }


    /**
     * 绑定子view的数据
     */
    private fun bindSubItems(
        item: HomeMultipleTypeModel,
        layout: LinearLayout,
        tabIndex: Int,
        position: Int
    ) {
        // The layout's child count fixes how many rows can show, and every child must be a
        // BmRecommendAppItemV or the cast throws. Example: 5 children and 3 apps shows rows 0 to 2
        // and hides rows 3 and 4. Apps beyond the child count are not shown.
        val subList = item.homeAppInfoDatas?.get(tabIndex) ?: return
        val subSize = subList.subList?.size ?: 0
        for (i in 0 until layout.childCount) {
            val row = layout.getChildAt(i) as BmRecommendAppItemV
            if (i < subSize) {
                row.visibility = View.VISIBLE
                subList.subList?.get(i)?.app?.let {
                    // Records which adapter position currently shows this app id.
                    mDownloadPositionMap[it.id.toLong()] = position
                }
                bindSubItem(layout, item, tabIndex, i,subList.name)
            } else {
                row.visibility = View.GONE
            }
        }
    }


    /**
     * 绑定每行的数据
     */
    private fun bindSubItem(
        layout: LinearLayout,
        item: HomeMultipleTypeModel,
        tabIndex: Int,
        index: Int,
        section:String?
    ) {
        val row = layout.getChildAt(index) as BmRecommendAppItemV
        // Returns without binding if the group or its entry at this index is missing.
        val data = item.homeAppInfoDatas?.get(tabIndex)?.subList?.get(index) ?: return
        bindAppItem(row, data,section)
    }

    private fun bindAppItem(row: BmRecommendAppItemV, item: BmAppSubInfoEntity,section:String?) {
        // Drops any earlier app-id mapping to this reused row, so refreshes for the app it showed
        // before no longer reach it.
        itemViews.values.removeAll { it === row }
        // Uses the supplied downloadAppInfo when present. Otherwise, if app and package exist, it
        // builds one from the package and updates its status from the sandbox install check.
        var info = item.downloadAppInfo
        if (info == null && item.app != null && item.androidPackage != null) {
            info = item.app?.let {
                AppDownloadHelper
                    .createFromPackageEntity(
                        item.androidPackage, it.name,
                        it.icon, it.startMode
                    )
            }
            AppInstallHelper.updateAppStatus(
                context,
                info,
                Sandbox.isAppInstalled(info?.apppackagename)
            )
        }
        // Without download info the button is hidden and no download click is wired.
        info?.let {
            row.downBtn.visibility = View.VISIBLE
            bindDownloadClick(it, row, item.app?.jumpUrl)
        } ?: run {
            row.downBtn.visibility = View.GONE
        }

        if (item.app != null) {
            row.setAppIcon(item.app?.icon)
            row.setAppName(item.app?.name)
        }

        //appCornerMarks
        row.setTagImage(item.appCornerMarks)

        //下载量和大小
        val num = item.appCount?.downloadNum ?: 0
        // Size text is empty when there is no package entity.
        val size = if (item.androidPackage == null) "" else item.androidPackage?.sizeStr
        row.setTagsAndDownloadInfo(item.tags, num, size)
        //简介标签
        val summery = if (item.app == null) "" else item.app?.summary
        // The first tag's name becomes the introduce label; with no tags it is empty.
        if (item.tags != null && (item.tags?.size ?: 0) > 0) {
            row.setIntroduceLayout(
                item.appKeywords,
                item.tags?.get(0)?.name,
                summery
            )
        } else {
            row.setIntroduceLayout(item.appKeywords, "", summery)
        }

        // Row tap: sends a tracking event, jumps to the app's detail with appId passed as a
        // string, then reports an ad click for the same section.
        row.parentLayout.setOnClickListener {
            item.app?.name?.let { it1 -> EventReporter.appTracker(context, "首页-${section}-进入应用详情", it1) }
            val params = Bundle()
            params.putString("appId", item.app?.id.toString())
            JumpRouter.jump(context, item.app?.jumpUrl, params)

            DataReporter.getInstance().reportAdClick(context,"","首页-${section}",item.app?.id.toString(),item.app?.name)
        }

    }

    private fun bindDownloadClick(data: AppInfo, row: BmRecommendAppItemV, jumpUrl: String?) {
        row.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // For status 2, the app is checked both on the device and in the sandbox. If it is
                // in neither, the user gets a toast, the status is reset to 0, a sticky ObjectBox
                // event is posted for listeners, and no download starts.
                if (data.appstatus == 2) {
                    val checkapk = AppInstallChecker.isInstalled(
                        context,
                        data.apppackagename
                    )
                    val checkSandboxed = Sandbox.isAppInstalled(data.apppackagename)
                    if (!checkapk && !checkSandboxed) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        data.setAppstatus(0)
                        EventBus.getDefault().postSticky(ObjectBox(data))
                        return
                    }
                }
                // The download only opens when storage write permission is held. Otherwise a
                // settings dialog with request code 125 is shown, which requires context to be an
                // Activity.
                if (EasyPermissions.hasPermissions(
                        context,
                        *arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                    )
                ) {
                    data.appname?.let { EventReporter.appTracker(context, "首页-精选和热门-点击下载", it) }
                    AppDownloadHelper.openDownload(context, data, row.downBtn, jumpUrl)
                } else {
                    AppSettingsDialog.Builder(context as Activity)
                        .setTitle(context.getString(R.string.permission_requirements))
                        .setRationale(context.getString(R.string.permission_requirements_hint))
                        .setPositiveButton(context.getString(R.string.setting))
                        .setNegativeButton(context.getString(R.string.no))
                        .setRequestCode(125)
                        .build()
                        .show()
                }
            }
        })

        // Registers the row under the app id so later payload refreshes find it, then applies the
        // current progress and status immediately.
        itemViews[data.appid] = row
        row.updateProgress(data.progress)
        row.updateStatus(data)
    }


    /**
     * Ignores a null state and apps that have no registered row.
     */
    private fun refreshItemState(state: AppInfo?) {
        state ?: return
        itemViews[state.appid]?.let {
            it.updateProgress(state.progress)
            it.updateStatus(state)
        }
    }
}
