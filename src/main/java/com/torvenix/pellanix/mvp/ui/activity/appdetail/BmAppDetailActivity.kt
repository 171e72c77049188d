/*
 * Shows one game's detail screen and keeps it in step with downloads, tabs and the game's
 * appointment state. loadData starts the detail request through AppDetailVM, and initView first
 * fills the page from a cached AppInfoEntity when one exists. bindGameInfo stores the package,
 * app, script, video and H5 entities in fields, builds the tabs into three parallel lists (titles,
 * count texts, fragments) and then refreshes the header, welfare, task and bottom-bar views. The
 * bottom-bar code reads those stored entities again whenever download callbacks, page changes,
 * EventBus events, permission results or activity results arrive. The activity also serves as the
 * share listener, the permission callback target and the video player's state listener.
 */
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
import app.core.common.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.NumberUtils
import app.sandbox.Sandbox
import app.common.util.AppInfoUtils
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.core.base.ui.callback.ActivityCallback
import app.util.holder.ObjectBox
import app.common.base.utils.page.EmptyPageHelper
import app.dialog.DialogHelper
import app.download.install.AppInstallChecker
import app.download.install.AppInstallHelper
import shared.modules.down.biz.BuildAppInfoBiz
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.constants.AppConstants
import modules.app.common.support.check.AppPackageChecker
import app.prefs.UserManager
import app.download.install.DownloadStateChecker
import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmAppDetailTransitionPagerTitleView
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadSir
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import app.core.common.base.config.DataBindingConfig
import app.common.util.DensityUtils
import app.prefs.ApiRequests as DataCache
import com.torvenix.pellanix.BR
import app.core.base.feature.notice.ReleaseNoticeManager
import app.common.ui.ScreenUtils
import android.app.Activity
import android.net.Uri
import android.os.Message
import android.provider.Settings
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter
import com.umeng.socialize.UMShareAPI
import app.common.util.ActivityUtils
import app.common.util.RouteNavigator
import app.common.util.ShareHelper
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import org.greenrobot.eventbus.Subscribe
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import com.torvenix.pellanix.basecommons.bean.TaskInfosEntity
import app.common.util.PriceFormatter
import app.util.holder.ObjectHolder
import app.event.AppEventMessage
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.TimeLimitTaskActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.utils.setNoRepeatClickAll
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import app.core.base.common.ui.click.NoDoubleClickListener
import app.module.base.feature.welfare.dialog.WelfareDialog
import app.shortcut.ShortcutHelper
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTransactionFragment
import app.prefs.ApiRequests as CacheStore
import app.common.util.PrefsCache
import app.common.util.ImageHelper
import app.shared.download.manager.AppIdUtils
import java.text.DecimalFormat
import android.graphics.Rect
import app.download.install.AppDownloadHelper
import com.torvenix.pellanix.basecommons.bean.MsgInfo
import com.torvenix.pellanix.forum.bean.AuditBean
import com.torvenix.pellanix.forum.bean.TopicListInfo
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog

/**
 * Registered with ARouter under this path. Many private fields below are declared `by
 * this::other`, which delegates the property to another property: reads and writes go to the
 * target field, so both names always hold the same value.
 */
