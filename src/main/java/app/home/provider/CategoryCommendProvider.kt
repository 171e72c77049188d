/*
 * Renders one home-page template: an optional title row that opens a list screen, followed by
 * vertical app rows filled from model.homeAppInfoDatas. A full convert binds each row, stores the
 * row's adapter position under its app id in the map the caller passes in, and registers the row
 * view by app id in appItemViews. The payload convert later takes an AppInfo and updates only the
 * view registered for that id. A full bind must therefore run before a partial refresh can find a
 * view. The download button checks install state and storage permission, then hands off to
 * AppDownloadHelper.openDownload.
 */
package app.home.provider

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.core.base.common.ui.click.NoDoubleClickListener
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.AppInstallHelper
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.datacollect.report.DataReporter
import app.sandbox.Sandbox
import app.util.holder.ObjectBox
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.ConcurrentHashMap

/**
 * 首页分类推荐应用列表模板
 */
class CategoryCommendProvider constructor(private val mDownloadPositionMap: ConcurrentHashMap<Long, Int>) : BaseItemProvider<HomeMultipleTypeModel>() {
    /**
     * Maps app id to the row view last bound for it. It is written only in bindDownloadButton and
     * read in refreshDownloadState, so rows without a download button are never registered here.
     */
    private val appItemViews = ConcurrentHashMap<Long, BmRecommendAppItemV>()

