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
    private val appItemViews = ConcurrentHashMap<Long, BmRecommendAppItemV>()

    override fun convert(helper: BaseViewHolder, b: HomeMultipleTypeModel) {

        val ll_container: LinearLayout? = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val title_container = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        if (b == null) {
            return
        }
        run {
            // With no title data, only the header is hidden. return@run leaves just this block, so
            // the app list below is still bound.
            if (b.title == null || b.title?.data == null || b.title?.data!!.size <= 0) {
                //隐藏模版头部标题
                if (title_container != null) {
                    title_container.visibility = View.GONE
                }
                return@run
            }
            if (title_container != null) {
                title_container!!.visibility = View.VISIBLE
            }

            val data = b.title?.data
            val c = data?.get(0)?.leftTitle
            // The text is cleared when the title is empty so a recycled view doesn't keep the
            // previous title.
            if (!TextUtils.isEmpty(c)) {
                helper.setText(R.id.tv_home_template_title, c)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }

            if (title_container != null) {
                title_container!!.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View) {
                        val jumpUrl = b.title?.data?.get(0)?.jumpUrl
                        val dataId = b.title?.data?.get(0)?.dataId
                        val filter =
                            if (b.title == null || b.title?.data == null) null else b.title?.data?.get(0)?.filter
                        if (c != null) {
                            EventReporter.instance.trackEvent(
                                context,
                                b.statisticsType + "-更多",
                                c
                            )
                        }

                        val bundle = Bundle()
                        bundle.putString("title", c)
                        // manage_dataid is added only when dataId exists. The receiver must handle
                        // it being absent.
                        if (dataId != null) {
                            bundle.putInt("manage_dataid", dataId.toInt())
                        }
                        bundle.putString("jump_common_list_filter", filter)
                        JumpRouter.jump(context, jumpUrl, bundle)
                    }
                })
            }
        }

        if (b.homeAppInfoDatas != null) {
            val size = if (b.homeAppInfoDatas == null) 0 else b.homeAppInfoDatas!!.size
            var i = 1
            val count = ll_container?.childCount ?: 0
            // Child 0 of ll_container is skipped, so child i shows data item i-1. With 4 children
            // and 2 items, children 1 and 2 show items 0 and 1, and child 3 is hidden.
            while (i < count) {
                var item: View? = ll_container?.getChildAt(i)
                val j = i - 1
                if (j < size) {
                    item?.visibility = View.VISIBLE
                    val entity = b.homeAppInfoDatas?.get(j)
                    val app = entity?.app
                    if (app != null) {
                        // Records which adapter row holds each app id. The shared map lets the
                        // caller target a row when that app's download state changes.
                        mDownloadPositionMap.put(app.id.toLong(), helper.adapterPosition)
                    }
                    if (item != null) {
                        bindItem(item, b, j)
                    }

                } else {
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

    override fun convert(
        helper: BaseViewHolder,
        model: HomeMultipleTypeModel,
        payloads: List<Any>
    ) {
        try {
            // Only the first payload is read. A payload that isn't an AppInfo is ignored, and the
            // row keeps its current state.
            val info = payloads[0] as AppInfo
            refreshDownloadState(info)
        } catch (e: ClassCastException) {
        } catch (e: NullPointerException) {
        }

    }

    private fun bindItem(view: View,  model: HomeMultipleTypeModel?, pos: Int) {
        if (model!!.homeAppInfoDatas != null && model!!.homeAppInfoDatas!!.get(pos) != null) {
            val appView = view as BmRecommendAppItemV
            bindAppItem(appView, model!!.homeAppInfoDatas!!.get(pos), model.statisticsType)
        }
    }

    private fun bindAppItem(v: BmRecommendAppItemV, b: BmHomeAppInfoEntity?, c: String?) {

        var downloadAppInfo: AppInfo? = b?.downloadAppInfo
        // The entity has no AppInfo, so one is built from its package data and its status is set
        // from the sandbox install check. Without an app this stays null and the download button
        // is hidden.
        if (downloadAppInfo == null) {
            downloadAppInfo = if (b != null && b.app != null) AppDownloadHelper.createFromPackageEntity(
                b.androidPackage,
                b.app?.name,
                b.app?.icon,
                b.app!!.startMode
            ) else null
            AppInstallHelper.initAppStatus(context, downloadAppInfo, Sandbox.isAppInstalled(downloadAppInfo?.apppackagename))
        }
        if (downloadAppInfo != null) {
            v.downBtn.setVisibility(View.VISIBLE)
            val d = b?.app?.jumpUrl
            bindDownloadButton(downloadAppInfo, v, d, c)
        } else {
            v.downBtn.setVisibility(View.GONE)
        }
        v.setAppIcon(b?.app?.icon)
        v.setAppName(b?.app?.name)
        v.setTagImage(b?.appCornerMarks)
        val downloadNum = b?.appCount?.downloadNum ?: 0
        val packageSize = if (b?.androidPackage == null) "" else b.androidPackage?.sizeStr
        v.setTagsInfo(b?.tags, downloadNum, packageSize)
        val summary = b?.app?.summary ?: ""
        // The first tag's name goes into the intro line. With no tags an empty string is passed.
        if (b?.tags != null && b.tags!!.size > 0) {
            v.setIntroduceLayout(
                b.appKeywords,
                b.tags?.get(0)?.name,
                summary
            )
        } else {
            v.setIntroduceLayout(b?.appKeywords, "", summary)
        }

        v.parentLayot.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                if (b != null && b.app != null && b.app!!.name != null) {
                    EventReporter.instance.trackEvent(
                        context,
                        c + "-进入应用详情",
                        b.app!!.name!!
                    )
                }
                val bundle = Bundle()
                // If the app is missing, appId becomes the string "null".
                bundle.putString("appId", b?.app?.id.toString())
                val jumpUrl = b?.app?.jumpUrl
                JumpRouter.jump(context, jumpUrl, bundle)
                DataReporter.getInstance().reportAdClick(
                    context,
                    "",
                    c,
                    b?.app?.id.toString(),
                    b?.app?.name
                )
            }
        })
    }

    private fun bindDownloadButton(b: AppInfo, d: BmRecommendAppItemV, e: String?, c: String?) {
        d.setOnButtonListener(object : NoDoubleClickListener() {
            public override fun onNoDoubleClick(v: View) {
                // When status is 2 but the package is on neither the device nor the sandbox, the
                // status goes back to 0. It is posted as a sticky event so later subscribers still
                // receive it. This click then starts no download.
                if (b.appstatus === 2) {
                    val apkFile = AppInstallChecker.isInstalled(context, b.apppackagename)
                    val sandboxApkFile = Sandbox.isAppInstalled(
                        b.apppackagename
                    )
                    if (!apkFile && !sandboxApkFile) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        b.appstatus = 0
                        EventBus.getDefault().postSticky(ObjectBox(b))
                        return
                    }
                }

                // Without storage permission, the settings dialog is shown and the click ends. The
                // cast requires context to be an Activity.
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
                if (b.appname != null) {
                    EventReporter.instance.trackEvent(
                        context,
                        c + "-点击下载",
                        b.appname!!
                    )
                }
                AppDownloadHelper.openDownload(context, b, d.downBtn, e)
            }
        })

        // Each app id maps to the last item view bound for it, so refreshDownloadState updates
        // only that view. A later bind for the same id replaces the earlier entry, and a view
        // rebound to another id drops its earlier entry.
        appItemViews.values.removeAll(listOf(d))
        appItemViews.put(b.appid, d)
        // Progress and status are applied at bind time so a reused view doesn't show another app's
        // download state.
        d.updateProgress(b.getProgress())
        d.updateStatus(b)
    }

    private fun refreshDownloadState(info: AppInfo?) {
        if (info == null) {
            return
        }

        val itemV = appItemViews[info.appid]
        // Ids never bound through bindDownloadButton have no view and are ignored.
        if (itemV != null) {
            itemV.updateProgress(info.getProgress())
            itemV.updateStatus(info)
        }
    }
}