@Route(path = "/appCenter/BmAppDetailActivity")
class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(), UMShareListener,
    ActivityCallback,
    EasyPermissions.PermissionCallbacks,
    VideoView.OnStateChangeListener {

    /**
     * Filled from the "mod_t" intent extra through mDiscussTitle. handleModInfo acts only when
     * this equals "mod_t" or "mod_l".
     */
    private var discussTitle: String? = null
    /**
     * Set to true in bindGameInfo when the H5 package check and the Android package check both
     * pass. It is then left true for the rest of this activity.
     */
    private var autoInstall: Boolean = false
    /**
     * True while the bound game has a new-app subscription. In that case bindGameInfo adds only a
     * gift tab (no comment tab), and bindAppInfo shows the appointment count in the header instead
     * of the play count.
     */
    private var autoUpdate: Boolean = false
    /**
     * Read from the "modInto" extra through mIsBindPackage and passed to the header's
     * setOfficialAppointment with the package name.
     */
    private var isBindPackage: Boolean = false
    /**
     * When true, the comment button opens PostCommentActivity directly, and the back button also
     * navigates to "/app/LoadingActivity" after finishing. When false, the comment button goes
     * through BottomButtonClick.
     */
    private var isCommentEnabled: Boolean = false
    /**
     * Delegates to mIsCollected. Writing the favorite state here in bindGameInfo is what makes
     * isCollected() and the share and collect clicks see it.
     */
    private var flag: Boolean by this::mIsCollected

    /**
     * Recomputed on each onResume from the stored post row. onActivityResult uses it for request
     * 4002 to decide whether to ask about loading the draft before opening the post editor.
     */
    private var hasDraft: Boolean = false
    /**
     * Created in startLoader from appId. The add-post icon calls showDialog("0") on it, so that
     * click does nothing until loadData has run.
     */
    private var dialogHelper: DialogHelper? = null
    /**
     * Created when bindGameInfo adds the comment tab. onActivityResult refreshes it when
     * PostCommentActivity returns result code 3003.
     */
    private var commentFragment: AppDetailsCommentFragment? = null

    /**
     * Taken from the greenDAO session in initView. It is null before initView, and onResume's
     * query then yields null, so there is no draft.
     */
    private var auditPostDao: AuditPostTableDao? = null
    /**
     * The AuditPostTable row whose Id equals 1, read again on every onResume.
     */
    private var auditPost: AuditPostTable? = null


    /**
     * Copied from the app's startForeignAccelerator in bindAppInfo, only when the entity has no
     * keywords, and passed to setSupportTags.
     */
    var foreignAcceleratorMode = 0

    /**
     * Set true in bindAppInfo when the app's startMode equals FLAG_YES. Nothing in this class sets
     * it back to false, so a later bind with another value keeps true. It is passed to
     * setSupportTags.
     */
    private var isShowing: Boolean = false

    private var isLoaded: Boolean = false

    private var isBottomVisible: Boolean = false


    /**
     * Registered on the root layout in onLoadOnClick. Its retry callback shows LoadingCallback and
     * calls loadAppDetail again. mLoadService and loadSir are aliases of this field.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Becomes true after the video reports state 5 or when setLoaded(true) is called.
     * onPlayStateChanged then follows the controller's silence flag instead of forcing mute.
     */
    private var isLoadRequested = false
    private var viewModel: AppDetailVM? = null

    /**
     * Holds the AppInfoEntity loaded from DataCache in initView (aliased by mAppInfoEntity). While
     * it is non-null, checkPermissionAndLoad skips the network check, and loadAppDetail may send
     * the cached resultVersion.
     */
    private var appInfoEntity: AppInfoEntity? = null
    private var peripheralInfo: PeripheralInformationEntity? = null
    private var appEntity: AppEntity? = null
    private var packageEntity: AppPackageEntity? = null
    private var scriptEntity: AppScriptEntity? = null
    private var videoEntity: AppVideoEntity? = null
    private var packageHEntity: AppPackageHEntity? = null
    /**
     * Set in bindAppInfo from discountAndAmountInfo and kept when later entities have none.
     * bindTaskInfos reads it, which is why bindGameInfo calls bindAppInfo first.
     */
    var discountInfo: DiscountAndAmountInfo? = null

    /**
     * Created by setupVideoPlayer. Its silence flag decides muting in onPlayStateChanged after the
     * first playback completes.
     */
    private var fullScreenController: FullScreenRotateMatchController? = null
    /**
     * Stored by onForumsLoaded. bindGameInfo adds the strategy tab only if this is already
     * non-null. onActivityResult reads the forum id and name from its b_forum for the post editor.
     */
    private var forumModel: ForumsInfo.ForumModel? = null
    private var communityFragment: AppDetailsCommunityFragment? = null
    /**
     * Created once, on the first bindGameInfo; later binds only call setFragments on it.
     * onForumsLoaded calls setPages with the new list.
     */
    private var dynamicPageAdapter: BmDynamicPageAdapter? = null

    /**
     * The MagicIndicator adapter built by initMagicIndicator. After any change to the tab lists,
     * notifyDataSetChanged must be called on it so titles and badges are rebuilt.
     */
    private var indicatorAdapter: net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter? = null

    /**
     * The "appId" extra as given. It is used as the DataCache key, as the prefix of the version
     * key and in every request map. A null value is converted with toString, which gives "null".
     */
    private var appId: String? = null
    /**
     * The resultVersion read back from the appId + "version" cache entry, parsed with a default of
     * 0. It stays 0 when the entry is missing or not a number.
     */
    private var startTime: Long = 0L

    /**
     * Set in bindAppInfo to the app's name. It is used as the calendar event title and as the
     * prefix of the event description.
     */
    private var appIdText: String? = null

    /**
     * Set in bindGameInfo to the subscription's subscriptionEndTime, or "" when there is none. It
     * is passed as the third text to addCalendarEvent.
     */
    private var appNameText: String? = null

    /**
     * Set in bindGameInfo to the subscription's subscriptionUsers, 0 when absent. bindAppInfo
     * shows it as the appointment count, and the report intent sends it as gameDownloads when
     * isAppointmentEnabled.
     */
    var extraIndexX = 0

    /**
     * Set in bindAppInfo to the welfare keyword, and only when a keyword exists; otherwise the
     * earlier value stays. A non-empty value changes how bindTaskInfos shows the task mark and
     * reward.
     */
    private var packageTag: String? = null
    /**
     * Read from the intent extra whose key is "h5_game_page". When its value also equals
     * "h5_game_page", the screen treats the game as H5: it requests "h5" includes, forces
     * appstatus 4 and hides the size. The type property is an alias of this field.
     */
    private var pageType: String? = null

    /** The tabs' count texts (badges), parallel to title and fragment. */
    private val number by lazy { ArrayList<String>() }

    /**
     * title and fragment resolve to the very lists held by titleLazy and fragmentLazy. They are
     * lazy, so they are first read only after construction, when those later-declared fields
     * already exist.
     */
    private val title by lazy { titleLazy.value }
    private val fragment by lazy { fragmentLazy.value }


    /**
     * Holds the new-app subscription state from bindGameInfo. The appointment click treats
     * SUBSCRIPTION_TYPE as "already booked", and bindGameInfo shows "已预约" when the value equals
     * FIRST_OFFSET.
     */
    private var defaultTab: Int? = 0
    /**
     * Alias of defaultTab. The appointmentState observer's writes of 1 and 0 therefore change
     * defaultTab, which the next appointment click reads.
     */
    private var subscriptionStatus: Int? by this::defaultTab

    /**
     * Starts as defaultTab's initial 0, but initView overwrites it with the
     * "comment_authority_list" preference parsed as an Int (0 on failure). setAppStatus compares
     * it with the COMMENT_LIMIT_* constants.
     */
    private var currentTab: Int? = defaultTab

    /**
     * -1 until bindAppInfo copies supportCloudArchive. That copy happens only for an entity
     * without keywords.
     */
    var cloudArchiveSupport = -1

    /**
     * 评论页显示发表评论按钮，其他页显示下载栏
     */
    private fun updateBottomBar() {
        // Called from updateProgress and updateDownloadButton, so it runs on each download
        // progress callback for this app.
        val fragments = createFragments()
        val position = binding?.detailViewPager?.currentItem ?: 0
        // createFragments() is the tabs' fragment list, and the pager's current item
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


    /**
     * The result comes back with result code 3003, which onActivityResult handles by refreshing
     * the comment tab and its count. Without an app entity, the id sent is 0 and the icon and name
     * are null.
     */
    private fun openPostComment() {
        val intent = Intent(this, PostCommentActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("appId", appEntity?.id ?: 0)
        bundle.putString("icon", appEntity?.icon)
        bundle.putString("name", appEntity?.name)
        intent.putExtras(bundle)
        startActivityForResult(intent, 3003)
    }


    /**
     * With a cached entity it loads at once; the cached content is already on screen and the
     * request refreshes it. Without a cache and without a network, it shows EmptyPageHelper status
     * 2 instead of sending a request.
     */
    private fun checkPermissionAndLoad() {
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

    /**
     * Called from loadData before the first request, so the add-post dialog helper exists before
     * any tab can be used.
     */
    private fun startLoader() {
        dialogHelper = DialogHelper(appId, "1", "", this, this)
        dialogHelper?.start()
    }

    /**
     * 获取app详情
     */
    private fun loadAppDetail() {
        // Builds two parameter maps from the same public parameters and hands both to the view
        // model's getAppInfo. The first map carries appId and resultVersion. The second carries
        // appId, the includes flag and this app's own version code.
        val summaryHeaders: MutableMap<String, String> = CommonParams.getPublicParamsText(this)
        summaryHeaders["appId"] = appId.toString()

        // The version was stored by bindGameInfo under appId + "version". For example, a stored
        // "12345" makes startTime 12345.
        if (!TextUtils.isEmpty(ApiRequests.getInstance(this).getString(appId + "version"))) {
            startTime = NumberUtils.toLong(ApiRequests.getInstance(this).getString(appId + "version"), 0L)
        }

        // resultVersion is the cached version only when a cached entity exists and the parsed
        // value is non-zero, for example "12345". In every other case the current time in
        // milliseconds is sent.
        if (appInfoEntity != null && startTime != 0L) {
            summaryHeaders["resultVersion"] = startTime.toString()
        } else {
            summaryHeaders["resultVersion"] = System.currentTimeMillis().toString()
        }

        val includeHeaders: MutableMap<String, String> = CommonParams.getPublicParamsText(this)
        includeHeaders["appId"] = appId.toString()
        // An H5 game page asks for "h5" data; every other page asks for "android".
        if ("h5_game_page" == pageType) {
            includeHeaders["includes"] = "h5"
        } else {
            includeHeaders["includes"] = "android"
        }
        includeHeaders["versionCode"] = AppInfoUtils.getVersionCode(this).toString()
        viewModel?.getAppInfo(summaryHeaders, includeHeaders)
    }

    /**
     * Starts, resumes or opens the download described by bean. It needs WRITE_EXTERNAL_STORAGE;
     * without that permission it only shows the app-settings dialog with request code 125. The
     * branch depends on appstatus: 2 means installed, 4 means H5, and anything else goes straight
     * to BuildAppInfoBiz.startDownload.
     */
    private fun detailBottomDownClicked(bean: AppInfo) {
        if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // For appstatus 2 it checks both the device and the sandbox. It downloads again only
            // if either one still has the package.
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
                    // dbBean is the same object as bean, so setting appstatus to 0 also changes
                    // the caller's AppInfo. The sticky ObjectBox post carries that changed object
                    // to subscribers.
                    val dbBean = bean
                    dbBean.appstatus = 0
                    EventBus.getDefault().postSticky(ObjectBox(dbBean))
                    return
                }
            } else if (bean.appstatus == 4) {
                // For H5 games it only opens playSwitchDownloadUrl, when one is set, and returns
                // before the download event is reported.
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
            // Reached only after a download has been started, in the installed branch or the
            // default branch.
            EventReporter.onEvent(
                this,
                "应用详情-底部下载按钮",
                bean.appname ?: ""
            )
        } else {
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
     * Builds a new AppInfo on every call from the stored package and app entities, so callers
     * never share an instance. It returns a blank AppInfo() until packageEntity is set. After
     * bindGameInfo, packageEntity is never null, because a missing Android package becomes an
     * empty AppPackageEntity.
     */
    private fun getAppInfo(): AppInfo {
        val bean: AppInfo
        if (packageEntity != null) {
            val packageBean = packageEntity as AppPackageEntity
            val name = if (appEntity != null) appEntity!!.name else null
            val icon = if (appEntity != null) appEntity!!.icon else null
            // startMode may be null, so the `type ?: 0` below turns both "no app entity" and "no
            // startMode" into 0.
            val type = if (appEntity != null) appEntity!!.startMode else 0
            bean = BuildAppInfoBiz.initAppInfo(packageBean, name, icon,
                type ?: 0
            )
            // H5 pages skip the install check. appstatus 4 routes later clicks to the H5 branch of
            // detailBottomDownClicked, and the app id comes from appEntity, or 0 when it is
            // missing.
            if ("h5_game_page" == pageType) {
                bean.appstatus = 4
                bean.appid = if (appEntity != null) appEntity!!.id.toLong() else 0
            } else {
                // Other pages ask the sandbox whether the package is installed.
                // AppInstallHelper.updateAppStatus then writes the resulting status into bean.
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
        // Marks the title bar's download entry when any task in the download manager counts as
        // pending. It is run again on every ObjectHolder or AppEventMessage event.
        val list = BMDownloadService.getDownloadManager(applicationContext).downloadInfoList
        var isDown = false
        var i = 0
        if (list != null) {
            val size: Int = list.size
            while (i < size) {
                val state: Int = list.get(i).state
                // `&&` binds tighter than `||`, so a task counts when its state is in 0..4 or its
                // appstatus is 3, unless its package name is one of the two excluded names. For
                // example, state 5 with appstatus 3 counts, while state 5 with appstatus 1 does
                // not.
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

    /**
     * The calendar request code 123 appears twice as constants and also as the literal 123 in
     * requestPermissions and in both EasyPermissions callbacks, so all of them must change
     * together.
     */
    companion object {
        const val CALENDAR_PERMISSION_REQUEST_CODE = 123
        /**
         * Spread into EasyPermissions.requestPermissions by the appointment click when
         * ReleaseNoticeManager reports the permission missing.
         */
        val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
        //日历权限的请求码
        const val REQUEST_CODE_CALENDAR = 123

        /**
         * Gives the phone and storage permission list.
         */
        fun getPermissions(): Array<String> = PERMISSIONS
        /**
         * Returned by requiredPermissions(). It holds the same three permissions as PERMISSIONS,
         * in a different order.
         */
        private val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        )

        fun requiredPermissions(): Array<String> = permissions
        /**
         * Returned by getPermissions(). That function can be declared above this field because it
         * reads the field only when it is called.
         */
        val PERMISSIONS = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private var position = 0
    /**
     * When true, non-comment tabs and setAppStatus show only the appointment button, and the
     * report screen receives the appointment count.
     */
    private var isAppointmentEnabled = false

    private var tabType: Int? = 0
    /**
     * Builds the tab strip over the title and number lists and wires page changes to bottom-bar
     * updates. Titles and badges are created from the lists each time the adapter is notified, so
     * the lists must be filled before notifyDataSetChanged. bindGameInfo calls this once, before
     * it sets the pager's adapter.
     */
    private fun initMagicIndicator() {
        indicatorAdapter = object : CommonNavigatorAdapter() {
            // The count follows title, so number and fragment must hold at least as many entries,
            // or getTitleView and page selection index past their ends.
            override fun getCount(): Int = title.size

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val mIndicator = LinePagerIndicator(context)
                // 指示器的圆角弧度
                mIndicator.roundRadius = 10f
                mIndicator.mode = 2
                //设置 indicator 宽度
                mIndicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                //设置 indicator 高度
                mIndicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                // 设置Indicator的颜色
                mIndicator.setColors(ContextCompat.getColor(this@BmAppDetailActivity, R.color.main_color))
                return mIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val pagerTitleView: BadgePagerTitleView = BadgePagerTitleView(context)

                val simplePagerTitleView = BmAppDetailTransitionPagerTitleView(context)

                // Horizontal padding shrinks as tabs are added. With 4 tabs each title gets 23dp
                // on both sides, with 5 tabs 19dp, and with any other count 30dp.
                val pad = when (title.size) {
                    4 -> UIUtil.dip2px(context, 23.0)
                    5 -> UIUtil.dip2px(context, 19.0)
                    else -> UIUtil.dip2px(context, 30.0)
                }
                simplePagerTitleView.setPadding(pad, 0, pad, 0)//左右padding
                // 设置Title的内容
                simplePagerTitleView.text = title[index]
                // 设置普通状态下，Title的颜色
                simplePagerTitleView.normalColor = ContextCompat.getColor(this@BmAppDetailActivity, R.color.color_323232)
                // 设置选中状态下时，Title的颜色
                simplePagerTitleView.selectedColor = ContextCompat.getColor(this@BmAppDetailActivity, R.color.color_323232)
                //加粗
                val paint = simplePagerTitleView.paint
                paint.isFakeBoldText = true

                // 点击事件
                simplePagerTitleView.setOnClickListener {
                    EventReporter.trackEvent(this@BmAppDetailActivity, "应用详情-切换页点击", "${appEntity?.name}-" + title[index])
                    binding?.detailViewPager?.currentItem = index
                }

                pagerTitleView.innerPagerTitleView = simplePagerTitleView

                // 设置徽章
                if (!TextUtils.isEmpty(number[index]) && !TextUtils.equals("0", number[index])) {
                    val badgeTextView = LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null) as TextView
                    badgeTextView.text = number[index]
                    pagerTitleView.setBadgeView(badgeTextView)
                    pagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3.0)))
                    pagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5.0)))
                    //设置是否在 indicator 滚动到当前项的时候自动取消徽章
                    pagerTitleView.setAutoCancelBadge(false)
                }
                return pagerTitleView
            }
        }

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = indicatorAdapter
        // Each selection builds a new AppInfo through getAppInfo and sets the bottom bar for the
        // selected tab's fragment type.
        binding?.detailViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val appInfo = getAppInfo()
                // 评论页
                if (fragment[position] is AppDetailsCommentFragment) {

                    if (packageEntity != null && (!TextUtils.isEmpty(packageEntity?.speedUrl) || !TextUtils.isEmpty(scriptEntity?.url))) {
                        binding?.bottomBinding?.llDownloadingMode?.visibility = View.GONE
                    } else {
                        binding?.bottomBinding?.llBottomDown?.visibility = View.GONE
                    }
                    // 我要评论按钮显示
                    binding?.bottomBinding?.btnDetailsBottomComment?.visibility = View.VISIBLE
                    binding?.bottomBinding?.btnDetailsBottomComment?.setText(com.torvenix.pellanix.appcenter.R.string.want_comment)
                    binding?.addPostIcon?.visibility = View.GONE
                } else if (fragment[position] is AppDetailsCommunityFragment) {
                    updateBottomButtons(appInfo)
                    binding?.addPostIcon?.visibility = View.VISIBLE
                } else {
                    // Other tabs show only the appointment button while appointments are enabled.
                    // Otherwise they fall back to updateBottomButtons and hide the add-post icon.
                    if (isAppointmentEnabled) {
                        binding?.bottomBinding?.btnDetailsAppointment?.visibility = View.VISIBLE
                        binding?.bottomBinding?.llDownloadingMode?.visibility = View.GONE
                        binding?.bottomBinding?.llBottomDown?.visibility = View.GONE
                        binding?.bottomBinding?.btnDetailsBottomComment?.visibility = View.GONE
                    } else {
                        binding?.bottomBinding?.btnDetailsAppointment?.visibility = View.GONE
                        updateBottomButtons(appInfo)
                        binding?.addPostIcon?.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding?.magicIndicator?.setNavigator(commonNavigator)
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = 2

        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
        // Binding the indicator to the pager keeps the selected title in step with swipes.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.detailViewPager)
    }

    /**
     * Must run before the first showCallback, because initView calls mLoadService?.showCallback
     * right after this. Before registration the field is null and that call does nothing.
     */
    private fun onLoadOnClick() {
        loadService = LoadSir.getDefault().register(binding?.rootLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            loadAppDetail()
        }
    }


    /**
     * Refreshes the bottom bar from a new getAppInfo() result. It updates the progress button,
     * schedules the margin update, sets the comment text by the comment rule in currentTab, then
     * picks the appointment button, the normal download row or the version choice row. The whole
     * method does nothing while the binding is null.
     */
    private fun setAppStatus() {
        // 更新下载按钮状态
        binding?.bottomBinding?.let { bottom ->
            val appInfo = getAppInfo()

            bottom.downloadButton.updateStatus(appInfo)
            bottom.downloadButton.updateProgress(appInfo.progress)

            val currentState = appInfo.state
            val appStatus = appInfo.appstatus

            // appstatus 4 (set for H5 pages by getAppInfo) shows the add-shortcut entry and a red
            // button background.
            if (appStatus == 4) {
                bottom.tvAddShortcut.visibility = View.VISIBLE
                bottom.downloadButton.setBackgroundResource(R.drawable.bm_button_red)
            }

            // The margin update runs one second later on the main thread, with the status captured
            // now.
            scheduleOffsetUpdate(appStatus)

            // Each rule only sets the "want comment" text when its condition holds: logged in,
            // installed (state 5 or appstatus 3) or an avatar present. The text is never set back
            // here when the condition fails.
            if (currentTab == AppConstants.COMMENT_LIMIT_USER) {
                val user = UserManager.getInstance()
                user?.let {
                    if (it.isLogin()) {
                        bottom.btnDetailsBottomComment.text = getString(com.torvenix.pellanix.appcenter.R.string.want_comment)
                    }
                }

            } else if (currentTab == AppConstants.COMMENT_LIMIT_INSTALLED) {
                if (currentState == 5 || appInfo.appstatus == 3) {
                    bottom.btnDetailsBottomComment.text = getString(com.torvenix.pellanix.appcenter.R.string.want_comment)
                }
            } else if (currentTab == AppConstants.COMMENT_LIMIT_AVATAR) {

                val user = UserManager.getInstance()
                user?.let {
                    if (!TextUtils.isEmpty(it.avatar)) {
                        bottom.btnDetailsBottomComment.text = getString(com.torvenix.pellanix.appcenter.R.string.want_comment)
                    }
                }
            }
            if (isAppointmentEnabled) {
                bottom.btnDetailsAppointment.visibility = View.VISIBLE
                bottom.llDownloadingMode.visibility = View.GONE
                bottom.llBottomDown.visibility = View.GONE
                bottom.btnDetailsBottomComment.visibility = View.GONE
            } else {
                bottom.btnDetailsAppointment.visibility = View.GONE
                bottom.llDownloadingMode.visibility = View.GONE
                bottom.llBottomDown.visibility = View.VISIBLE
                bottom.btnDetailsBottomComment.visibility = View.GONE

                // An active download keeps the normal row with its progress bar. The version
                // choice row is considered only when no download is in progress.
                if (DownloadStateChecker.isActive(currentState, appStatus)) {
                    bottom.downloadButton.setProgressBarVisibility(View.VISIBLE)
                    bottom.llDownloadingMode.visibility = View.GONE
                    bottom.llBottomDown.visibility = View.VISIBLE
                } else {
                    bottom.downloadButton.setProgressBarVisibility(View.GONE)
                    packageEntity?.let {
                        // Inside the inline let, return leaves setAppStatus entirely. With no
                        // speed URL and no script URL, the normal row set above stays visible.
                        if (TextUtils.isEmpty(it.speedUrl) && TextUtils.isEmpty(scriptEntity?.url)) return
                        // state -1 with appstatus 0 is the only case that can show the version
                        // choice row. Any other state shows the normal row.
                        if (appInfo.state == -1 && appInfo.appstatus == 0) {

                            // When the H5 package check fails but an H5 download URL exists, the
                            // normal row is kept and the method returns.
                            if (!AppPackageChecker.check(packageHEntity) && !TextUtils.isEmpty(packageHEntity?.downloadUrl)) {
                                bottom.llDownloadingMode.visibility = View.GONE
                                bottom.llBottomDown.visibility = View.VISIBLE
                                return
                            }

                            // With only a script URL, the accelerated button is relabelled as the
                            // script version with a green background. Its click then opens the
                            // script URL, see initClicks.
                            if (TextUtils.isEmpty(packageEntity?.speedUrl) && !TextUtils.isEmpty(scriptEntity?.url)) {
                                bottom.btnAcceleratedEdition.text = getString(com.torvenix.pellanix.appcenter.R.string.app_details_script_version)
                                bottom.btnAcceleratedEdition.background = ContextCompat.getDrawable(this@BmAppDetailActivity, com.torvenix.pellanix.appcenter.R.drawable.bm_shape_bg_color_00c17b_r22)
                            }
                            bottom.llDownloadingMode.visibility = View.VISIBLE
                            bottom.llBottomDown.visibility = View.GONE

                        } else {

                            bottom.llDownloadingMode.visibility = View.GONE
                            bottom.llBottomDown.visibility = View.VISIBLE
                        }
                    }

                }
            }
        }
    }

    /**
     * Null whenever there is no binding, so callers such as handleExcption skip the button update.
     */
    val appDetailProgressButton: AppDetailProgressButton?
        get() = binding?.bottomBinding?.downloadButton

    private var mIsShowing: Boolean = false

    /**
     * These delegated aliases share storage with loadService, isBindPackage, viewModel,
     * appInfoEntity, peripheralInfo and appEntity above. Assigning either name changes both.
     */
    private var mLoadService: LoadService<*>? by this::loadService
    private var mIsLoad = false
    private var mIsBindPackage: Boolean by this::isBindPackage
    private var mIsCollected: Boolean = false

    private var mViewModel: AppDetailVM? by this::viewModel
    private var mAppInfoEntity: AppInfoEntity? by this::appInfoEntity//信息显示bean
    private var mPeripheralInformationEntity: PeripheralInformationEntity? by this::peripheralInfo//信息显示bean
    private var mAppEntity: AppEntity? by this::appEntity                        //应用详情实体
    /**
     * Unlike the aliases above, these four fields are separate from packageEntity, scriptEntity,
     * videoEntity and packageHEntity. The bottom-bar logic reads the unprefixed fields.
     */
    private var mAppPackageEntity: AppPackageEntity? = null
    private var mAppScriptEntity: AppScriptEntity? = null
    private var mAppVideoEntity: AppVideoEntity? = null                //视频实体
    private var mAppPackageHEntity: AppPackageHEntity? = null

    private var mAppDetailsCommunityFragment: AppDetailsCommunityFragment? = null

    private var mPageAdapter: BmDynamicPageAdapter? = null

    private var mTabPagerAdapter: net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter? by this::indicatorAdapter

    private var mDialogHelper: DialogHelper? = null
    private var mDiscussTitle: String? by this::discussTitle
    private var extraInfo: String? = null
    private var mCurrentPosition: Int = 0
    private var mOffset: Int = 0
    private var mSelectedIndex: Int = -1
    /**
     * Reads mIsCollected, which both bindGameInfo (through flag) and the collectState observer
     * write.
     */
    fun isCollected(): Boolean {
        return mIsCollected
    }

    /**
     * 刷新评论标签上的数量
     */
    open fun updateCommentCount() {
        // The count comes from commentReplyCount (DEFAULT_NUMBER when null) plus DEFAULT_COUNT, or
        // DEFAULT_COUNT alone when there is no peripheral entity. mPeripheralInformationEntity is
        // the alias of peripheralInfo, which bindGameInfo sets only for games without a
        // subscription.
        val commentCount: Int = if (!AppCheckHelpers.isEmpty(mPeripheralInformationEntity)) {
            (mPeripheralInformationEntity?.commentReplyCount ?: AppConstants.DEFAULT_NUMBER) + AppConstants.DEFAULT_COUNT
        } else {
            AppConstants.DEFAULT_COUNT
        }
        // title and number are parallel lists: number holds the count text shown for the tab
        // at the same index.
        for (index in 0 until title.size) {
            // Each tab whose title contains "评论" is renamed to exactly "评论", and its count text at
            // the same index is replaced. removeAt followed by add at the same index keeps both
            // list sizes and every other position unchanged. For example, a total of 12345 becomes
            // "1.2万".
            if (title[index].contains("评论")) {
                title.removeAt(index)
                title.add(index, "评论")
                number.removeAt(index)
                number.add(index, formatCount(commentCount))
            }
        }
        // Without this notify, the tab strip keeps the old badge views.
        mTabPagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns the page-name string resource.
     */
    override fun getClassName(): String? {
        return getString(R.string.bm_game_details_page)
    }

    /**
     * mViewModel is bound both as the layout's view model and as the click parameter. If it is
     * still null at this point, the binding receives null.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), mViewModel)
        dataBindingConfig.addBindingParam(BR.click, mViewModel)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_details
    }

    /**
     * 更新应用状态时的回调
     */
    override fun handleExcption(obj: Any?) {
        // The cast throws ClassCastException for anything other than AppInfo. Only an AppInfo
        // whose appid equals the bound app's id updates the view. DEFAULT_NUMBER is compared when
        // no app is bound yet.
        val appInfo = obj as AppInfo
        if (appInfo.appid == (if (mAppEntity == null) AppConstants.DEFAULT_NUMBER else mAppEntity!!.id).toLong()) {
            appDetailProgressButton?.updateStatus(appInfo)
            binding?.bottomBinding?.commentButton?.text = getString(R.string.want_comment)
            binding?.bottomBinding?.commentLayout?.visibility = View.GONE
            binding?.bottomBinding?.actionLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the extras, sets up the action bar and clicks, loads the comment rule and the draft
     * DAO, shows the loading page and, when a cached entity exists, binds it at once. The network
     * request in loadData can then refresh the page in place, because bindGameInfo guards each tab
     * with contains checks.
     */
    override fun initView() {
        val bundle = intent.extras
        if (bundle != null) {
            appId = bundle.getString("appId")
            mDiscussTitle = bundle.getString("mod_t")
            mIsBindPackage = bundle.getBoolean("modInto", false)
            // The page type is read from the extra keyed "h5_game_page". Its value is compared
            // with the same text everywhere else.
            pageType = bundle.getString("h5_game_page")
        }
        binding?.let {
            initActionBar(it)
            initClicks(it)
        }
        // A missing or non-numeric preference gives 0, which leaves currentTab equal to the
        // initial defaultTab value.
        currentTab = NumberUtils.toInt(PrefsCache.getString("comment_authority_list"), 0)
        val instance = BamenDBManager.getInstance()
        val daoSession = instance.daoSession
        auditPostDao = daoSession.auditPostTableDao
        // Registration must come before the showCallback on the next line.
        onLoadOnClick()
        mLoadService?.showCallback(LoadingCallback::class.java)

        //根据AppId查询本地缓存中是否有应用，如果有则默认展示
        val appEntityRec = DataCache.get(this).getAsObject(appId.toString())
        // The safe cast yields null for a missing entry or for an object of another type, and then
        // the page stays on the loading callback.
        mAppInfoEntity = appEntityRec as? AppInfoEntity
        if (mAppInfoEntity != null) {
            mLoadService?.showSuccess()
            // Binding with null peripheral and task data means no comment, gift or transaction
            // counts yet. The comment tab is added with the count "0".
            bindGameInfo(GameInfoEntity(mAppInfoEntity, null, null))
        }

        // The player height is 9/16 of (screen height − 30dp), or 184dp if that difference is not
        // positive. For example, a 2000px screen at 3x density gives (2000 − 90) × 9 / 16 = 1074px
        // with integer division.
        val videoHeight = if (DensityUtils.getScreenHeight(this) - DensityUtils.dp2px(
                this,
                30f
            ) > 0
        ) (DensityUtils.getScreenHeight(
            this
        ) - DensityUtils.dp2px(this, 30f)) * 9 / 16
        else DensityUtils.dip2px(this, 184f)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, videoHeight)
        binding?.videoPlayer?.setLayoutParams(layoutParams)
    }


    /**
     * The view model is scoped to the activity, so fragments that request it at activity scope get
     * the same instance.
     */
    override fun initViewModel() {
        mViewModel = getActivityViewModel(AppDetailVM::class.java)
    }

    /**
     * startLoader must run first, so dialogHelper exists before any response or click uses it.
     */
    override fun loadData() {
        startLoader()
        checkPermissionAndLoad()
    }


    override fun observe() {
        super.observe()
        mViewModel?.run {
            //分享
            shareInfo.observe(this@BmAppDetailActivity, object : Observer<ShareInfoEntity?> {
                // The progress dialog shown by the share click is dismissed first, whether or not
                // share data arrived.
                override fun onChanged(shareInfoEntity: ShareInfoEntity?) {
                    dismissProgressDialog()
                    if (shareInfoEntity != null) {
                        try {
                            var url = shareInfoEntity.linkUrl ?: ""
                            // The share link is linkUrl followed by appId and ".html". For
                            // example, linkUrl "abc/" and appId "42" give "abc/42.html", and a
                            // null linkUrl gives "42.html".
                            url = "$url${appId}.html"
                            val web = UMWeb(url)
                            web.title = mAppEntity?.name
                            web.setThumb(UMImage(this@BmAppDetailActivity, mAppEntity?.icon))
                            if (TextUtils.isEmpty(shareInfoEntity.content)) {
                                web.description = mAppEntity?.summary
                            } else {
                                web.description = shareInfoEntity.content
                            }
                            ShareAction(this@BmAppDetailActivity)
                                .withMedia(web)
                                .setDisplayList(
                                    SHARE_MEDIA.QQ,
                                    SHARE_MEDIA.QZONE,
                                    SHARE_MEDIA.WEIXIN,
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                                    SHARE_MEDIA.SINA
                                )
                                .setCallback(this@BmAppDetailActivity)
                                .open()
                        } catch (e: Exception) {
                        }

                    }
                }
            })

            // gameInfo results are handled by AppDetailObserver, which receives both the view
            // model and this activity.
            gameInfo.observe(this@BmAppDetailActivity, AppDetailObserver(this, this@BmAppDetailActivity))

            collectState.observe(this@BmAppDetailActivity, object : Observer<Boolean?> {
                override fun onChanged(isCollected: Boolean?) {
                    // `!!` throws if the LiveData emits null. The star drawable is sized 24dp here
                    // but 28dp in bindGameInfo.
                    mIsCollected = isCollected!!
                    val drawable = ContextCompat.getDrawable(
                        this@BmAppDetailActivity,
                        if (isCollected) R.drawable.app_collected_star else R.drawable.app_collect_star
                    )
                    drawable?.setBounds(0, 0, ScreenUtils.dp2px(24f), ScreenUtils.dp2px(24f))
                    binding?.bottomBinding?.collectText?.compoundDrawablePadding = ScreenUtils.dp2px(2f)
                    binding?.bottomBinding?.collectText?.setCompoundDrawables(
                        null,
                        drawable,
                        null,
                        null
                    )
                    ToastUtils.showToast(
                        this@BmAppDetailActivity,
                        if (isCollected) "已收藏" else "已取消"
                    )
                    mAppEntity?.run {
                        name?.let {
                            EventReporter.trackEvent(
                                this@BmAppDetailActivity,
                                if (isCollected) "应用详情-收藏" else "应用详情-取消收藏",
                                it
                            )
                        }
                    }
                }
            })

            //预约
            appointmentState.observe(this@BmAppDetailActivity, object : Observer<Unit> {
                override fun onChanged(unit: Unit) {
                    // The toggle keys on subscriptionStatus, an alias of defaultTab. Any value
                    // other than 1 books the game and writes 1; a value of 1 cancels and writes 0.
                    if (subscriptionStatus != 1) {
                        binding?.bottomBinding?.appointmentButton?.text = "已预约"
                        binding?.bottomBinding?.appointmentButton?.setBackgroundResource(R.drawable.bm_button_blue_white)
                        subscriptionStatus = 1
                        // The calendar reminder is added 30 minutes ahead. Its title is appIdText
                        // and its description is appIdText + appId + the fixed suffix.
                        ReleaseNoticeManager.addCalendarEvent(
                            this@BmAppDetailActivity, appIdText,
                            "" + appIdText + appId + " - 30分钟后即将首发上线", appNameText,
                            30
                        )
                    } else {
                        binding?.bottomBinding?.appointmentButton?.text = "预约"
                        binding?.bottomBinding?.appointmentButton?.setBackgroundResource(R.drawable.bm_gradient_ff7f2c_r22)
                        subscriptionStatus = 0
                        // Deletion looks the event up with the same title and description text as
                        // addCalendarEvent, so both strings must stay identical.
                        ReleaseNoticeManager.deleteCalendarEvent(
                            this@BmAppDetailActivity, appIdText,
                            "" + appIdText + appId + " - 30分钟后即将首发上线"
                        )
                    }
                }
            })
        }

    }

    private var isReady: Boolean = false
    private var timeMillis: Long = 0
    /**
     * Another lazy view of fragmentLazy's list, the same instance as fragment and
     * createFragments().
     */
    private val fragmentList by lazy { fragmentLazy.value }
    private var selectedIndex: Int = -1

    /**
     * On share success it calls ShareHelper and, when the app has a name, reports it.
     */
    override fun onResult(platform: SHARE_MEDIA) {
        ShareHelper.onShareSuccess(this)
        appEntity?.let {
            it.name?.let { name ->
                EventReporter.EventTracker.trackEvent(this, "应用详情-分享成功", name)
            }
        }
    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        ShareHelper.warnIfNotInstalled(this, platform)
    }

    override fun onCancel(platform: SHARE_MEDIA) {
        ShareHelper.onShareCancelled(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions receives the raw result and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only the calendar request 123 is handled, and nothing is shown once the activity is
     * destroyed.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (!ActivityUtils.isDestroyed(this)) {
            when (requestCode) {
                123 -> {
                    DialogFactory.DialogHelper.createTipDialog(this@BmAppDetailActivity, "权限拒绝提醒",
                            "读写日历权限已被拒绝，无法进行游戏首发上线提醒。可前往应用权限设置页进行《读写日历权限》的授权后重新预约。", "取消", "前往授权", object : CommonDialog.DialogClickListener {
                        override fun onViewClick(cd: CommonDialog?, ref: Int) {
                            when (ref) {
                                // Button value 3 opens this app's system settings page through a
                                // "package:" URI so the user can grant calendar access.
                                3 -> {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.data = Uri.parse("package:$packageName")
                                    startActivity(intent)
                                }
                            }
                        }
                    }).show()
                }
            }
        }
    }

    /**
     * A calendar grant under 123 sends the appointment request. Here subscriptionType is the
     * literal 1, while the click path sends AppConstants.SUBSCRIPTION_TYPE.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (!ActivityUtils.isDestroyed(this)) {
            when (requestCode) {
                123 -> {
                    val createAppointmentMap = CommonParams.getPublicParams(this)
                    createAppointmentMap["appId"] = appId.toString()
                    createAppointmentMap["subscriptionType"] = 1
                    viewModel?.getNewGameAppointment(createAppointmentMap)
                }
            }
        }
    }

    /**
     * Reports playback start (state 1) and completion (state 5). It sets mute on state 2; other
     * states are ignored.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            1 -> {
                EventReporter.EventTracker.trackEvent(this@BmAppDetailActivity, "应用详情-视频播放", "游戏Id = $appId" + "开始播放")
            }
            5 -> {
                // After the first completion, later state-2 callbacks use the controller's silence
                // flag instead of forcing mute.
                isLoadRequested = true
                EventReporter.EventTracker.trackEvent(this@BmAppDetailActivity, "应用详情-视频播放", "游戏Id = $appId" + "播放完成")
            }
            2 -> {
                // 播放完成过一次后跟随控制器的静音状态，否则静音
                if (isLoadRequested) {
                    // After a completion, mute is the negation of the controller's silence flag:
                    // silence true unmutes and silence false mutes. Without a controller the video
                    // is muted.
                    binding?.let { binding ->
                        binding.videoPlayer.let { videoPlayer ->
                            videoPlayer.setMute(!(fullScreenController != null && fullScreenController!!.silence))
                        }
                    }
                } else {
                    // Before any completion the video is always muted on state 2.
                    binding?.let { binding ->
                        binding.videoPlayer.let { videoPlayer ->
                            videoPlayer.setMute(true)
                        }

                    }

                }


            }
            else -> {
            }
        }
    }
    /**
     * Progress callback from the download framework. handleModInfo runs for every AppInfo; the
     * rest only for the bound app's id. It always returns 0.
     */
    override fun updateProgress(obj: Any?): Int {
        val info = obj as AppInfo
        // handleModInfo may set info.appstatus to 1 before updateDownloadButton below shows it, so
        // this call has to stay first.
        handleModInfo(info)
        // appEntity.id is converted to Long before comparing with info.appid.
        if (appEntity != null && appEntity!!.id.toLong() == info.appid) {
            updateDownloadButton(info)
            // state -1 with no speed and no script URL, or a failed environment check with an H5
            // download URL, falls back to updateBottomBar. Otherwise the download layout is shown
            // and the comment layout hidden.
            if (info.state == -1) {
                if (packageEntity != null) {
                    /*************************************兼容服务器没有存放地址**************************************/
                    if (TextUtils.isEmpty(packageEntity?.speedUrl) && TextUtils.isEmpty(scriptEntity?.url)) {
                        updateBottomBar()
                    } else {
                        val hasRootPkgExist = AppCheckHelpers.checkGameRunningEnvironment(packageHEntity)
                        if (!hasRootPkgExist && !TextUtils.isEmpty(packageHEntity?.downloadUrl)) {
                            updateBottomBar()
                        } else {
                            binding?.bottomBinding?.downloadLayout?.visibility = View.VISIBLE
                            binding?.bottomBinding?.commentLayout?.visibility = View.GONE
                        }
                    }
                } else {
                    updateBottomBar()
                }
                binding?.bottomBinding?.wantButton?.text = getString(R.string.want_comment)
            } else {
                // For an installed app (appstatus 2) on the comment tab, only the want-comment
                // button stays. The size check keeps the index inside the fragment list.
                if (info.appstatus == 2 && binding?.detailViewPager != null && (binding?.detailViewPager?.currentItem ?: 0) < createFragments().size && createFragments()[binding?.detailViewPager?.currentItem ?: 0] is AppDetailsCommentFragment) {
                    binding?.bottomBinding?.downloadLayout?.visibility = View.GONE
                    binding?.bottomBinding?.commentLayout?.visibility = View.GONE
                    binding?.bottomBinding?.wantButton?.visibility = View.VISIBLE
                    binding?.bottomBinding?.wantButton?.text = getString(R.string.want_comment)
                }

            }

        }
        return 0
    }

    override fun onResume() {
        super.onResume()
        // unique() yields the row with Id 1 or null; it throws if the query matches more than one
        // row.
        val list = auditPostDao?.queryBuilder()?.where(AuditPostTableDao.Properties.Id.eq(1))?.unique()
        auditPost = list
        // 判断用户发帖草稿
        if (auditPost != null) {
            // `&&` binds tighter than `||`, so a draft exists when the name or the content is
            // non-null, or when any of the app, image or video lists is non-empty.
            if (auditPost!!.post_name != null || auditPost!!.post_content != null || auditPost!!.auditApps != null && auditPost!!.auditApps.size > 0 || auditPost!!.auditImages != null && auditPost!!.auditImages.size > 0 || auditPost!!.auditVideos != null && auditPost!!.auditVideos.size > 0) {
                hasDraft = true
            } else {
                hasDraft = false
            }
        } else {
            hasDraft = false
        }
        // A Message with what = -1005 is posted on EventBus on every resume.
        val msg = Message()
        msg.what = -1005
        EventBus.getDefault().post(msg)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK must see every result for its own share flows, so it is forwarded before
        // the codes below are checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // Request 4002 comes back from the real-name check started in onMsgLoaded. With RESULT_OK
        // it opens "/forum/AddDiscussActivity" for the current forum, but only when forumModel has
        // a b_forum.
        if (requestCode == 4002 && resultCode == Activity.RESULT_OK) {
            //是否导入论坛草稿板块
            //跳转到发帖页面
            val bundle = Bundle()
            bundle.putString("forumId", forumModel?.b_forum?.id)
            bundle.putString("forumName", forumModel?.b_forum?.forum_name)
            if (hasDraft) {
                forumModel?.b_forum?.let {
                    DialogFactory.createConfirmDialog(this@BmAppDetailActivity, "是否加载草稿", "不加载", "加载", object : CommonDialog.DialogClickListener {
                        override fun onViewClick(cd: CommonDialog?, ref: Int) {
                            when (ref) {
                                3 -> {
                                    // Button value 3 opens the editor with the draft loaded and
                                    // value 2 without it. Both use request code 1.
                                    bundle.putBoolean("isLoadDraft", true)
                                    RouteNavigator.RouteNavigator.navigateForResult(this@BmAppDetailActivity, bundle, 1, "/forum/AddDiscussActivity")
                                }
                                2 -> {
                                    bundle.putBoolean("isLoadDraft", false)
                                    RouteNavigator.RouteNavigator.navigateForResult(this@BmAppDetailActivity, bundle, 1, "/forum/AddDiscussActivity")
                                }
                            }
                        }
                    }).show()
                }
            } else {
                forumModel?.b_forum?.let {
                    bundle.putBoolean("isLoadDraft", false)
                    RouteNavigator.RouteNavigator.navigateForResult(this, bundle, 1, "/forum/AddDiscussActivity")
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request 200 with RESULT_OK reloads the detail through checkPermissionAndLoad.
                200 -> checkPermissionAndLoad()
            }
        } else if (resultCode == 3003) {
            // Result code 3003, returned to openPostComment, refreshes the comment list and
            // recounts the tab badge.
            commentFragment?.refresh()
            updateCommentCount()
        }

        // Checked apart from the chain above, so result code 1002 reloads the community list
        // whatever the request code was.
        if (resultCode == 1002) {
            communityFragment?.loading = true
            communityFragment?.let {
                it.loadMoreAdapter?.let {
                    // The callback maps each load outcome onto the load-more adapter: success
                    // completes and redraws, and empty, end and fail set the matching footer
                    // state.
                    it.pageLoader()?.load(0, 10,
                            object : BaseLoadMoreAdapter.LoadMoreCallback {
                                override fun onSuccess() {
                                    communityFragment?.let {
                                        it.loadMoreAdapter?.loadComplete()
                                    }
                                    communityFragment?.let {
                                        it.loadMoreAdapter?.notifyDataSetChanged()
                                    }
                                }

                                override fun onEmpty() {

                                    communityFragment?.let {
                                        it.loadMoreAdapter?.loadEmpty()
                                    }
                                }

                                override fun onEnd() {
                                    communityFragment?.let {
                                        it.loadMoreAdapter?.loadEnd()
                                    }
                                }

                                override fun onFail() {
                                    communityFragment?.let {
                                        it.loadMoreAdapter?.loadFail()
                                    }
                                }
                            })
                }
            }

        }
    }

    /**
     * 游戏论坛页
     */

    @Subscribe
    fun onEvent(result: ReplySuccessEvent?) {
        // EventBus subscriber with the default posting thread mode. It updates the comment badge
        // after a reply succeeds.
        updateCommentCount()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The player is released after super.onDestroy. Nothing in this class unregisters the
        // state listener added in setupVideoPlayer.
        binding?.let {
            it.videoPlayer.release()
        }
    }


    /**
     * 设置详情内容的底部间距，有病毒提示时加上提示栏的高度
     */
    private fun applyVirusBannerMargin(baseMargin: Int) {
        // A virus flag of 1 shows the reminder bar and its line and adds dp_46 to the margin. For
        // example, base 150px plus 138px gives 288px.
        val marginValue = if (appEntity?.virus == 1) {
            binding?.reminderLayout?.visibility = View.VISIBLE
            binding?.lineView?.visibility = View.VISIBLE
            resources.getDimensionPixelSize(R.dimen.dp_46) + baseMargin
        } else {
            baseMargin
        }
        // The pager's parent must be a CoordinatorLayout whose layout params are
        // RelativeLayout.LayoutParams. Otherwise these casts throw.
        val layoutParams =
            (binding?.detailViewPager?.parent as CoordinatorLayout).layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, marginValue)
        (binding?.detailViewPager?.parent as CoordinatorLayout).layoutParams = layoutParams
    }

    // Updates the layout offset one second later, adding room for the hint when the package needs it
    @SuppressLint("CheckResult")
    private fun scheduleOffsetUpdate(status: Int) {
        // Flowable.timer emits once after one second. The work runs on the main thread because it
        // changes views.
        Flowable.timer(1000, TimeUnit.MILLISECONDS).onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Statuses other than 2 and 3 use a dp_50 bottom margin. Statuses 2 and 3 get a
                // margin only when the cached entity has a package name.
                if (status != 2 && status != 3) {
                    var dimension = resources.getDimensionPixelSize(R.dimen.dp_50)
                    applyVirusBannerMargin(dimension)
                } else if (appInfoEntity != null && appInfoEntity?.androidPackage != null && !TextUtils.isEmpty(
                        appInfoEntity?.androidPackage?.packageName
                    )
                ) {
                    var dimension = resources.getDimensionPixelSize(R.dimen.dp_50)
                    // A 64-bit package shows the hint bar and adds dp_52 to the margin.
                    if (Sandbox.INSTANCE.isAppInfo64(appInfoEntity?.androidPackage?.packageName)) {
                        binding?.detailHint?.visibility = View.VISIBLE
                        dimension += resources.getDimensionPixelSize(R.dimen.dp_52)
                    }
                    applyVirusBannerMargin(dimension)
                }
            }
    }


    /**
     * Shows the first task of the list in the welfare block. A null or empty list hides the task
     * layout, and with a welfare keyword plus a voucher sum above FACE_AMOUNT_LIMIT nothing
     * changes. discountInfo and packageTag must already be set, which bindGameInfo ensures by
     * calling bindAppInfo first.
     */
    @SuppressLint("SetTextI18n")
    fun bindTaskInfos(list: List<TaskInfosEntity>?) {
        if (!list.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(packageTag) && AppCheckHelpers.AppPackageChecker.isNotEmpty(discountInfo) && (discountInfo?.faceAmountSum ?: 0) > AppConstants.FACE_AMOUNT_LIMIT) {
                return
            }


            // Without a welfare keyword, the task mark is shown only when a voucher sum greater
            // than 0 exists. With a keyword, it is always shown.
            if (TextUtils.isEmpty(packageTag)) {
                if (!AppCheckHelpers.AppPackageChecker.isNotEmpty(discountInfo)|| (discountInfo?.faceAmountSum ?: 0) <= 0) {
                    binding?.welfareBinding?.taskMarkView?.visibility = View.GONE
                } else {
                    binding?.welfareBinding?.taskMarkView?.visibility = View.VISIBLE
                }

            } else {
                binding?.welfareBinding?.taskMarkView?.visibility = View.VISIBLE
            }
            binding?.welfareBinding?.taskLineView?.visibility = View.GONE

            // Only the first task is shown; the list holds at least one item here.
            val taskInfo = list[0]
            // A task with neither name nor description hides the task row. It also hides the
            // welfare block, unless that block is already visible for another reason.
            if (TextUtils.isEmpty(taskInfo.name) && TextUtils.isEmpty(taskInfo.description)) {
                binding?.welfareBinding?.taskLayout?.visibility = View.GONE
                if (binding?.welfareBinding?.welfareLayout?.visibility == View.VISIBLE) {
                    return
                }
                binding?.welfareBinding?.welfareLayout?.visibility = View.GONE
            } else {
                binding?.welfareBinding?.welfareLayout?.visibility = View.VISIBLE
                binding?.welfareBinding?.taskLayout?.visibility = View.VISIBLE
                //标题
                binding?.welfareBinding?.taskTitle?.text = taskInfo.name
                //描述
                val taskRewardEntity = taskInfo.taskReward

                // Without a keyword and without a positive voucher sum, the reward goes to
                // rewardText with a "-" prefix and the description keeps the task text. The method
                // then returns.
                if (TextUtils.isEmpty(packageTag)) {
                    if (!AppCheckHelpers.AppPackageChecker.isNotEmpty(discountInfo)|| (discountInfo?.faceAmountSum ?: 0) <= 0) {

                        // A reward type other than "card", "voucher" or "point" leaves the reward
                        // text as it was.
                        if (taskRewardEntity != null) {
                            val type = taskRewardEntity.type ?: ""
                            if (!TextUtils.isEmpty(type)) {
                                when (type) {
                                    "card" -> {//八门币卡
                                        if (binding?.welfareBinding?.rewardText != null) {
                                            // Card amounts are formatted by
                                            // PriceFormatter.formatCentsFloor, while "point"
                                            // amounts are shown as the raw number.
                                            binding?.welfareBinding?.rewardText?.text =
                                                "-" + PriceFormatter.formatCentsFloor(taskRewardEntity.amount) + "八门币卡"
                                        }

                                    }
                                    "voucher" -> {//优惠券
                                        if (binding?.welfareBinding?.rewardText != null) {
                                            binding?.welfareBinding?.rewardText?.text =
                                                "-" + taskRewardEntity.voucherName
                                        }

                                    }
                                    "point" -> {//八门豆
                                        if (binding?.welfareBinding?.rewardText != null) {
                                            binding?.welfareBinding?.rewardText?.text =
                                                "-" + taskRewardEntity.amount + "八门豆"
                                        }
                                    }

                                }
                            }
                        }

                        binding?.welfareBinding?.taskDescription?.text = taskInfo.description
                        if (binding?.welfareBinding?.taskDescription != null)
                            binding?.welfareBinding?.taskDescription?.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.color_909090
                                )
                            )
                        return
                    }

                }

                // In every other case the reward text replaces the task description instead of
                // going to rewardText.
                if (taskRewardEntity != null) {
                    val type = taskRewardEntity.type ?: ""
                    if (!TextUtils.isEmpty(type)) {
                        when (type) {
                            "card" -> {//八门币卡
                                if (binding?.welfareBinding?.taskDescription != null) {
                                    binding?.welfareBinding?.taskDescription?.text =
                                        PriceFormatter.formatCentsFloor(taskRewardEntity.amount) + "八门币卡"
                                }
                            }
                            "voucher" -> {//优惠券

                                if (binding?.welfareBinding?.taskDescription != null) {
                                    binding?.welfareBinding?.taskDescription?.text = taskRewardEntity.voucherName
                                }

                            }
                            "point" -> {//八门豆
                                if (binding?.welfareBinding?.taskDescription != null) {
                                    binding?.welfareBinding?.taskDescription?.text =
                                        taskRewardEntity.amount.toString() + "八门豆"
                                }
                            }

                        }
                    }
                }
            }
        } else {
            binding?.welfareBinding?.taskLayout?.visibility = View.GONE
        }
    }



    /**
     * Both EventBus handlers refresh the title-bar download mark. This one uses the posting
     * thread, and the next one is forced onto the main thread.
     */
    @Subscribe
    override fun onEvent(objectHolder: ObjectHolder?) {
        initDownStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bamenEvent: AppEventMessage?) {
        initDownStatus()


    }

    // Updates the status of a finished mod package and notifies subscribers through EventBus
    private fun handleModInfo(appInfo: AppInfo) {
        // Acts only for a mod package ("mod") in state 5 whose appstatus is 0, or 3 with modListId
        // 1, and only when the screen was opened with "mod_t" or "mod_l". The inner `&&` binds
        // before `||`.
        if ("mod" == appInfo.modName && appInfo.state == 5 && (appInfo.appstatus == 0 || appInfo.appstatus == 3 && appInfo.modListId.toInt() == 1)
            && discussTitle != null && !TextUtils.isEmpty(discussTitle) && (discussTitle == "mod_t" || discussTitle == "mod_l")
        ) {
            val message = Message()
            message.what = -1000
            EventBus.getDefault().post(message)
            // The status is changed on the caller's own AppInfo, so updateProgress shows appstatus
            // 1 afterwards.
            appInfo.appstatus = 1
            val statusMessage = Message()
            statusMessage.what = -3000
            statusMessage.obj = appInfo
            // For a 64-bit APK, the header icon drawable is stored with the sandbox under the
            // package name before the -3000 message goes out.
            if (Sandbox.INSTANCE.isApk64Abi(appInfo.apksavedpath)) {
                val drawable: Drawable? = binding?.appDetailsHeader?.getIconImageView()?.drawable
                val packageName = appInfo.apppackagename
                if (packageName != null) {
                    Sandbox.INSTANCE.putIcon(packageName, drawable)
                }
            }
            EventBus.getDefault().post(statusMessage)
        }
    }

    private var sourceText: String? = null
    private var isMarked = false
    private var peripheralInformation: PeripheralInformationEntity? = null
    /**
     * Alias of packageHEntity, used by the play and shortcut clicks.
     */
    private var appPackageHEntity: AppPackageHEntity? by this::packageHEntity
    private var videoController: FullScreenRotateMatchController? = null
    private var pageAdapter: BmDynamicPageAdapter? = null
    private var currentText: String? = null
    private var timestamp: Long = 0
    private var secondaryText: String? = null
    private var extraText: String? = null
    /**
     * Sets up every click and scroll handler. Most go through the no-repeat click helpers. All of
     * them read the fields set by bindGameInfo at click time, so clicks before the first bind see
     * null entities.
     */
    private fun initClicks(binding: ActivityAppDetailsBinding) {
        //游戏详情页游戏的评论点击对话框
        binding.ivAddPost.setClickNoRepeat {
            // Shows the helper's dialog with "0". dialogHelper is created only in loadData's
            // startLoader.
            dialogHelper?.showDialog("0")
        }

        // The progress dialog shown here is dismissed by the shareInfo observer when the share
        // data arrives.
        setNoRepeatClickAll(binding.relativeProgress.tvDetailShare) {
            showProgressDialog(
                resources.getString(R.string.loading)
            )

            val params: MutableMap<String, Any> = CommonParams.commonParams(
                this@BmAppDetailActivity
            )
            params["type"] = 2
            // The share target is "h5AppShare" when the game is collected or the page is H5,
            // otherwise "appNewShare".
            params["target"] = if (isCollected() || "h5_game_page" == pageType) {
                "h5AppShare"
            } else {
                "appNewShare"
            }
            params["appId"] = appId.toString()
            params["random"] = true
            viewModel?.getShareInfo(params)
        }
        //评论
        setNoRepeatClickAll(binding.relativeProgress.btnDetailsBottomComment) {
            // isCommentEnabled opens the editor at once; otherwise BottomButtonClick checks the
            // comment limit (sign-in, the installed game, a bound phone) first.
            if (isCommentEnabled) {
                openPostComment()
            } else BottomButtonClick(this, binding)(it)
        }
        //点击返回按钮
        binding.actionBar.backBtn?.let { backBtn ->
            setNoRepeatClickAll(backBtn) {
                // The back click finishes the activity. When isCommentEnabled it also navigates to
                // "/app/LoadingActivity".
                EventReporter.trackEvent(this@BmAppDetailActivity, "应用详情-返回", appEntity?.name ?: "")
                finish()
                if (isCommentEnabled) {
                    RouteNavigator.navigate("/app/LoadingActivity")
                }
            }
        }
        setNoRepeatClickAll(binding.relativeProgress.btnOfficialEdition) {
            // The official edition uses the package's downloadUrl and its MD5 with sign "0".
            // Missing values fall back to 0 for size and id.
            val appInfo = BuildAppInfoBiz.initAppInfo(
                packageEntity?.size ?: 0L,
                packageEntity?.downloadUrl,
                appEntity?.name,
                appEntity?.icon,
                appEntity?.id?.toLong() ?: 0L,
                packageEntity?.packageName,
                packageEntity?.versionCode,
                packageEntity?.signature,
                "0",
                packageEntity?.version,
                packageEntity?.downloadUrlMd5
            )

            detailBottomDownClicked(appInfo)

        }
        setNoRepeatClickAll(binding.relativeProgress.btnAcceleratedEdition) {
            // With only a script URL, the button opens that URL and starts no download.
            if (TextUtils.isEmpty(packageEntity?.speedUrl) && !TextUtils.isEmpty(scriptEntity?.url)) {
                JumpRouter.openUrl(this@BmAppDetailActivity, scriptEntity?.url, null)
            } else {
                EventReporter.trackEvent(this@BmAppDetailActivity, "游戏加速包开始下载", appEntity?.name ?: "")
                // The accelerated edition downloads speedUrl, or downloadUrl when speedUrl is
                // empty, with sign "1" and speedUrlMd5.
                val appInfo = BuildAppInfoBiz.initAppInfo(
                    packageEntity?.size ?: 0L,
                    if (TextUtils.isEmpty(packageEntity?.speedUrl)) packageEntity?.downloadUrl else packageEntity?.speedUrl,
                    appEntity?.name,
                    appEntity?.icon,
                    appEntity?.id?.toLong() ?: 0L,
                    packageEntity?.packageName,
                    packageEntity?.versionCode,
                    packageEntity?.signature,
                    "1",
                    packageEntity?.version,
                    packageEntity?.speedUrlMd5
                )

                detailBottomDownClicked(appInfo)
            }
        }
        //点击限时任务
        setNoRepeatClickAll(binding.task.llTimeTask) {
            // Both voucher entries below open VoucherAcquisitionActivity with the app's
            // taurusGameId.
            EventReporter.trackEvent(this@BmAppDetailActivity, "游戏详情页-跳转限时任务", appEntity?.name ?: "")
            startActivity(Intent(this@BmAppDetailActivity, TimeLimitTaskActivity::class.java))
        }
        //领取代金券
        setNoRepeatClickAll(binding.task.llVouchers) {
            startActivity(
                Intent(
                    this@BmAppDetailActivity,
                    VoucherAcquisitionActivity::class.java
                ).putExtra("taurusGameId", appEntity?.taurusGameId)
            )
        }
        setNoRepeatClickAll(binding.task.btnReceive) {
            startActivity(
                Intent(
                    this@BmAppDetailActivity,
                    VoucherAcquisitionActivity::class.java
                ).putExtra("taurusGameId", appEntity?.taurusGameId)
            )
        }

        //游戏界面
        setNoRepeatClickAll(binding.relativeProgress.btnPlaying) {
            // Without an H5 package nothing happens. Otherwise its downloadUrl is opened when
            // non-empty, else playSwitchDownloadUrl.
            appPackageHEntity?.run {
                downloadUrl.let { url ->
                    if (!TextUtils.isEmpty(url)) {
                        JumpRouter.openDownload(this@BmAppDetailActivity, downloadUrl, appEntity?.id?.toLong() ?: 0L, arrayOf(""))
                    } else {
                        JumpRouter.openDownload(this@BmAppDetailActivity, this.playSwitchDownloadUrl, appEntity?.id?.toLong() ?: 0L, arrayOf(""))
                    }
                }
            }
        }
        setNoRepeatClickAll(binding.relativeProgress.tvAddShortcut) {
            // 创建快捷方式
            if (appEntity != null && appPackageHEntity != null) {
                // The shortcut needs both the app and the H5 package, and substitutes "" for any
                // missing name, icon or URL.
                ShortcutHelper.createShortcut(
                    this,
                    appEntity?.name ?: "",
                    appEntity?.icon ?: "",
                    appId.toString(),
                    appPackageHEntity?.playSwitchDownloadUrl ?: ""
                )
            }
        }
        //预约/取消预约
        setNoRepeatClickAll(binding.relativeProgress.btnDetailsAppointment) {
            // defaultTab equal to SUBSCRIPTION_TYPE means the game is already booked, so this
            // click cancels. Otherwise it books when calendar access is granted. Without access it
            // requests the permission with code 123, and onPermissionsGranted sends the booking.
            if (defaultTab == AppConstants.SUBSCRIPTION_TYPE) {
                val params: MutableMap<String, Any> = CommonParams
                    .commonParams(
                        this@BmAppDetailActivity
                    )
                params["appId"] = appId.toString()
                viewModel?.cancelNewGameAppointment(params)
            } else {
                if (ReleaseNoticeManager.checkPermission(this@BmAppDetailActivity)) {
                    val params: MutableMap<String, Any> = CommonParams
                        .commonParams(
                            this@BmAppDetailActivity
                        )
                    params["appId"] = appId.toString()
                    params["subscriptionType"] = AppConstants.SUBSCRIPTION_TYPE
                    viewModel?.getNewGameAppointment(params)
                } else {
                    EasyPermissions.requestPermissions(this@BmAppDetailActivity, "预约需要读写日历权限，否则无法预约", 123, *CALENDAR_PERMISSIONS)
                }
            }
        }

        //游戏详情页游戏的玩家特权点击
        setNoRepeatClickAll(binding.task.llAbnormalWelfare) {
            // The welfare dialog opens only when the cached entity has appBtExtend data.
            appInfoEntity?.apply {
                appBtExtend?.let {
                    WelfareDialog
                        .create(this@BmAppDetailActivity, true)
                        .setWelfareIntroduction(it.welfareIntroduction)
                        .setWelfareDetails(it.welfareDetails)
                        .setVipIntroduction(it.vipIntroduction)
                        .show()
                }
            }
        }
        // 游戏详情举报
        binding.actionBar.rightBtn2?.setClickNoRepeat(1000L) {
            // The report screen needs the app entity. It receives the icon, name, download or
            // appointment count, size (skipped for H5 pages, "0MB" when the package is not valid)
            // and the target ids.
            appInfoEntity?.apply {
                app?.let {
                    EventReporter.trackEvent(
                        this@BmAppDetailActivity,
                        "应用详情-举报",
                        it.name ?: ""
                    )
                    val intent = Intent(
                        this@BmAppDetailActivity,
                        AppReportActivity::class.java
                    )
                    intent.putExtra("gameIcon", it.icon)
                    intent.putExtra("gameName", it.name)
                    if (isAppointmentEnabled) {
                        intent.putExtra("gameDownloads", extraIndexX)
                        intent.putExtra("newGame", isAppointmentEnabled)
                    } else {
                        intent.putExtra("gameDownloads", appCount?.downloadNum)
                    }

                    if ("h5_game_page" != pageType) {
                        intent.putExtra(
                            "gameSize",
                            if (AppCheckHelpers.isValid(androidPackage)) androidPackage?.sizeStr else "0MB"
                        )
                    }
                    intent.putExtra("userIcon", "")
                    intent.putExtra("targetId", it.id.toLong())
                    intent.putExtra("targetUserId", AppConstants.TARGET_USER_ID.toLong())
                    intent.putExtra("appDetails", "appDetails")
                    startActivity(intent)
                }
            }
        }
        //收藏游戏
        setNoRepeatClickAll(binding.relativeProgress.tvDetailCollection) {
            val params: MutableMap<String, String> = CommonParams
                .getPublicParamsText(
                    this@BmAppDetailActivity
                )
            params["appId"] = appId.toString()
            // Sends cancel or collect depending on the current state. The collectState observer
            // then updates the star and the state.
            if (isCollected()) {
                viewModel?.cancelCollect(params)
            } else {
                viewModel?.collect(params)
            }
        }
        // Uses a new AppInfo built by getAppInfo at click time.
        setNoRepeatClickAll(binding.relativeProgress.appDetailBottomDown) {
            detailBottomDownClicked(getAppInfo())
        }
        //头部滑动监听
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            // With a playable video, each non-zero offset sets the title and pauses the player
            // once more than 200dp of it is hidden. A zero offset leaves the title unchanged; both
            // cases return early.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                videoEntity?.apply {
                    if (videoEntity != null && !TextUtils.isEmpty(videoEntity?.url)) {
                        if (verticalOffset != 0) {
                            if (appEntity != null) {
                                // The app name appears once the header has scrolled past its own
                                // height. For example, with a 600px header an offset of −700 shows
                                // the name and −300 shows the generic title.
                                if (Math.abs(verticalOffset) > binding.appDetailsHeadView.height) {
                                    binding.actionBar.setMiddleTitle(
                                        appEntity?.name,
                                        R.color.black
                                    )
                                } else {
                                    binding.actionBar.setMiddleTitle(
                                        getString(R.string.game_details),
                                        R.color.black
                                    )
                                }
                            } else binding.actionBar.setMiddleTitle(
                                getString(R.string.game_details),
                                R.color.black
                            )
                            if (isPartiallyHidden(binding.dkPlayer)) {
                                binding.dkPlayer.pause()
                            }
                            return
                        }
                        return
                    }

                }
                when {
                    // Without a video, offsets above −(header height) keep the generic title, and
                    // the app name is shown only further up.
                    verticalOffset > -binding.appDetailsHeadView.height -> {
                        binding.actionBar.setMiddleTitle(getString(R.string.game_details), R.color.black)
                    }
                    appEntity != null -> {
                        binding.actionBar.setMiddleTitle(appEntity?.name, R.color.black)
                    }
                    else -> {
                        binding.actionBar.setMiddleTitle(getString(R.string.game_details), R.color.black)
                    }
                }
            }
        })
    }

    /**
     * initView calls this before initClicks, which attaches the report handler to the second right
     * button set up here.
     */
    private fun initActionBar(binding: ActivityAppDetailsBinding) {
        //初始化返回键
        binding.actionBar.setBackBtnResource(R.drawable.back_black)
        //初始化title
        binding.actionBar.setMiddleTitle(getString(R.string.game_details), R.color.black)
        //设置右侧按钮图标
        binding.actionBar.setRightBtnResource(R.drawable.ic_download_black)
        binding.actionBar.setRightBtn2Resource(R.drawable.ic_report_black)
        // The download icon on the right opens DownloadManagerActivity.
        binding.actionBar.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@BmAppDetailActivity, DownloadManagerActivity::class.java))
            }
        })
    }
    /**
     * loadSir and type are aliases of loadService and pageType.
     */
    private var loadSir: LoadService<*>? by this::loadService
    private var type: String? by this::pageType

    /**
     * Binds one detail response, from the cache or from the network. When appInfo is null it shows
     * EmptyPageHelper status 1. Otherwise it stores the entities, updates the header, video and
     * recommendation views, adds any missing tabs (details, gift, transaction, comment, strategy)
     * to the three parallel lists, and then refreshes the bottom bar, app info, tasks and favorite
     * star in that order.
     */
    @SuppressLint("SetTextI18n")
    fun bindGameInfo(gameInfo: GameInfoEntity) {
        gameInfo.appInfo?.let { appInfo ->

            //1. 预约按钮相关逻辑
            if (AppCheckHelpers.checkNewAppSubscription(appInfo.newAppSubscription)){ //检查新游预约
                // A valid subscription sets autoUpdate, the booking state, the end time and the
                // user count, shows the booked or unbooked button and hides the collect and option
                // entries.
                autoUpdate = true //标记当前游戏为预约状态
                defaultTab = appInfo.newAppSubscription?.state //预约状态
                appNameText = appInfo.newAppSubscription?.subscriptionEndTime ?: "" // 预约截止时间
                extraIndexX = appInfo.newAppSubscription?.subscriptionUsers ?: 0 // 预约人数
                if (defaultTab == AppConstants.FIRST_OFFSET) {
                    binding?.bottomBinding?.btnSubscription?.text = "已预约"
                    binding?.bottomBinding?.btnSubscription?.setBackgroundResource(R.drawable.bm_button_blue_white)
                } else {
                    binding?.bottomBinding?.btnSubscription?.text = "预约"
                    binding?.bottomBinding?.btnSubscription?.setBackgroundResource(
                        R.drawable.bm_gradient_ff7f2c_r22
                    )
                }
                //预约游戏隐藏收藏等入口
                binding?.bottomBinding?.tvCollect?.visibility = View.INVISIBLE
                binding?.bottomBinding?.tvBottomOption?.visibility = View.INVISIBLE
            } else {
                autoUpdate = false
                binding?.bottomBinding?.tvCollect?.visibility = View.VISIBLE
                binding?.bottomBinding?.tvBottomOption?.visibility = View.VISIBLE
            }
            binding?.bottomBinding?.rlBottomBar?.visibility = View.VISIBLE

            //2. 提取安卓包信息以及游戏应用详细信息
            packageEntity = if (appInfo.androidPackage == null) {
                // A missing Android package becomes an empty entity, so packageEntity is never
                // null after a bind.
                AppPackageEntity()
            } else {
                appInfo.androidPackage
            }
            appEntity = appInfo.app
            scriptEntity = appInfo.appScript

            //缓存游戏版本号
            CacheStore.get(this)
                .put(appId + "version", appInfo.resultVersion.toString(), 10)

            // appEntity is set above before setupVideoPlayer, which uses the app name as the video
            // title.
            videoEntity = appInfo.appVideo
            setupVideoPlayer(videoEntity)
            packageHEntity = appInfo.appPackageH5
            // On non-H5 pages with a valid H5 package, the H5 play button and tip are shown when
            // there is an H5 download URL or a valid Android package. A valid Android package also
            // hides the download frame.
            if ("h5_game_page" != type && AppCheckHelpers.checkAppPackageH5(packageHEntity)) {
                if (!TextUtils.isEmpty(packageHEntity?.downloadUrl)) {
                    //安卓包检查
                    if (AppCheckHelpers.checkAppPackage(appInfo.androidPackage)) {
                        binding?.bottomBinding?.flDownload?.visibility = View.GONE
                        autoInstall = true
                    }
                    binding?.bottomBinding?.btnH5Play?.visibility = View.VISIBLE
                    binding?.bottomBinding?.tvH5Tip?.visibility = View.VISIBLE
                } else if (AppCheckHelpers.checkAppPackage(appInfo.androidPackage)) {
                    autoInstall = true
                    binding?.bottomBinding?.flDownload?.visibility = View.GONE
                    binding?.bottomBinding?.btnH5Play?.visibility = View.VISIBLE
                    binding?.bottomBinding?.tvH5Tip?.visibility = View.VISIBLE
                } else {
                    binding?.bottomBinding?.btnH5Play?.visibility = View.GONE
                    binding?.bottomBinding?.tvH5Tip?.visibility = View.GONE
                }
            }
            // 游戏详情页-编辑推荐、功能特征、上传指南
            val appDetail = appInfo.appDetail
            if (appDetail != null) {
                val recommend = appDetail.recommend
                val modifications = appDetail.features
                if (!TextUtils.isEmpty(recommend)) {
                    binding?.recommendBinding?.llRecommend?.visibility = View.VISIBLE
                    binding?.recommendBinding?.tvRecommend?.text =
                        NumberUtils.toDisplayText(recommend)
                } else {
                    binding?.recommendBinding?.llRecommend?.visibility = View.GONE
                }
                /*功能特性的展开*/
                if (!TextUtils.isEmpty(modifications)) {
                    binding?.modificationBinding?.rlFeatures?.visibility = View.VISIBLE
                    // FeaturesTextUpdater is posted on the features view 100ms later.
                    binding?.modificationBinding?.tvFeatures?.postDelayed(FeaturesTextUpdater(appDetail, this, gameInfo), 100)
                    // For the category equal to SECOND_OFFSET, the upload tip shows the
                    // "game_remind" preference when it is set, and the default string otherwise.
                    if (appEntity?.categoryId == AppConstants.SECOND_OFFSET) {
                        binding?.modificationBinding?.tvUploadTips?.visibility = View.VISIBLE
                        if (TextUtils.isEmpty(PrefsCache.getString("game_remind"))) {
                            binding?.modificationBinding?.tvUploadTips?.text = getString(R.string.game_details_upload_tips)
                        } else {
                            binding?.modificationBinding?.tvUploadTips?.text = "温馨提示：" + PrefsCache.getString("game_remind")
                        }
                    }
                } else {
                    if (appEntity?.categoryId == AppConstants.SECOND_OFFSET) {
                        binding?.modificationBinding?.run {
                            rlFeatures.visibility = View.VISIBLE  //功能特性的整体显示
                            tvFeaturesTitle.text = getString(R.string.warm_prompt)  //功能特点的标题
                            tvFeatures.visibility = View.GONE
                            tvUploadTips.visibility = View.VISIBLE
                        }
                        if (TextUtils.isEmpty(PrefsCache.getString("game_remind"))) {
                            binding?.modificationBinding?.tvUploadTips?.text =
                                getString(R.string.game_details_upload_contact)
                        } else {
                            binding?.modificationBinding?.tvUploadTips?.text = PrefsCache.getString("game_remind")
                        }
                    } else {
                        binding?.modificationBinding?.rlFeatures?.visibility = View.GONE
                    }
                }
            }

            // The details tab is appended once and keeps index 0 unless something is inserted
            // before it.
            if (!getTabTitles().contains(getString(R.string.details))) {
                getTabTitles().add(getString(R.string.details))
                getTabCounts().add(AppConstants.DEFAULT_LONG_VALUE.toString())
                createFragments().add(
                    AppDetailsTailFragment.newInstance(
                        gameInfo,
                        type
                    )
                )
            }
            if (autoUpdate) { //预约游戏
                // Subscribed games get only a gift tab, added once whenever peripheral data
                // exists, even with zero gifts.
                if (gameInfo.peripheralInfo != null && !getTabTitles().contains(
                        getString(R.string.gift)
                    )
                ) {
                    getTabTitles().add(
                        AppConstants.FIRST_OFFSET,
                        getString(R.string.gift)
                    )
                    getTabCounts().add(
                        AppConstants.FIRST_OFFSET,
                        gameInfo.peripheralInfo?.giftBagNum.toString() + ""
                    )
                    createFragments().add(
                        AppConstants.FIRST_OFFSET,
                        AppDetailsGiftTabFragment.newInstance(
                            appInfo.app,
                            appInfo.androidPackage,
                            autoUpdate,
                            !TextUtils.isEmpty(type)
                        )
                    )
                }
            } else {
                if (!getTabTitles().contains(getString(R.string.comment)) && !autoUpdate) {
                    // First bind: the comment tab is appended with the formatted reply count, or
                    // "0" without peripheral data.
                    peripheralInfo = gameInfo.peripheralInfo
                    getTabTitles().add(getString(R.string.comment))
                    //评论数统计
                    getTabCounts().add(if (gameInfo.peripheralInfo == null) "0" else formatCount(gameInfo.peripheralInfo?.commentReplyCount ?: AppConstants.DEFAULT_LONG_VALUE))
                    commentFragment = AppDetailsCommentFragment.newInstance(
                        NumberUtils.toInt(appId, 0)
                    )
                    commentFragment?.let {
                        createFragments().add(it)
                    }
                } else {
                    // Later binds update the comment count in place. Its index is size −
                    // SECOND_OFFSET when a strategy tab exists after it, and size − FIRST_OFFSET
                    // otherwise. The following cast of fragment 0 to AppDetailsTailFragment
                    // requires the details tab to still be first.
                    peripheralInfo = gameInfo.peripheralInfo
                    if (getTabTitles().contains(getString(R.string.strategy))) {
                        getTabCounts()[createFragments().size - AppConstants.SECOND_OFFSET] =
                            if (gameInfo.peripheralInfo == null) "0" else formatCount(
                                gameInfo.peripheralInfo?.commentReplyCount ?: AppConstants.DEFAULT_LONG_VALUE
                            )
                    } else if (!autoUpdate) {
                        getTabCounts()[createFragments().size - AppConstants.FIRST_OFFSET] =
                            if (gameInfo.peripheralInfo == null) "0" else formatCount(
                                gameInfo.peripheralInfo?.commentReplyCount ?: AppConstants.DEFAULT_LONG_VALUE
                            )
                    }
                    (createFragments()[0] as AppDetailsTailFragment).bindPeripheralInfo(gameInfo.peripheralInfo)
                }
                // Gift and transaction tabs are inserted once each when their counts are positive.
                // Titles, counts and fragments are always inserted at the same index so the lists
                // stay parallel.
                if (gameInfo.peripheralInfo != null) {
                    // 礼包标签
                    if ((gameInfo.peripheralInfo?.giftBagNum ?: 0) > 0 && !getTabTitles().contains(
                            getString(R.string.gift)
                        )
                    ) {
                        getTabTitles().add(
                            AppConstants.FIRST_OFFSET,
                            getString(R.string.gift)
                        )
                        getTabCounts().add(
                            AppConstants.FIRST_OFFSET,
                            gameInfo.peripheralInfo?.giftBagNum.toString() + ""
                        )
                        createFragments().add(
                            AppConstants.FIRST_OFFSET,
                            AppDetailsGiftTabFragment.newInstance(
                                appInfo.app,
                                appInfo.androidPackage,
                                autoUpdate,
                                !TextUtils.isEmpty(type)
                            )
                        )
                    }
                    // 交易标签
                    if ((gameInfo.peripheralInfo?.transactionNum ?: 0) > 0 && (gameInfo.peripheralInfo?.giftBagNum ?: 0) > 0 && !getTabTitles().contains(
                            getString(R.string.transaction)
                        )
                    ) {
                        // With gifts present, the transaction tab goes to SECOND_OFFSET; without
                        // gifts, to FIRST_OFFSET.
                        getTabTitles().add(
                            AppConstants.SECOND_OFFSET,
                            getString(R.string.transaction)
                        )
                        getTabCounts().add(
                            AppConstants.SECOND_OFFSET,
                            gameInfo.peripheralInfo?.transactionNum.toString() + ""
                        )
                        createFragments().add(
                            AppConstants.SECOND_OFFSET,
                            AppDetailsTransactionFragment.newInstance(if (appInfo.app != null) (appInfo.app?.taurusGameId ?: 0L) else 0L)
                        )
                    } else if ((gameInfo.peripheralInfo?.transactionNum ?: 0) > 0 && !getTabTitles().contains(
                            getString(R.string.transaction)
                        )
                    ) {
                        getTabTitles().add(
                            AppConstants.FIRST_OFFSET,
                            getString(R.string.transaction)
                        )
                        getTabCounts().add(
                            AppConstants.FIRST_OFFSET,
                            gameInfo.peripheralInfo?.transactionNum.toString() + ""
                        )
                        createFragments().add(
                            AppConstants.FIRST_OFFSET,
                            AppDetailsTransactionFragment.newInstance(if (appInfo.app != null) (appInfo.app?.taurusGameId ?: 0L) else 0L)
                        )
                    }
                }
            }
            // The strategy tab is added only if the forum data arrived before this bind. Otherwise
            // onForumsLoaded adds its own tab when the data comes.
            if (TextUtils.equals(
                    "on",
                    appInfo.app?.forumSwitch
                ) && forumModel != null && !getTabTitles().contains(
                    getString(R.string.strategy)
                )
            ) {
                getTabTitles().add(getString(R.string.strategy))
                // A post count of "0" stores "" so the badge is hidden. Any other text is parsed,
                // with 0 on failure, and formatted.
                getTabCounts().add(
                    if (forumModel?.b_forum?.post_num != "0") formatCount(
                        NumberUtils.toLong(
                            forumModel?.b_forum?.post_num,
                            0L
                        )
                    ) else ""
                )
                communityFragment = AppDetailsCommunityFragment.newInstance(
                    appId,
                    forumModel
                )
                communityFragment?.let {
                    createFragments().add(it)
                }
            }
            //需要保证stab和viewpager能正常展示所有fragment view
            dynamicPageAdapter?.also {
                // Later binds pass the updated list to the existing pager adapter and redraw the
                // tab strip.
                it.setFragments(createFragments())
                indicatorAdapter?.notifyDataSetChanged()
            }?: kotlin.run {
                //初始化viewpager
                dynamicPageAdapter = BmDynamicPageAdapter(
                    supportFragmentManager,
                    createFragments()
                )
                //初始化头部 tab
                initMagicIndicator()
                // An off-screen limit of 4 keeps up to four pages on each side alive, so switching
                // tabs keeps their fragments.
                binding?.detailViewPager?.offscreenPageLimit = 4
                binding?.detailViewPager?.adapter = dynamicPageAdapter
            }
            /*控制下载按钮状态*/
            setAppStatus()
            // bindAppInfo sets discountInfo and packageTag, which bindTaskInfos below reads, so
            // this order is required.
            bindAppInfo(gameInfo.appInfo)
            binding?.headerView?.setAppComment(
                appEntity?.categoryId ?: 0,
                AppConstants.DEFAULT_LONG_VALUE.toLong(),
                gameInfo.peripheralInfo?.targetStatistics
            )
            /*绑定任务数据*/
            bindTaskInfos(gameInfo.peripheralInfo?.taskInfoVos)

            //控制收藏按钮初始状态
            flag = gameInfo.peripheralInfo?.favorite ?: false
            // The star reflects the favorite flag written through flag into mIsCollected, and is
            // sized 28dp.
            val drawable = ContextCompat.getDrawable(
                this, if (flag) {
                    R.drawable.app_collected_star
                } else {
                    R.drawable.app_collect_star
                }
            )
            drawable?.setBounds(
                0, 0, DensityUtils.dp2px(28f),
                DensityUtils.dp2px(28f)
            )
            binding?.bottomBinding?.tvCollect?.compoundDrawablePadding = DensityUtils.dp2px(2f)
            binding?.bottomBinding?.tvCollect?.setCompoundDrawables(null, drawable, null, null)
        } ?: EmptyPageHelper.showEmptyView(this, loadSir, 1, true)
    }

    /**
     * Chooses between the install layout and the open layout. Install shows only when a speed or
     * script URL exists, the app is neither in state 5 nor openable, state is −1 with appstatus 0,
     * and there is no H5 download URL. For example, an H5 URL present there gives open. The action
     * button is always hidden.
     */
    fun updateBottomButtons(appInfo: AppInfo) {

        if (packageEntity == null || (packageEntity?.speedUrl.isNullOrEmpty() && scriptEntity?.url.isNullOrEmpty())) {
            binding?.bottomBinding?.installLayout?.visibility = View.GONE
            binding?.bottomBinding?.openLayout?.visibility = View.VISIBLE
        } else if (appInfo.state == 5 || AppIdUtils.isOpenable((appEntity?.id ?: 0).toLong())) {
            binding?.bottomBinding?.installLayout?.visibility = View.GONE
            binding?.bottomBinding?.openLayout?.visibility = View.VISIBLE
        } else if (appInfo.state == -1 && appInfo.appstatus == 0) {

            if (AppCheckHelpers.isEmpty(packageHEntity) || packageHEntity?.downloadUrl.isNullOrEmpty()) {
                binding?.bottomBinding?.installLayout?.visibility = View.VISIBLE
                binding?.bottomBinding?.openLayout?.visibility = View.GONE
            } else {
                binding?.bottomBinding?.installLayout?.visibility = View.GONE
                binding?.bottomBinding?.openLayout?.visibility = View.VISIBLE
            }
        } else {
            binding?.bottomBinding?.installLayout?.visibility = View.GONE
            binding?.bottomBinding?.openLayout?.visibility = View.VISIBLE
        }
        binding?.bottomBinding?.actionButton?.visibility = View.GONE
    }

    /**
     * Accessors for collaborating classes. refreshTabs opens PostCommentActivity, and the
     * two-argument updateDownloadButton ignores its view and does nothing without a progress
     * button.
     */
    fun getLoadService() = loadService
    fun getAppInfoEntity() = appInfoEntity
    fun setAppInfoEntity(entity: AppInfoEntity?) { appInfoEntity = entity }
    fun getAppId() = appId
    fun initDownloadStatus() = initDownStatus()
    fun getPackageEntity() = packageEntity
    fun getCurrentTab() = currentTab
    fun getAppUrlText() = pageType
    fun refreshTabs() = openPostComment()
    fun updateDownloadButton(entity: AppPackageEntity, view: View) = appDetailProgressButton?.let { handleDownload(entity, it) }

    /**
     * Lets callers set the flag that onPlayStateChanged uses for muting.
     */
    fun setLoaded(loadRequested: Boolean) {
        isLoadRequested = loadRequested
    }

    /**
     * Only runs for a non-empty video URL. It creates a new controller, loads the thumbnail (or
     * the video URL when no thumbnail exists) into it, sets portrait mode for "vertical", starts
     * playback only on Wi-Fi and registers this activity for state callbacks.
     */
    private fun setupVideoPlayer(appVideoEntity: AppVideoEntity?) {
        if (AppCheckHelpers.isNotEmpty(appVideoEntity) && !appVideoEntity?.url.isNullOrEmpty()) {
            binding?.cardView?.visibility = View.VISIBLE
            fullScreenController = FullScreenRotateMatchController(this)
            fullScreenController?.setTitle(appEntity?.name, false)
            binding?.videoPlayer?.setVideoController(fullScreenController)
            binding?.videoPlayer?.setScreenScaleType(1)
            binding?.videoPlayer?.setUrl(appVideoEntity?.url)
            if (!appVideoEntity?.thumbnail.isNullOrEmpty()) {
                ImageHelper.loadImageAltSized(this, appVideoEntity?.thumbnail, fullScreenController?.getThumb(), R.color.color_f4f4f4)
            } else {
                ImageHelper.loadImageAltSized(this, appVideoEntity?.url, fullScreenController?.getThumb(), R.color.color_f4f4f4)
            }

            //根据视频展示方式设置是否竖屏
            fullScreenController?.setPortrait(TextUtils.equals("vertical", appVideoEntity?.displayWay))

            if (BmNetWorkUtils.isWifiConnected()) {
                binding?.videoPlayer?.start()
            }

            binding?.videoPlayer?.addOnStateChangeListener(this)
        }
    }

    /**
     * Fills the header and welfare views from entity. It returns at once for null. It also stores
     * discountInfo and packageTag, which bindTaskInfos reads later, and the support-tag flags.
     */
    @SuppressLint("SetTextI18n")
    private fun bindAppInfo(entity: AppInfoEntity?) {
        if (entity == null) return
        getBinding()?.headerView?.visibility = View.VISIBLE
        val appEntity = entity.app

        appEntity?.let { app ->
            getBinding()?.headerView?.setAppIcon(app.icon, entity.appCornerMarks)
            getBinding()?.headerView?.setAppName(app.name)
            appIdText = app.name

            val androidPackage = entity.androidPackage

            androidPackage?.let {
                if ("h5_game_page" != pageType) {
                    getBinding()?.headerView?.setAppSize(it.sizeStr)
                }
                getBinding()?.headerView?.setOfficialAppointment(it.packageName, isBindPackage)
            }

            // Counts of 10000 or more are shown in units of 万 with one decimal: 12345 becomes
            // "1.2万人预约". Smaller counts are shown as they are.
            if (autoUpdate) {// 显示预约人数
                if (extraIndexX >= 10000) {
                    val decimalFormat = DecimalFormat("0.0")
                    val av_downloadNum =
                        "" + decimalFormat.format(1.0 * extraIndexX / 10000.0) + "万人预约"
                    getBinding()?.headerView?.setDownCount(
                        av_downloadNum,
                        extraIndexX,
                        androidPackage?.version ?: "",
                        app.categoryId
                    )
                } else {
                    getBinding()?.headerView?.setDownCount(
                        extraIndexX.toString() + "人预约",
                        extraIndexX,
                        androidPackage?.version ?: "",
                        app.categoryId
                    )
                }
            } else {// 显示在玩人数

                entity.appCount?.let {
                    // H5 pages show h5PlayNum, others downloadNum. The H5 count is also used when
                    // the start-play button is visible and the download frame is gone.
                    var av_downloadNum = if ("h5_game_page" == pageType) {
                        it.h5PlayNum
                    } else {
                        it.downloadNum
                    }

                    val llDownload = getBinding()?.bottomBinding?.btnStartPlay
                    val llLoader = getBinding()?.bottomBinding?.flDownload

                    if (llDownload?.visibility == View.VISIBLE && llLoader?.visibility == View.GONE){
                        av_downloadNum = it.h5PlayNum
                    }
                    if (av_downloadNum >= 10000) {
                        val decimalFormat = DecimalFormat("0.0")
                        val playCountText =
                            "" + decimalFormat.format(1.0 * av_downloadNum / 10000.0) + "万人在玩"
                        getBinding()?.headerView?.setDownCount(
                            playCountText,
                            av_downloadNum,
                            androidPackage?.version ?: "",
                            app.categoryId
                        )
                    } else {
                        getBinding()?.headerView?.setDownCount(
                            "${av_downloadNum}人在玩",
                            av_downloadNum,
                            androidPackage?.version ?: "",
                            app.categoryId
                        )
                    }

                    // The heat value comes from the same count entity.
                    getBinding()?.headerView?.setDegreeHeat(it.getHeatNumber())
                }

            }
        }

        var isNewGiftTag = false

        entity.discountAndAmountInfo?.let {

            discountInfo = it

            // A discount above AMOUNT_NONE shows the discount tag and marks isNewGiftTag, which
            // later forces the rebate tag to type 2.
            if(it.discount > AppConstants.AMOUNT_NONE){
                getBinding()?.headerView?.setAppDiscount(it.discount.toString())
                isNewGiftTag = true
            }else{
                getBinding()?.headerView?.hideAppDiscount()
            }


            if (it.faceAmountSum > AppConstants.AMOUNT_NONE){
                getBinding()?.welfareBinding?.llWelfareRoot?.visibility = View.VISIBLE
                getBinding()?.welfareBinding?.llVoucher?.visibility = View.VISIBLE
                getBinding()?.welfareBinding?.tvVoucher?.text = "送${it.faceAmountSum}元代金券"

            }else{
                getBinding()?.welfareBinding?.llVoucher?.visibility = View.GONE
                // With no voucher, the welfare root is set to GONE only if it is not already
                // visible, so a root opened by other content stays.
                if(getBinding()?.welfareBinding?.llWelfareRoot?.visibility != View.VISIBLE){
                    getBinding()?.welfareBinding?.llWelfareRoot?.visibility = View.GONE
                }

            }


        }?: run {
            getBinding()?.headerView?.hideAppDiscount()
            getBinding()?.welfareBinding?.llVoucher?.visibility = View.GONE
        }


        if (AppCheckHelpers.AppPackageChecker.isNotNull(entity.appBtExtend) && !TextUtils.isEmpty(
                entity.appBtExtend?.welfareKeyword
            )
        ) {

            // With both a welfare keyword and a positive voucher sum, the divider is shown and the
            // task row hidden.
            if (AppCheckHelpers.AppPackageChecker.isNotNull(discountInfo) && (discountInfo?.faceAmountSum ?: AppConstants.AMOUNT_NONE) > AppConstants.AMOUNT_NONE){
                getBinding()?.welfareBinding?.viewDivider?.visibility = View.VISIBLE
                getBinding()?.welfareBinding?.llTask?.visibility = View.GONE

            }
            // packageTag is set here only when a keyword exists. A missing keyword keeps the
            // previous value.
            packageTag = entity.appBtExtend?.welfareKeyword
            getBinding()?.welfareBinding?.llWelfareRoot?.visibility = View.VISIBLE
            getBinding()?.welfareBinding?.llWelfareKeyword?.visibility = View.VISIBLE
            getBinding()?.welfareBinding?.tvWelfareKeyword?.text = entity.appBtExtend?.welfareKeyword
        }else{
            getBinding()?.welfareBinding?.llWelfareKeyword?.visibility = View.GONE
        }


        if (!isNewGiftTag){

            entity.appDetail?.let {
                // Without a discount tag, rebate type 0 is used for recharge rebates, 1 for auto
                // rebates and 2 (empty) for none.
                if (it.existRechargeRebated == AppConstants.FLAG_YES){
                    getBinding()?.headerView?.setApplyRebate(0,it.highestRebate)
                }else if (it.existAutoRebated == AppConstants.FLAG_YES){
                    getBinding()?.headerView?.setApplyRebate(1,it.highestRebate)
                }else{
                    getBinding()?.headerView?.setApplyRebate(2,"")
                }


            }?: run {
                getBinding()?.headerView?.setApplyRebate(2,"")
            }
        }else{
            getBinding()?.headerView?.setApplyRebate(2,"")
        }



        // The elvis operator binds tighter than `>`, so a null keyword list counts as size 0.
        // Keywords replace the support tags; without keywords, the tags are built from the app and
        // detail flags.
        if(entity.appKeywords?.size?:0 > 0){
            getBinding()?.headerView?.addKeywordViews(entity.appKeywords)
        }else{
            entity.app?.let {
                if (it.startMode == AppConstants.FLAG_YES) isShowing = true
                foreignAcceleratorMode = it.startForeignAccelerator
            }

            entity.appDetail?.let {
                cloudArchiveSupport = it.supportCloudArchive
                if (it.needGoogleFramework == AppConstants.FLAG_YES) isLoaded = true
                if (it.needSixtyFourSign == AppConstants.FLAG_YES) isBottomVisible = true

            }

            getBinding()?.headerView?.setSupportTags(isShowing, cloudArchiveSupport, isLoaded, isBottomVisible, foreignAcceleratorMode)

        }
    }

    /**
     * Backing lists of all tab title and fragment accessors. They are created on first access and
     * never replaced, so every alias edits the same list.
     */
    private val titleLazy: Lazy<MutableList<String>> = lazy { ArrayList<String>() }
    private val fragmentLazy: Lazy<MutableList<Fragment>> = lazy { ArrayList<Fragment>() }

    /**
     * With a speed URL, state 5 downloads directly. Otherwise a version dialog is shown, and info
     * is captured when it opens, not when the user clicks. Without a speed URL,
     * detailBottomDownClicked gets a new getAppInfo().
     */
    private fun handleDownload(entity: AppPackageEntity, button: AppDetailProgressButton) {
        val info: AppInfo = getAppInfo()
        if (TextUtils.isEmpty(entity.getSpeedUrl()).not()) {
            // 有加速链接时，未处于状态 5 则弹窗选择版本
            if (info.getState() == 5) {
                detailBottomDownClicked(info)
            } else {
                DialogFactory.showChoiceDialog(
                    this,
                    "请选择版本",
                    "官方版",
                    "加速版",
                    object : CommonDialog.DialogClickListener {
                        override fun onViewClick(dialog: CommonDialog?, which: Int) {
                            // Value 3 downloads info as built by getAppInfo. Value 2 first
                            // switches it to the package's downloadUrl with sign "0".
                            if (which == 3) {
                                // State 2 only shows a toast and starts nothing.
                                if (info.getState() == 2) {
                                    ToastUtils.showToast(this@BmAppDetailActivity, getString(R.string.downloadhint))
                                } else {
                                    //关联虚拟用户手动卸载的app
                                    if (info.getAppstatus() == 2) {
                                        // Same uninstall check as detailBottomDownClicked: the
                                        // status is reset to 0 and posted sticky, and nothing is
                                        // downloaded.
                                        val isAppExist = AppInstallChecker.isInstalled(this@BmAppDetailActivity, info.getApppackagename())
                                        val isSandboxExist = Sandbox.isAppInstalled(info.getApppackagename())
                                        if (!isAppExist && !isSandboxExist) {
                                            ToastUtils.showToast(this@BmAppDetailActivity, "发现您已经卸载该应用，请重新安装")
                                            info.setAppstatus(0)
                                            EventBus.getDefault().postSticky(ObjectBox(info))
                                            return
                                        }
                                    }
                                    AppDownloadHelper.openDownload(this@BmAppDetailActivity, info, button, null)
                                }
                            } else if (which == 2) {
                                if (info.getState() == 2) {
                                    ToastUtils.showToast(this@BmAppDetailActivity, getString(R.string.downloadhint))
                                } else {
                                    // 关联虚拟用户手动卸载的app
                                    if (info.getAppstatus() == 2) {
                                        val isAppExist = AppInstallChecker.isInstalled(this@BmAppDetailActivity, info.getApppackagename())
                                        val isSandboxExist = Sandbox.isAppInstalled(info.getApppackagename())
                                        if (!isAppExist && !isSandboxExist) {
                                            ToastUtils.showToast(this@BmAppDetailActivity, "发现您已经卸载该应用，请重新安装")
                                            info.setAppstatus(0)
                                            EventBus.getDefault().postSticky(ObjectBox(info))
                                            return
                                        }
                                    }
                                    info.setDownloadUrl(entity.getDownloadUrl())
                                    info.setSign("0")
                                    AppDownloadHelper.openDownload(this@BmAppDetailActivity, info, button, null)
                                }
                            }
                        }
                    })
                    .show()
            }
        } else {
            // 无加速链接，正常下载
            detailBottomDownClicked(getAppInfo())
        }
    }

    /**
     * 判断 View 是否有超过 200dp 的高度不可见
     */
    private fun isPartiallyHidden(view: View): Boolean {
        // The view counts as hidden when its visible height is more than 200dp less than its
        // measured height, or when no part is visible. For example, at 3x a 900px view with 250px
        // visible is hidden, since 250 < 900 − 600.
        val height200dp = DensityUtils.dpToPx(this, 200f)
        val rect = Rect()
        return if (view.getGlobalVisibleRect(rect)) {
            rect.height() < view.measuredHeight - height200dp
        } else {
            true
        }
    }

    /**
     * 更新下载按钮状态
     */
    fun updateDownloadButton(info: AppInfo) {
        // The progress bar shows only for an active download. updateBottomBar then runs before the
        // progress and status update.
        when {
            DownloadStateChecker.isActive(info.state, info.appstatus) -> {
                binding?.bottomBinding?.downloadButton?.setProgressBarVisibility(View.VISIBLE)
            }
            else -> {
                binding?.bottomBinding?.downloadButton?.setProgressBarVisibility(View.GONE)
            }
        }
        updateBottomBar()
        binding?.bottomBinding?.downloadButton?.setProgress(info.progress)
        binding?.bottomBinding?.downloadButton?.updateStatus(info)
    }

    /**
     * Stores the forum data. When the bound app has forumSwitch "on" and data exists, it appends a
     * "攻略" tab once. forumModel is non-null only when info and its data are, so a count text is
     * always appended alongside the title and fragment.
     */
    override fun onForumsLoaded(info: ForumsInfo?) {
        // 保存社区数据模型
        forumModel = info?.data
        if (appEntity != null) {
            if (TextUtils.equals("on", appEntity!!.forumSwitch)) {
                // 展示社区tab
                if (forumModel != null) {
                    if (!titleList().contains("攻略")) {
                        titleList().add("攻略")
                        if (info != null && info.data != null) {
                            numberList().add(
                                if (info.data.b_forum?.post_num.equals("0")) "" else
                                    formatCount(NumberUtils.parseCount(info.data.b_forum?.post_num, 0L)))
                        }

                        // The new community fragment replaces communityFragment, which
                        // onActivityResult reloads on result code 1002.
                        communityFragment = AppDetailsCommunityFragment.newInstance(appId, forumModel)

                        if (communityFragment != null) {
                            fragmentList().add(communityFragment!!)
                        }

                        dynamicPageAdapter?.setPages(fragmentList())
                        indicatorAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onTopicsLoaded(info: TopicListInfo?) = Unit

    /**
     * A message whose state and speech_state match the two app.config2 constants starts
     * RealAuthenticationPostDialog with request 4002. Any other message is shown as a toast.
     */
    override fun onMsgLoaded(info: MsgInfo?) {
        if (info != null) {
            if (info.state == app.config2.AppConstants.initialState && info.speech_state == app.config2.AppConstants.currentState) {
                //需要实名认证  跳转到实名认证页面进行实名认证
                val intent = Intent(this, RealAuthenticationPostDialog::class.java)
                intent.putExtra("moduleCode", "community_real_name_type")
                startActivityForResult(intent, 4002)
            } else {
                ToastUtils.showShortCompat(this, info.msg)
            }
        }
    }

    override fun onAuditLoaded(bean: AuditBean?) = Unit

    /**
     * These interface callbacks need no action on this screen.
     */
    override fun onStart(platform: SHARE_MEDIA) = Unit

    override fun onStatFailed(message: String?) = Unit

    override fun onStatSuccess(message: String?) = Unit

    override fun onListEnd(message: String?) = Unit

    override fun hideLoading() = Unit

    override fun showError(msg: String?) = Unit

    override fun showLoading(msg: String?) = Unit

    /**
     * Counts below 10000 are shown as they are. Larger counts are divided by 10000 with one
     * decimal and "万": 9999 gives "9999" and 12345 gives "1.2万".
     */
    private fun formatCount(number: Number): String {
        val count = number.toLong()
        return if (count < 10000) {
            count.toString()
        } else {
            val df = DecimalFormat("0.0")
            df.format(1.0 * count / 10000) + "万"
        }
    }

    /**
     * Every tab accessor returns one of three shared lists, so an edit through any name is seen
     * through all the others.
     */
    private fun fragmentList() = fragmentLazy.value

    private fun numberList() = number

    /** The tabs' fragments, titles and counts: the same lists as fragment, title and number. */
    private fun createFragments() = fragmentLazy.value

    private fun getTabTitles() = titleLazy.value

    private fun getTabCounts() = number

    private fun titleList() = titleLazy.value

    override fun onPlayerStateChanged(playerState: Int) {
    }

}

// The layout's ids under the names this screen uses.
private val ActivityAppDetailsBinding.bottomBinding get() = relativeDown
private val ActivityAppDetailsBinding.welfareBinding get() = welfareTask
internal val ActivityAppDetailsBinding.modificationBinding get() = includeModification
private val ActivityAppDetailsBinding.recommendBinding get() = recommend
private val ActivityAppDetailsBinding.headerView get() = appDetailsHeadView
private val ActivityAppDetailsBinding.detailViewPager get() = appDetailVp
private val ActivityAppDetailsBinding.videoPlayer get() = dkPlayer
private val ActivityAppDetailsBinding.magicIndicator get() = appDetailsMagic
private val ActivityAppDetailsBinding.addPostIcon get() = ivAddPost
/**
 * relativeProgress is the same view as bottomBinding, so click setup and bottom-bar updates act on
 * one layout.
 */
internal val ActivityAppDetailsBinding.relativeProgress get() = relativeDown
/**
 * task is the same view as welfareBinding.
 */
private val ActivityAppDetailsBinding.task get() = welfareTask
private val ActivityAppDetailsBinding.rootLayout get() = root
private val ActivityAppDetailsBinding.reminderLayout get() = relativeReminder
private val ActivityAppDetailsBinding.lineView get() = viewLine
private val ActivityAppDetailsBinding.detailHint get() = mod64Hint
/**
 * appDetailsHeader is the same view as headerView.
 */
private val ActivityAppDetailsBinding.appDetailsHeader get() = appDetailsHeadView
private val ActivityAppDetailsBinding.appBar get() = detailAppbar