    /**
     * Binds the title section first, then each app row.
     */
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {

        val ll_container: LinearLayout? = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val title_container = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        if (model == null) {
            return
        }
        // The run block lets return@run skip the title setup without leaving convert. For example,
        // if the title data is empty, the container is hidden and the app rows below are still
        // bound.
        run {
            if (model.title == null || model.title?.data == null || model.title?.data!!.size <= 0) {
                //隐藏模版头部标题
                if (title_container != null) {
                    title_container.visibility = View.GONE
                }
                return@run
            }
            if (title_container != null) {
                title_container!!.visibility = View.VISIBLE
            }

            val data = model.title?.data
            val title = data?.get(0)?.leftTitle
            // An empty title is set explicitly to "" so a recycled holder does not keep the
            // previous template's text.
            if (!TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_home_template_title, title)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }

            if (title_container != null) {
                // The jump target, dataId and filter are read from the model when clicked, but the
                // title text was captured at bind time.
                title_container!!.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View) {
                        val jumpUrl = model.title?.data?.get(0)?.jumpUrl
                        val dataId = model.title?.data?.get(0)?.dataId
                        val filter =
                            if (model.title == null || model.title?.data == null) null else model.title?.data?.get(0)?.filter
                        if (title != null) {
                            EventReporter.instance.trackEvent(
                                context,
                                model.statisticsType + "-更多",
                                title
                            )
                        }

                        val bundle = Bundle()
                        bundle.putString("title", title)
                        if (dataId != null) {
                            // dataId is narrowed with toInt before it is stored as manage_dataid.
                            bundle.putInt("manage_dataid", dataId.toInt())
                        }
                        bundle.putString("jump_common_list_filter", filter)
                        JumpRouter.jump(context, jumpUrl, bundle)
                    }
                })
            }
        }

        if (model.homeAppInfoDatas != null) {
            val size = if (model.homeAppInfoDatas == null) 0 else model.homeAppInfoDatas!!.size
            // Child 0 of ll_container is never treated as an app row. Child i shows entry i-1.
            // Example: with 4 children and 2 entries, children 1 and 2 show entries 0 and 1, and
            // child 3 is hidden. Entries beyond the available children are not shown. When
            // homeAppInfoDatas is null, the rows keep whatever they showed before.
            var i = 1
            val count = ll_container?.childCount ?: 0
            while (i < count) {
                var item: View? = ll_container?.getChildAt(i)
                val j = i - 1
                if (j < size) {
                    item?.visibility = View.VISIBLE
                    val entity = model.homeAppInfoDatas?.get(j)
                    val app = entity?.app
                    if (app != null) {
                        // Records this template's adapter position for the app id in the map
                        // shared with the caller. A later bind of the same id overwrites it.
                        mDownloadPositionMap.put(app.id.toLong(), helper.adapterPosition)
                    }
                    if (item != null) {
                        bindItem(item, model, j)
                    }

                } else {
                    // Hidden rows keep their previous binding and are only made invisible.
                    item?.visibility = View.GONE
                }

                i++
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.bm_item_category_commend_v

    override val itemViewType: Int
        get() = HomeMultipleTypeModel.TYPE_CATEGORY_VERTICAL

    /**
     * Handles partial updates using only the first payload. If that payload is null or not an
     * AppInfo, the cast throws, the exception is caught, and nothing is redrawn.
     */
    override fun convert(
        helper: BaseViewHolder,
        model: HomeMultipleTypeModel,
        payloads: List<Any>
    ) {
        try {
            val info = payloads[0] as AppInfo
            refreshDownloadState(info)
        } catch (e: ClassCastException) {
        } catch (e: NullPointerException) {
        }

    }

    /**
     * Each row child must be a BmRecommendAppItemV, because the cast here is unchecked.
     */
    private fun bindItem(view: View,  model: HomeMultipleTypeModel?, pos: Int) {
        if (model!!.homeAppInfoDatas != null && model!!.homeAppInfoDatas!!.get(pos) != null) {
            val appView = view as BmRecommendAppItemV
            bindAppItem(appView, model!!.homeAppInfoDatas!!.get(pos), model.statisticsType)
        }
    }

    /**
     * Prefers the entity's own downloadAppInfo. Otherwise it builds one from the package and app
     * data. A row whose entity or app is missing gets no download button and is not registered for
     * refreshes.
     */
    private fun bindAppItem(v: BmRecommendAppItemV, entity: BmHomeAppInfoEntity?, statisticsType: String?) {

        var downloadAppInfo: AppInfo? = entity?.downloadAppInfo
        if (downloadAppInfo == null) {
            downloadAppInfo = if (entity != null && entity.app != null) AppDownloadHelper.createFromPackageEntity(
                entity.androidPackage,
                entity.app?.name,
                entity.app?.icon,
                entity.app!!.startMode
            ) else null
            // The install status is initialised from the sandbox's install check. The created
            // AppInfo is local to this bind and is not stored on the entity, so each rebind builds
            // a new one.
            AppInstallHelper.initAppStatus(context, downloadAppInfo, Sandbox.isAppInstalled(downloadAppInfo?.apppackagename))
        }
        if (downloadAppInfo != null) {
            v.downBtn.setVisibility(View.VISIBLE)
            val jumpUrl = entity?.app?.jumpUrl
            bindDownloadButton(downloadAppInfo, v, jumpUrl, statisticsType)
        } else {
            v.downBtn.setVisibility(View.GONE)
        }
        v.setAppIcon(entity?.app?.icon)
        v.setAppName(entity?.app?.name)
        v.setTagImage(entity?.appCornerMarks)
        // A missing download count shows as 0, and a missing package size shows as "".
        val downloadNum = entity?.appCount?.downloadNum ?: 0
        val packageSize = if (entity?.androidPackage == null) "" else entity.androidPackage?.sizeStr
        v.setTagsInfo(entity?.tags, downloadNum, packageSize)
        val summary = entity?.app?.summary ?: ""
        // The first tag's name goes into the introduce line. With no tags, "" is passed in its
        // place.
        if (entity?.tags != null && entity.tags!!.size > 0) {
            v.setIntroduceLayout(
                entity.appKeywords,
                entity.tags?.get(0)?.name,
                summary
            )
        } else {
            v.setIntroduceLayout(entity?.appKeywords, "", summary)
        }

        // Opens app details. The event is tracked only when the app name is present. If the app is
        // missing, Kotlin's nullable toString puts the text "null" into appId and the report.
        v.parentLayout.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                if (entity != null && entity.app != null && entity.app!!.name != null) {
                    EventReporter.instance.trackEvent(
                        context,
                        statisticsType + "-进入应用详情",
                        entity.app!!.name!!
                    )
                }
                val bundle = Bundle()
                bundle.putString("appId", entity?.app?.id.toString())
                val jumpUrl = entity?.app?.jumpUrl
                JumpRouter.jump(context, jumpUrl, bundle)
                DataReporter.getInstance().reportAdClick(
                    context,
                    "",
                    statisticsType,
                    entity?.app?.id.toString(),
                    entity?.app?.name
                )
            }
        })
    }

    private fun bindDownloadButton(appInfo: AppInfo, appView: BmRecommendAppItemV, jumpUrl: String?, statisticsType: String?) {
        appView.setOnButtonListener(object : NoDoubleClickListener() {
            public override fun onNoDoubleClick(v: View) {
                // When appstatus is 2, the button first checks whether the package is present on
                // the device or in the sandbox. If it is in neither, it shows a toast, resets the
                // status to 0, posts the AppInfo sticky inside an ObjectBox, and stops without
                // downloading.
                if (appInfo.appstatus === 2) {
                    val apkFile = AppInstallChecker.isInstalled(context, appInfo.apppackagename)
                    val sandboxApkFile = Sandbox.isAppInstalled(
                        appInfo.apppackagename
                    )
                    if (!apkFile && !sandboxApkFile) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        appInfo.appstatus = 0
                        EventBus.getDefault().postSticky(ObjectBox(appInfo))
                        return
                    }
                }

                // Without storage permission, it shows a settings dialog with request code 125 and
                // returns. The cast means the adapter's context must be an Activity.
                if (!EasyPermissions.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    val mActivity = context as Activity
                    AppSettingsDialog.Builder(mActivity)
                        .setTitle(context.getString(R.string.permission_requirements))
                        .setRationale(context.getString(R.string.permission_requirements_hint))
                        .setPositiveButton(context.getString(R.string.setting))
                        .setNegativeButton(context.getString(R.string.no))
                        .setRequestCode(125)
                        .build().show()
                    return
                }
                if (appInfo.appname != null) {
                    EventReporter.instance.trackEvent(
                        context,
                        statisticsType + "-点击下载",
                        appInfo.appname!!
                    )
                }
                // The download starts only after both checks above pass. The button view and
                // jumpUrl are passed along with the AppInfo.
                AppDownloadHelper.openDownload(context, appInfo, appView.downBtn, jumpUrl)
            }
        })

        // Each app id maps to the last item view bound for it, so refreshDownloadState updates
        // only that view. A later bind for the same id replaces the earlier entry, and a view
        // rebound to another id drops its earlier entry.
        appItemViews.values.removeAll(listOf(appView))
        appItemViews.put(appInfo.appid, appView)
        // Pushes the current progress and status right away, so a recycled view shows this app's
        // state rather than the previous one.
        appView.updateProgress(appInfo.getProgress())
        appView.updateStatus(appInfo)
    }

    /**
     * Refreshes only the view registered for info.appid. Updates for ids with no bound row are
     * ignored.
     */
    private fun refreshDownloadState(info: AppInfo?) {
        if (info == null) {
            return
        }

        val itemV = appItemViews[info.appid]
        if (itemV != null) {
            itemV.updateProgress(info.getProgress())
            itemV.updateStatus(info)
        }
    }
}
