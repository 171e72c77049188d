/*
 * Binds a TYPE_CATEGORY_HORI_DOWNLOAD row: a horizontal LinearLayout of BmRecommendAppItemH
 * children, each showing an app's icon, name, corner mark and download button. convert shows and
 * binds one child per usable entry and records each app id's adapter position in the shared
 * mDownloadPositionMap. bindAppItem builds an AppInfo per app and registers the child in
 * appItemViews under that app id. Progress payloads reach refreshItemProgress, which finds the
 * child through appItemViews, so a child receives updates only after it has been bound with a
 * package.
 */
package app.home.provider

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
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
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemH
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.ConcurrentHashMap

/**
 * <p>
 * 游戏图标+文字布局的 横排 provider
 */
class RecommendAppProvider(
    val mDownloadPositionMap: ConcurrentHashMap<Long, Int>,
) : BaseItemProvider<HomeMultipleTypeModel>() {

    override val layoutId: Int get() {
        return R.layout.bm_item_recommend_new
    }

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_CATEGORY_HORI_DOWNLOAD
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val parentLayout = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        // When the list is null nothing runs, so the children keep whatever visibility and content
        // the holder's previous row left.
        if (item?.homeAppInfoDatas != null) {
            val length = item.homeAppInfoDatas?.size ?: 0
            // The loop is driven by the layout's child count, not the list size. With 4 children
            // and entries [a, b without an app, c], children 0 and 2 are bound and shown while 1
            // and 3 are hidden. Entries beyond the child count are ignored.
            val count = parentLayout?.childCount ?: 0
            for (i in 0 until count) {
                val itemView = parentLayout?.getChildAt(i)
                if(i < length && item.homeAppInfoDatas?.get(i)?.app != null){
                    if (itemView != null) {
                        itemView.visibility = View.VISIBLE
                        item.homeAppInfoDatas?.get(i)?.app?.let {
                            // Keyed by app id, so an app that appears in two rows keeps only the
                            // position of the row bound last.
                            mDownloadPositionMap.put(it.id.toLong(), helper.adapterPosition)  //获取当前条目的位置
                        }
                        //绑定多个子布局
                        bindAppItem(parentLayout, item, i)
                    }
                }else{
                    // Hiding unused children matters because the holder may be reused from a row
                    // that had more apps.
                    itemView?.visibility = View.GONE
                }

            }
        }
    }
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel, payloads: List<Any>) {
        // super runs first, and only the first payload is examined after it.
        super.convert(helper, item, payloads)
        // A payload that is not an AppInfo, or is null, is dropped by the two catches, leaving the
        // child unchanged.
        try {
            //刷新进度
            refreshItemProgress((payloads[0] as AppInfo?)!!)
        } catch (e: ClassCastException) {
        } catch (e: NullPointerException) {
        }
    }


    //所有下载app的view集合
    val appItemViews = ConcurrentHashMap<Long, BmRecommendAppItemH>()

    /**
     * 绑定多个子布局
     */
    private fun bindAppItem(parentLayout: LinearLayout?,item: HomeMultipleTypeModel,position:Int) {
        // The cast requires every child of parentLayout to be a BmRecommendAppItemH. A missing
        // child or one of another type throws here.
        val itemViews = parentLayout?.getChildAt(position) as BmRecommendAppItemH
        itemViews?.setDownBtn("3")
        // Removes any entry that still points at this same view, compared by identity, so a
        // recycled child stops receiving progress for the app it showed before.
        appItemViews.values.removeAll { it === itemViews }
        val homeAppInfoEntity = item.homeAppInfoDatas?.get(position)
        val app: AppEntity? = item?.homeAppInfoDatas?.get(position)?.app
        val androidPackage: AppPackageEntity? = item?.homeAppInfoDatas?.get(position)?.androidPackage
        if (app != null && androidPackage != null) {
            // The AppInfo is rebuilt from the package entity on each bind. The click listener and
            // the registration below both use this instance.
            val appInfo : AppInfo = AppDownloadHelper.createFromPackageEntity(androidPackage, app.name, app.icon, app.startMode)
            // The installed flag passed here comes from the sandbox only, not from the device
            // check used in the click handler.
            AppInstallHelper.startInstall(context, appInfo, Sandbox.isAppInstalled(appInfo.apppackagename))
            itemViews?.setOnButtonListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // For appstatus 2, the click first confirms the app is still present on the
                    // device or in the sandbox. If it is in neither, the handler toasts and resets
                    // appstatus to 0. It then posts the AppInfo, wrapped in ObjectBox, as a sticky
                    // EventBus event and skips the download.
                    if (appInfo.appstatus == 2) {
                        val installedOnDevice = AppInstallChecker.isInstalled(context,
                            appInfo.apppackagename)
                        val installedInSandbox = Sandbox.isAppInstalled(appInfo.apppackagename)
                        if (!installedOnDevice && !installedInSandbox) {
                            ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                            appInfo.appstatus = 0
                            EventBus.getDefault().postSticky(ObjectBox(appInfo))
                            return
                        }
                    }
                    ///获取存储读写权限
                    if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        app.name?.let {
                            EventReporter.tracker.trackEvent(context, "横排带下载-点击下载", it)
                        }
                        // Reached only with storage write permission. The button view is passed
                        // along with the app's jump URL.
                        AppDownloadHelper.openDownload(context, appInfo, itemViews?.getBtn(), app.jumpUrl)
                    } else { //没有权限，弹出提示框
                        // Requires the provider's context to be an Activity. The settings dialog
                        // reports its result under request code 125.
                        AppSettingsDialog.Builder(context as Activity)
                            .setTitle(context.getString(R.string.permission_requirements)) //提示框的标题
                            .setRationale(context.getString(R.string.permission_requirements_hint)) //提示框显示的内容
                            .setPositiveButton(context.getString(R.string.setting)) //提示框的“前往”按钮
                            .setNegativeButton(context.getString(R.string.no)) //提示框的“取消”按钮
                            .setRequestCode(125)
                            .build()
                            .show()
                    }
                }
            })
            //保存到方便之后的操作
            appItemViews[appInfo.appid] = itemViews!!
            // The view was just registered under appInfo.appid, so later payloads for that id
            // reach it. Its initial progress and status come from the newly built AppInfo.
            itemViews?.updateProgress(appInfo.progress)
            itemViews?.updateStatus(appInfo)
        } else {
            // Without an app or a package there is no download, so the button is hidden and the
            // child stays unregistered for progress updates.
            itemViews?.getBtn()?.setVisibility(View.GONE)
        }
        // The icon, name and detail click are bound independently of the package, so an entry with
        // an app but no package still shows and opens its detail page.
        if (app != null && homeAppInfoEntity != null) {
            itemViews?.setIcon(app.icon)
            itemViews?.setAppCornerMark(homeAppInfoEntity.appCornerMarks)
            itemViews?.setName(app.name)
            itemViews?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    app.name?.let {
                        EventReporter.tracker.trackEvent(context, "${item.statisticsType}-进入应用详情", it)
                    }
                    val bundle = Bundle()
                    bundle.putString("appId", app.id.toString())
                    JumpRouter.jump(context, app.jumpUrl, bundle)
                    // The ad click passes an empty first argument and the statistics type in the
                    // second slot, followed by the app id and name.
                    DataReporter.getInstance().reportAdClick(context, "", item.statisticsType,
                        app.id.toString(), app.name)
                }
            })
        }
    }





    /**
     * 刷新item
     */
    private fun refreshItemProgress(info: AppInfo?) {
        //绑定一个用于保存主键值的映射关系集合，当接收事件时，为当前View设置新的进度值
        if (info == null) return
        // Only views registered by bindAppItem for an entry with a package are found here. Unknown
        // ids are ignored.
        val view = appItemViews[info.appid]
        if (view != null) {
            view.updateProgress(info.progress)
            view?.updateStatus(info)
        }
    }


}
