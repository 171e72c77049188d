package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.AuditPostTable
import com.pellanix.greendaolib.db.AuditPostTableDao
import com.dueeeke.videoplayer.player.VideoView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommunityFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.DiscountAndAmountInfo
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter
import com.torvenix.pellanix.forum.bean.ForumsInfo
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.kingja.loadsir.core.LoadService
import com.umeng.socialize.UMShareListener
import shared.modules.base.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.NumberUtils
import app.sandbox.Sandbox
import shared.modules.base.tools.util.AppInfoUtils
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.JumpRouter
import app.common.util.ToastUtils
import shared.modules.base.ui.callback.ActivityCallback
import app.util.holder.ObjectBox
import shared.modules.base.ui.page.EmptyPageHelper
import shared.modules.base.ui.widget.dialog.DialogHelper
import app.download.install.AppInstallChecker
import app.download.install.AppInstallHelper
import shared.modules.down.biz.BuildAppInfoBiz
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

// Members used here and declared in other parts of the class:
//   private fun createFragments(): List<Fragment>
@Route(path = "/appCenter/BmAppDetailActivity")
class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(), UMShareListener,
    ActivityCallback,
    EasyPermissions.PermissionCallbacks,
    VideoView.OnStateChangeListener {

    private var discussTitle: String? = null
    private var autoInstall: Boolean = false
    private var autoUpdate: Boolean = false
    private var isBindPackage: Boolean = false
    private var isCommentEnabled: Boolean = false
    private var flag: Boolean = false

    private var hasDraft: Boolean = false
    private var dialogHelper: DialogHelper? = null
    private var commentFragment: AppDetailsCommentFragment? = null

    private var auditPostDao: AuditPostTableDao? = null
    private var auditPost: AuditPostTable? = null


    var foreignAcceleratorMode = 0

    private var isShowing: Boolean = false

    private var isLoaded: Boolean = false

    private var isBottomVisible: Boolean = false


    private var loadService: LoadService<*>? = null
    private var isLoadRequested = false
    private var viewModel: AppDetailVM? = null

    private var appInfoEntity: AppInfoEntity? = null
    private var peripheralInfo: PeripheralInformationEntity? = null
    private var appEntity: AppEntity? = null
    private var packageEntity: AppPackageEntity? = null
    private var scriptEntity: AppScriptEntity? = null
    private var videoEntity: AppVideoEntity? = null
    private var packageHEntity: AppPackageHEntity? = null
    var discountInfo: DiscountAndAmountInfo? = null

    private var fullScreenController: FullScreenRotateMatchController? = null
    private var forumModel: ForumsInfo.ForumModel? = null
    private var communityFragment: AppDetailsCommunityFragment? = null
    private var dynamicPageAdapter: BmDynamicPageAdapter? = null

    private lateinit var indicatorAdapter: q.a.a.a.g.c.a.a

    private var appId: String? = null
    private var startTime: Long = 0L

    private var appIdText: String? = null

    private var appNameText: String? = null

    var extraIndexX = 0

    private var packageTag: String? = null
    private var pageType: String? = null

    private val number by lazy { ArrayList<Int>() }

    private val title by lazy { ArrayList<String>() }
    private val fragment by lazy { ArrayList<Fragment>() }


    private var defaultTab: Int? = 0

    /**
     * This takes the value defaultTab has at construction, which is 0.
     */
    private var currentTab: Int? = defaultTab

    var cloudArchiveSupport = -1

    /**
     * 评论页显示发表评论按钮，其他页显示下载栏
     */
    private fun updateBottomBar() {
        val fragments = createFragments()
        val position = binding?.detailViewPager?.currentItem ?: 0
        // The list is built again by createFragments() on every call, and the pager's current item
        // (0 when there is no binding) must be a valid index into it. Only the comment tab shows
        // the post-comment button; every other tab shows the download bar.
        if (fragments[position] is AppDetailsCommentFragment) {
            binding?.bottomBinding?.commentBar?.visibility = View.GONE
            binding?.bottomBinding?.detailBar?.visibility = View.GONE
            binding?.bottomBinding?.commentButton?.visibility = View.VISIBLE
        } else {
            binding?.bottomBinding?.commentBar?.visibility = View.GONE
            binding?.bottomBinding?.detailBar?.visibility = View.VISIBLE
            binding?.bottomBinding?.commentButton?.visibility = View.GONE
        }
    }


    private fun openPostComment() {
        val intent = Intent(this, PostCommentActivity::class.java)
        val bundle = Bundle()
        // appId is 0 when appEntity has not been loaded.
        bundle.putInt("appId", appEntity?.id ?: 0)
        bundle.putString("icon", appEntity?.icon)
        bundle.putString("name", appEntity?.name)
        intent.putExtras(bundle)
        // The result of the comment screen comes back under request code 3003.
        startActivityForResult(intent, 3003)
    }


    private fun checkPermissionAndLoad() {
        // With no cached details and no network, status 2 is shown instead of a request. When
        // details already exist, a refresh is sent whatever the network state.
        if (AppCheckHelpers.isEmpty(appInfoEntity)) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                loadAppDetail()
            } else {
                EmptyPageHelper.showStatus(this, loadService, 2, true)
            }
        } else {
            loadAppDetail()
        }
    }

    private fun startLoader() {
        dialogHelper = DialogHelper(appId, "1", "", this, this)
        dialogHelper?.start()
    }

    /**
     * 获取app详情
     */
    private fun loadAppDetail() {
        val summaryHeaders: MutableMap<String, String> = CommonParams.getPublicParams(this)
        // appId.toString() gives "null" when appId is unset.
        summaryHeaders["appId"] = appId.toString()

        // A version saved under appId + "version" is parsed as a Long, and becomes 0 if it cannot
        // be parsed. It is sent only when details are already loaded; otherwise the current time
        // goes out, so each first load carries a different resultVersion.
        if (!TextUtils.isEmpty(ApiRequests.getInstance(this).getString(appId + "version"))) {
            startTime = NumberUtils.toLong(ApiRequests.getInstance(this).getString(appId + "version"), 0L)
        }

        if (appInfoEntity != null && startTime != 0L) {
            summaryHeaders["resultVersion"] = startTime.toString()
        } else {
            summaryHeaders["resultVersion"] = System.currentTimeMillis().toString()
        }

        val includeHeaders: MutableMap<String, String> = CommonParams.getPublicParams(this)
        includeHeaders["appId"] = appId.toString()
        // Only the H5 game page asks for "h5" data; every other page type asks for "android".
        if ("h5_game_page" == pageType) {
            includeHeaders["includes"] = "h5"
        } else {
            includeHeaders["includes"] = "android"
        }
        includeHeaders["versionCode"] = AppInfoUtils.getVersionCode(this).toString()
        viewModel?.getAppInfo(summaryHeaders, includeHeaders)
    }

    private fun detailBottomDownClicked(bean: AppInfo) {
        if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Status 2 counts as installed only if the device or the sandbox still reports the
            // package. Otherwise download is not started.
            if (bean.appstatus == 2) {
                //查询沙盒是否安装过该应用
                val isInstalledBySandBox = Sandbox.isAppInstalled(bean.apppackagename)
                //虚拟器或手机安装过会返回true
                if (AppInstallChecker.isInstalled(this, bean.apppackagename)
                    ||
                    isInstalledBySandBox
                ) {
                    BuildAppInfoBiz.startDownload(this, bean, binding?.bottomBinding?.downloadButton, null)
                } else {
                    //未安装过
                    ToastUtils.showToast(this@BmAppDetailActivity, "发现您已经卸载该应用，请重新安装")
                    // dbBean is the same object as bean, so bean itself is reset to status 0
                    // before the sticky event is posted. This path returns before the download
                    // event is reported.
                    val dbBean = bean
                    dbBean.appstatus = 0
                    EventBus.getDefault().postSticky(ObjectBox(dbBean))
                    return
                }
            } else if (bean.appstatus == 4) {
                // Status 4 is set by getAppInfo for the H5 game page. The jump happens only when a
                // play URL is present, and the branch always returns without reporting the
                // download event.
                if (!AppCheckHelpers.isEmpty(packageHEntity) && !TextUtils.isEmpty(
                        packageHEntity?.playSwitchDownloadUrl
                    )
                ) {
                    JumpRouter.jump(
                        this,
                        packageHEntity?.playSwitchDownloadUrl,
                        bean.appid,
                        arrayOf("")
                    )
                }
                //H5游戏走这里
                return
            } else {
                BuildAppInfoBiz.startDownload(this, bean, binding?.bottomBinding?.downloadButton, null)
            }
            EventReporter.onEvent(
                this,
                "应用详情-底部下载按钮",
                bean.appname ?: ""
            )
        } else {
            // Without storage permission nothing is downloaded; the settings dialog is shown with
            // request code 125.
            AppSettingsDialog.Builder(this)
                .setTitle(getString(R.string.permission_requirements))
                .setRationale(getString(R.string.permission_requirements_hint))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.no))
                .setRequestCode(125)
                .build()
                .show()
        }
    }

    /**
     * When packageEntity is null this returns an empty AppInfo, and none of the status rules below
     * apply to it.
     */
    private fun getAppInfo(): AppInfo {
        val bean: AppInfo
        if (packageEntity != null) {
            val packageBean = packageEntity as AppPackageEntity
            val name = if (appEntity != null) appEntity!!.name else null
            val icon = if (appEntity != null) appEntity!!.icon else null
            // startMode may be null, so it falls back to 0 when passed on.
            val type = if (appEntity != null) appEntity!!.startMode else 0
            bean = BuildAppInfoBiz.initAppInfo(packageBean, name, icon,
                type ?: 0
            )
            // The H5 page skips the installed check and forces status 4, so
            // detailBottomDownClicked takes its URL jump branch. The app id is 0 if appEntity is
            // missing.
            if ("h5_game_page" == pageType) {
                bean.appstatus = 4
                bean.appid = if (appEntity != null) appEntity!!.id.toLong() else 0
            } else {
                val isInstalled = Sandbox.isAppInstalled(packageBean.packageName)
                AppInstallHelper.updateAppStatus(this, bean, isInstalled)
            }
        } else {
            bean = AppInfo()
        }
        return bean
    }


    /**
     * 有进行中的下载任务时标记标题栏的下载入口
     */
    private fun initDownStatus() {
        val list = BMDownloadService.getDownloadManager(applicationContext).downloadInfoList
        var isDown = false
        var i = 0
        if (list != null) {
            val size: Int = list.size
            while (i < size) {
                val state: Int = list.get(i).state
                // A task counts as active when its state is between 0 and 4 inclusive, or its
                // appstatus is 3. Google Play services and Play Store packages never count.
                if ((state >= 0 && 4 >= state || list.get(i).appstatus == 3)
                    && !TextUtils.equals("com.google.android.gms", list.get(i).apppackagename)
                    && !TextUtils.equals("com.android.vending", list.get(i).apppackagename)
                ) {
                    isDown = true
                }
                i++
            }
        }
        if (isDown) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }

    companion object {
        const val CALENDAR_PERMISSION_REQUEST_CODE = 123
        val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }
}
