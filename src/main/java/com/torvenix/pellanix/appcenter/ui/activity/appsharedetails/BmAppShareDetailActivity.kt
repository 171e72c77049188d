/*
 * Shows the detail screen for a shared app. It reads the app id and flags from the launching
 * intent, asks AppDetailVM for the app's data, then fills a header, a share card and a pager. The
 * pager has a details tab and, when peripheral data exists, a comments tab. Download state arrives
 * through updateProgress, handleExcption and EventBus events and drives the bottom bar, which
 * swaps between a download button and a comment button based on the selected tab and install
 * state. Share results come back through the UMShareListener callbacks and onActivityResult.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.AppShareInfo
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.data.event.RewardSuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityAppShareDetailsBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppShareDetailsFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmAppDetailTransitionPagerTitleView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity
import com.torvenix.pellanix.basecommons.utils.setFragmentAdapter
import com.torvenix.pellanix.basecommons.utils.singleClick
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import app.sandbox.Sandbox as AppSpaceHelper
import app.core.common.base.config.DataBindingConfig
import app.core.base.common.ui.click.NoDoubleClickListener
import app.common.util.ImageHelper as ImageLoadUtils
import lib.app.common.base.utils.PublicParamsUtils
import app.common.util.ToastUtils
import app.common.util.PrefsCache
import app.common.util.EventReporter as TrackUtils
import app.common.util.AppInfoUtils as VersionUtils
import lib.app.ui.dialog.DialogUtils
import shared.core.common.base.widget.dialog.HintDialog
import shared.core.common.kit.CommonConstants
import app.base.common.utils.check.ObjectUtils
import app.prefs.UserManager as SystemUserCache
import app.prefs.NumberUtils as TextParseUtils
import app.util.holder.ObjectBox as AppStatusEvent
import app.util.holder.ObjectHolder as DownloadRefreshEvent
import sdk.ad.core.util.DisplayUtils
import app.common.base.utils.page.EmptyPageHelper as LoadSirUtils
import app.common.util.ShareHelper as ShareToastUtils
import com.torvenix.pellanix.BR
import shared.core.download.data.event.TaskEvent
import shared.core.download.logic.AppInfoBiz
import shared.core.download.logic.AppInstallUtils
import shared.core.download.logic.AppStateUtils
import shared.core.download.logic.AppStatusUtils
import app.shared.download.task.DownloadTaskManager
import shared.core.download.record.DownloadRecords
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 应用分享详情页
 */
@Suppress("UNCHECKED_CAST")
@Route(path = "/appCenter/BmAppShareDetailActivity")
class BmAppShareDetailActivity : BaseObserverFragmentActivity<ActivityAppShareDetailsBinding>(), UMShareListener {

    /** 应用ID */
    internal var appId: String? = null
    /**
     * Read from the "isMyShare" extra. Audit reasons in bindShareInfo appear only when it is true,
     * and bindHeader passes it to setShareStatus.
     */
    private var isMyShare = false //是否是我的分享进来的
    /**
     * Read from the "newDetails" extra. When it is true and upgrade records exist, bindAppInfo
     * shows the first record's features. It is also handed to AppShareDetailsFragment.newInstance.
     */
    private var isNewDetails = false
    /**
     * Registered on loadContainer by onLoadOnClick, which must run before any showCallback call,
     * since until then this is null and the safe calls on it do nothing.
     */
    private var loadService: LoadService<*>? = null

    /**
     * Set together with app and biuApp in bindAppInfo before setAppStatus, because getAppInfo
     * builds the download AppInfo from this package and returns an empty AppInfo while it is null.
     */
    internal var appPackage: AppPackageEntity? = null
    internal var app: AppEntity? = null
    private var biuApp: BiuAppEntity? = null
    /**
     * Starts from the server's favorite flag in bindPeripheralInfo and follows collectState
     * afterwards. The collect click passes it to the view model, and onDestroy sets result
     * CommonConstants.ZERO only when it is false.
     */
    internal var isFavorite = false
    /**
     * Kept so refreshCommentCount can rebuild the comment badge from the count of the last load.
     */
    private var peripheralInfo: PeripheralInformationEntity? = null
    /**
     * Copied once from tabTypeValue in initView. In setAppStatus, ONE, TWO and THREE each pick a
     * different rule for the comment button label, and any other value changes nothing.
     */
    internal var tabType = 0
    /** The comment limit the server sets ("comment_authority_list", as in the app details screen). */
    private val tabTypeValue: Int
        get() = TextParseUtils.toInt(PrefsCache.getString("comment_authority_list"), 0)
    /**
     * Kept so refreshCommentCount can redraw the tab titles and badges after editing the lists.
     */
    private var indicatorAdapter: CommonNavigatorAdapter? = null
    /**
     * Holds the one-second layout timers from scheduleDownButtonLayout. Clearing it in onDestroy
     * disposes any timer still pending, so adjustLayoutMargin does not run after the screen is
     * gone.
     */
    private val layoutDisposables = CompositeDisposable()


    val viewModel: AppDetailVM by viewModels()

    /**
     * 应用信息实体对象
     */
    private var appInfoEntity: AppInfoEntity? = null
    /**
     * Created in bindPeripheralInfo; onActivityResult refreshes it after a comment was posted.
     */
    private var commentFragment: AppDetailsCommentFragment? = null

    /**
     * badgeTexts, tabTitles and fragments are parallel by index: getTitleView reads badgeTexts[i]
     * for tabTitles[i], and onPageSelected tests fragments[position]. bindAppInfo appends the
     * details entry and bindPeripheralInfo the comment entry, so each load adds to all three
     * together.
     */
    private val badgeTexts: MutableList<String> = ArrayList()
    private val tabTitles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_app_share_details

    override fun getClassName(): String = getString(R.string.bm_share_game_details_page)

    /**
     * Binds the view model to the layout under BR.viewModel as well as passing it as the config's
     * view model.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.viewModel, viewModel)
        return config
    }

    /**
     * Order matters: extras are read first so appId is set before requestAppDetail, and
     * onLoadOnClick registers loadService before the loading callback is shown on it.
     */
    override fun initView() {
        val bundle = intent.extras
        bundle?.let {
            appId = it.getString("appId")
            isMyShare = it.getBoolean("isMyShare")
            isNewDetails = it.getBoolean("newDetails")
        }
        //初始化标题栏
        initTitleBar()
        //初始化加载动画
        onLoadOnClick()
        // Read once per screen, so a later change to the stored value is not seen until the
        // activity is created again.
        tabType = tabTypeValue
        loadService?.showCallback(LoadingCallback::class.java)
        refreshOnNetwork()
    }

    /**
     * When offline the no-network state is shown, but the request is still sent; the gameInfo
     * observer later replaces the state with content or an error state.
     */
    private fun refreshOnNetwork() {
        // 判断网络状态
        if (!BmNetWorkUtils.isNetworkConnected()) {
            LoadSirUtils.showState(this@BmAppShareDetailActivity, loadService, 2, true)
        }
        requestAppDetail()
    }

    private fun initTitleBar() {
        binding?.let {
            it.actionBar.setBackBtnResource(R.drawable.back_black)
            it.actionBar.setMiddleTitle(getString(R.string.game_details), R.color.black)
            it.actionBar.setRightBtnResource(R.drawable.ic_download_black)
            it.actionBar.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    startActivity(Intent(
                        this@BmAppShareDetailActivity,
                        DownloadManagerActivity::class.java)
                    )
                }
            })
        }
    }

    /**
     * 请求应用详情
     */
    private fun requestAppDetail() {
        // Builds two separate public parameter maps: one for the detail, with a time-based
        // resultVersion and "includes" set to "android", and one carrying this client's version
        // code. A null appId is sent as the text "null" because of toString.
        val params = PublicParamsUtils.getPublicParams(this)
        params["appId"] = appId.toString()
        params["resultVersion"] = System.currentTimeMillis().toString()
        params["includes"] = "android"
        val versionParams = PublicParamsUtils.getPublicParams(this)
        versionParams["appId"] = appId.toString()
        versionParams["versionCode"] = VersionUtils.getVersionCode(this).toString()
        viewModel.getAppInfo(params, versionParams)
    }

    /**
     * The retry block skips the network check that refreshOnNetwork does and goes straight to the
     * loading state and a new request.
     */
    private fun onLoadOnClick() {
        loadService = LoadSir.getDefault().register(
            binding?.loadContainer
        ) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestAppDetail()
        }
    }

    /**
     * Marks the title-bar download icon from the current tasks and wires all click handlers.
     */
    override fun loadData() {
        initDownStatus()
        onClick()
    }

    /**
     * Scans every task from the download service. The icon is flagged when any task has state 0
     * through 4 or appstatus 3, except tasks for the two package names excluded below. For
     * example, one task with state 2 for another app is enough, while a task with state 5 and
     * appstatus 0 is not.
     */
    private fun initDownStatus() {
        val downloadManager = BMDownloadService.getTaskManager(this)
        val appInfos = downloadManager.getAllTasks() as MutableList<AppInfo>
        var isDownload = false
        for (i in 0 until appInfos.size) {
            val state = appInfos[i].state
            if ((state in 0..4 || appInfos[i].appstatus == 3)
                && !TextUtils.equals("com.google.android.gms", appInfos[i].apppackagename)
                && !TextUtils.equals("com.android.vending", appInfos[i].apppackagename)
            ) {
                isDownload = true
            }
        }

        binding?.actionBar?.setHasDownload(isDownload)
    }

    override fun onStart(platform: SHARE_MEDIA?) {}
    /**
     * Shows the success toast and records a tracking event with the app name when both app and
     * name are set.
     */
    override fun onResult(platform: SHARE_MEDIA?) {
        ShareToastUtils.onSuccess(this)
        app?.let {
            it.name?.let { name ->
                TrackUtils.onEvent(this, "应用详情-分享成功", name)
            }
        }
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        ShareToastUtils.onError(this, platform)
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
        ShareToastUtils.onCancel(this)
    }

    /**
     * Pending layout timers are disposed before the base teardown runs.
     */
    override fun onDestroy() {
        layoutDisposables.clear()
        super.onDestroy()
        if (!isFavorite) {
            setResult(CommonConstants.ZERO)
        }
    }

    /**
     * Every result is forwarded to UMShareAPI so the share library can finish its own flows.
     * RESULT_OK for request 200 reloads the detail. Result code 3003, whatever the request code,
     * refreshes the comment list and badge.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                refreshOnNetwork()
            }
        } else if (resultCode == 3003) {
            commentFragment?.refresh()
            refreshCommentCount()
        }
    }

    /**
     * Builds the tab strip from tabTitles and badgeTexts and links it to the pager. It runs on
     * each successful load, so the adapter reads whatever the lists hold at that moment.
     */
    private fun initMagicIndicator() {
        indicatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            // Draws a 16 by 4 dp rounded line in the main color under the selected title;
            // MODE_EXACTLY keeps it at that fixed width.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.setColors(ContextCompat.getColor(this@BmAppShareDetailActivity, R.color.main_color))
                return indicator
            }

            @SuppressLint("InflateParams")
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)

                val titleView = BmAppDetailTransitionPagerTitleView(context)
                val paddingH = UIUtil.dip2px(context, 30.0)
                titleView.setPadding(paddingH, 0, paddingH, 0)
                titleView.text = tabTitles[i]
                titleView.normalColor = ContextCompat.getColor(this@BmAppShareDetailActivity, R.color.color_909090)
                titleView.selectedColor = ContextCompat.getColor(this@BmAppShareDetailActivity, R.color.color_323232)
                titleView.paint.isFakeBoldText = true
                titleView.setOnClickListener {
                    TrackUtils.onEvent(
                        this@BmAppShareDetailActivity,
                        "应用详情-切换页点击",
                        app?.name.toString() + "-" + tabTitles[i]
                    )
                    binding?.viewPager?.currentItem = i
                }
                badgePagerTitleView.innerPagerTitleView = titleView

                // A badge appears only for non-empty text other than "0". For example, a count of
                // 12 shows "12". The details tab's badge text is CommonConstants.ZERO as text, so
                // it shows nothing when that reads "0".
                if (!TextUtils.isEmpty(badgeTexts[i]) && !TextUtils.equals("0", badgeTexts[i])) {
                    val badgeTv = LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null) as TextView
                    //图标标签设置的内容
                    badgeTv.text = badgeTexts[i]
                    badgePagerTitleView.badgeView = badgeTv
                    //角标位置：右上角
                    badgePagerTitleView.xBadgeRule = BadgeRule(
                        BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3.0)
                    )
                    badgePagerTitleView.yBadgeRule = BadgeRule(
                        BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5.0)
                    )
                    //所有的Badge是否自动消失
                    badgePagerTitleView.isAutoCancelBadge = false
                }

                return badgePagerTitleView
            }
        }
        val commonNavigator = CommonNavigator(this@BmAppShareDetailActivity)

        commonNavigator.adapter = indicatorAdapter
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // On the comment tab, an app installed normally or through AppSpaceHelper gets the
            // want_comment label. The download button still stays when state is below 5 with
            // appstatus 3. When the app is not installed, the download button stays if state is
            // not 5 and DownloadRecords holds the app id. Every other case on the comment tab
            // shows the comment button, and other tabs always show the download button.
            override fun onPageSelected(position: Int) {
                if (fragments[position] is AppDetailsCommentFragment) {
                    val appInfos = getAppInfo()
                    if (DownloadTaskManager.isAppInstalled(this@BmAppShareDetailActivity, appPackage?.packageName) ||
                        AppSpaceHelper.instance.isInstalled(appPackage?.packageName)
                    ) {
                        binding?.detailBottomComment?.text = getString(R.string.want_comment)
                        if (appInfos.state < 5 && appInfos.appstatus == 3) {
                            binding?.detailBottomComment?.visibility = View.GONE
                            binding?.detailBottomDown?.visibility = View.VISIBLE
                            return
                        }
                    } else if (appInfos.state != 5
                        && DownloadRecords.contains(app?.id ?: CommonConstants.ZERO)
                    ) {
                        binding?.detailBottomComment?.visibility = View.GONE
                        binding?.detailBottomDown?.visibility = View.VISIBLE
                        return
                    }
                    binding?.detailBottomDown?.visibility = View.GONE
                    binding?.detailBottomComment?.visibility = View.VISIBLE
                } else {
                    binding?.detailBottomDown?.visibility = View.VISIBLE
                    binding?.detailBottomComment?.visibility = View.GONE
                }
            }
        })

        binding?.magicIndicator?.navigator = commonNavigator

        val titleContainer = commonNavigator.titleContainer
        // Adds dividers between titles with 15 dp padding; ViewPagerHelper.bind then keeps
        // indicator and pager selection in step.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE // 设置中间间隔
        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)

        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    /**
     * 点击事件处理
     *
     */
    private fun onClick() {
        binding?.run {

            // Posting is further gated by the audit check inside openPostComment.
            detailBottomComment.singleClick(1000) {
                openPostComment()
            }

            // Records the back tap with the app name when known, then closes the screen.
            actionBar.backBtn?.singleClick(1000) {
                app?.name?.let {
                    TrackUtils.onEvent(this@BmAppShareDetailActivity, "应用详情-返回", it)
                }
                finish()
            }

            //点击分享，走友盟文字链接
            appShare.singleClick(1000) {
                onShareClick()
                app?.name?.let {
                    TrackUtils.onEvent(this@BmAppShareDetailActivity, "应用详情-分享", it)
                }
            }

            // Does nothing until appInfoEntity is loaded. It then passes the app and sharer
            // details to the report screen, with the ids converted to Long.
            actionBar.rightBtn2?.singleClick(1000) {
                appInfoEntity?.let { entity ->
                    entity.app?.name?.let {
                        TrackUtils.onEvent(this@BmAppShareDetailActivity, "应用详情-举报", it)
                    }
                    startActivity(Intent(this@BmAppShareDetailActivity, AppReportActivity::class.java).apply {
                        putExtra("gameIcon", entity.app?.icon)
                        putExtra("gameName", entity.app?.name)
                        putExtra("gameDownloads", entity.appCount?.downloadNum ?: 0)
                        putExtra("gameSize", entity.androidPackage?.sizeStr)
                        putExtra("userIcon", entity.userDetail?.avatar)
                        putExtra("nikeName", entity.userDetail?.nickname)
                        putExtra("targetId", entity.app?.id?.toLong())
                        putExtra("userId", SystemUserCache.current()?.id)
                        putExtra("targetUserId", entity.userDetail?.userId?.toLong())
                    })
                }
            }
            // Passes the current favorite flag so the view model can toggle it; the collectState
            // observer then updates isFavorite and the icon.
            appCollection.singleClick(1000) {
                viewModel.collect(appId, isFavorite)
            }

            //点击下载
            detailBottomDown.singleClick(2000) {
                // Uses a two-second debounce, longer than the other buttons, and builds a fresh
                // AppInfo at tap time so the current install and download state is used.
                detailBottomDownClicked(getAppInfo())
            }

            // The header counts as collapsed once the absolute offset reaches totalScrollRange.
            // For example, with a range of 300 px an offset of -300 shows the app name, while -299
            // keeps the generic title.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                // 头部滑出后标题栏显示应用名
                val collapsed = Math.abs(verticalOffset) >= layout.totalScrollRange
                actionBar.setMiddleTitle(
                    if (collapsed) app?.name ?: getString(R.string.game_details) else getString(R.string.game_details),
                    R.color.black
                )
            })

            // Opens UpdateShareAppActivity with an AppShareInfo. It is filled from the first
            // upgrade record when any exist, otherwise from the current app, package and
            // appDetail. Only non-null screenshot URLs are copied into the local image paths, and
            // the size string goes as a separate "sizeStr" extra.
            headView.getMyShareGameUpdate()?.singleClick {
                val imgPaths = ArrayList<String>()
                if (!ObjectUtils.isEmpty(appInfoEntity?.biuAppUpgradeRecords)) {
                    val record = appInfoEntity?.biuAppUpgradeRecords?.get(0) as BiuAppUpgradeRecordEntity
                    val screenshots = record.appScreenshots as MutableList<AppScreenshotsEntity>
                    if (screenshots.size > CommonConstants.ZERO) {
                        for (i in 0 until screenshots.size) {
                            screenshots[i].url?.let { imgPaths.add(it) }
                        }
                    }
                    val shareInfo = AppShareInfo()
                    shareInfo.setAppId(record.appId)
                    shareInfo.setUploadImgIcon(record.icon)
                    shareInfo.setName(record.name)
                    shareInfo.setVersion(record.version)
                    shareInfo.setVersionCode(record.versionCode)
                    shareInfo.setFeatures(record.features)
                    shareInfo.setIntroduction(record.introduction)
                    shareInfo.setPackageName(record.packageName)
                    shareInfo.setLocalImgPaths(imgPaths)
                    val updateIntent = Intent(this@BmAppShareDetailActivity, UpdateShareAppActivity::class.java)
                    val updateBundle = Bundle()
                    updateBundle.putSerializable("shareInfo", shareInfo)
                    updateBundle.putString("sizeStr", record.sizeStr)
                    updateIntent.putExtras(updateBundle)
                    startActivity(updateIntent)
                } else {
                    val screenshots = appInfoEntity?.appScreenshots as MutableList<AppScreenshotsEntity>
                    if (screenshots.size > CommonConstants.ZERO) {
                        for (i in 0 until screenshots.size) {
                            screenshots[i].url?.let { imgPaths.add(it) }
                        }
                    }
                    val shareInfo = AppShareInfo()
                    shareInfo.setAppId(app?.id ?: CommonConstants.ZERO)
                    shareInfo.setUploadImgIcon(app?.icon)
                    shareInfo.setName(app?.name)
                    shareInfo.setVersion(appPackage?.version)
                    shareInfo.setVersionCode(appPackage?.versionCode)
                    shareInfo.setFeatures(appInfoEntity?.appDetail?.features)
                    shareInfo.setIntroduction(appInfoEntity?.appDetail?.introduction)
                    shareInfo.setPackageName(appPackage?.packageName)
                    shareInfo.setLocalImgPaths(imgPaths)
                    val updateIntent = Intent(this@BmAppShareDetailActivity, UpdateShareAppActivity::class.java)
                    val updateBundle = Bundle()
                    updateBundle.putSerializable("shareInfo", shareInfo)
                    updateBundle.putString("sizeStr", appPackage?.sizeStr)
                    updateIntent.putExtras(updateBundle)
                    startActivity(updateIntent)
                }
            }
        }
    }

    /**
     * 发表评论
     */
    internal fun openPostComment() {
        // Posting is allowed when the share's state is 2 or the app's state equals
        // CommonConstants.TWO. Otherwise a toast is shown and nothing opens.
        if (biuApp?.state != 2
            && app?.state != CommonConstants.TWO
        ) {
            ToastUtils.show(this@BmAppShareDetailActivity, "还未审核通过，暂不支持评论")
            return
        }

        val openPostIntent = Intent(this@BmAppShareDetailActivity, PostCommentActivity::class.java)
        val postBundle = Bundle()
        postBundle.putInt("appId", app?.id ?: CommonConstants.ZERO)
        postBundle.putString("icon", app?.icon)
        postBundle.putString("name", app?.name)
        openPostIntent.putExtras(postBundle)
        // Uses request code 3003; onActivityResult reacts to result code 3003 by refreshing the
        // comments.
        startActivityForResult(openPostIntent, 3003)
    }

    /**
     * Without the storage permission, only a settings dialog with request code 125 appears. With
     * it, an entry with appstatus 2 whose package is missing both on the device and in
     * AppSpaceHelper is reset to 0 and posted as a sticky AppStatusEvent, and no download starts.
     * Every other case goes to AppInfoBiz.startDownload with the app's jumpUrl.
     */
    private fun detailBottomDownClicked(appInfo: AppInfo) {
        if (EasyPermissions.hasPermissions(this@BmAppShareDetailActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (appInfo.appstatus == 2) {
                val hasUnInstall = AppSpaceHelper.instance.isInstalled(appInfo.apppackagename)
                if (AppInstallUtils.isInstalled(this@BmAppShareDetailActivity, appInfo.apppackagename)
                    || hasUnInstall
                ) {
                } else {
                    ToastUtils.show(this@BmAppShareDetailActivity, "发现您已经卸载该应用，请重新安装")
                    appInfo.appstatus = 0
                    EventBus.getDefault().postSticky(AppStatusEvent(appInfo))
                    return
                }
            }
            AppInfoBiz.startDownload(this, appInfo, binding?.detailBottomDown, app?.jumpUrl)
            appInfo.appname?.let {
                TrackUtils.onEvent(this@BmAppShareDetailActivity, "点击下载", it)
            }
        } else {
            AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_requirements))
                .setRationale(getString(R.string.permission_requirements_hint))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.no))
                .setRequestCode(125)
                .build().show()
        }
    }

    /**
     * Builds a fresh AppInfo on each call from appPackage and the app's name, icon and startMode,
     * then refreshes it with the AppSpaceHelper install state. With no package loaded it returns a
     * default AppInfo, so callers see its default state and appstatus.
     */
    internal fun getAppInfo(): AppInfo {
        val appPackage = this.appPackage
        if (appPackage != null) {
            val info = AppInfoBiz.buildAppInfo(appPackage, app?.name, app?.icon, app?.startMode ?: CommonConstants.ZERO)
            AppStateUtils.refreshState(this, info, AppSpaceHelper.instance.isInstalled(this.appPackage?.packageName))
            return info
        }
        return AppInfo()
    }

    /**
     * Syncs the bottom download button with the current AppInfo and schedules the delayed margin
     * update. Then tabType may set the comment label: ONE does so when the logged-in user is
     * banned, TWO when state is 5 or appstatus is 3, and THREE when the user has a group name.
     */
    private fun setAppStatus() {
        val appInfo = getAppInfo()
        binding?.detailBottomDown?.updateStatus(appInfo)
        binding?.detailBottomDown?.updateProgress(appInfo.progress)
        val state = appInfo.state
        val appstatus = appInfo.appstatus
        scheduleDownButtonLayout(appstatus)

        when {
            tabType == CommonConstants.ONE -> {
                val userInfoBean = SystemUserCache.current()
                if (userInfoBean != null) {
                    val isBan = userInfoBean.isBan()
                    if (isBan) binding?.detailBottomComment?.text = getString(R.string.want_comment)
                }
            }
            tabType == CommonConstants.TWO -> {
                if (state == 5 || appInfo.appstatus == 3) {
                    binding?.detailBottomComment?.text = getString(R.string.want_comment)
                }
            }
            tabType == CommonConstants.THREE -> {
                val userInfoBean = SystemUserCache.current()
                val groupName = userInfoBean?.groupName
                if (!TextUtils.isEmpty(groupName)) {
                    binding?.detailBottomComment?.text = getString(R.string.want_comment)
                }
            }
        }

        // Progress bar visibility follows AppStatusUtils.showProgress, the same check
        // updateDownButton uses.
        if (AppStatusUtils.showProgress(state, appstatus)) {
            binding?.detailBottomDown?.setProgressBarVisibility(View.VISIBLE)
        } else {
            binding?.detailBottomDown?.setProgressBarVisibility(View.GONE)
        }
    }

    /**
     * Stops with a network error toast when offline. Otherwise it shows a loading dialog that the
     * shareInfo observer dismisses when the answer arrives.
     */
    private fun onShareClick() {
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showRes(this, R.string.network_err)
            return
        }

        showProgressDialog(resources.getString(R.string.loading))
        val mapH = PublicParamsUtils.getPublicParamsObject(this)

        // Uses a parameter object rather than a string map, so type and random keep their Int and
        // Boolean values.
        mapH["type"] = 2
        mapH["target"] = "appNewShare"
        mapH["appId"] = app?.id.toString()
        mapH["random"] = true

        viewModel.getShareInfo(mapH)
    }

    override fun observe() {

        // Builds the share link as linkUrl followed by appId and ".html"; for example, a null
        // linkUrl with appId "42" gives "42.html". The description falls back to the app summary
        // when the returned content is empty. Any exception while building or opening the share
        // panel ends in the share_fail toast, and a null result only dismisses the dialog.
        viewModel.shareInfo.observe(this, Observer {
            dismissProgressDialog()
            it?.let { result ->
                try {
                    val shareUrl = (result.linkUrl ?: "") + appId + ".html"
                    UMWeb(shareUrl).apply {
                        title = app?.name
                        setThumb(UMImage(this@BmAppShareDetailActivity, app?.icon))
                        description = if (TextUtils.isEmpty(result.content)) {
                            app?.summary
                        } else {
                            result.content
                        }
                        ShareAction(this@BmAppShareDetailActivity)
                            .withMedia(this)
                            .setDisplayList(
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.SINA
                            )
                            .setCallback(this@BmAppShareDetailActivity)
                            .open()
                    }
                } catch (e: Exception) {
                    ToastUtils.showRes(this@BmAppShareDetailActivity, R.string.share_fail)
                }
            }
        })
        // Shows the 24 dp filled or empty star above the label, a toast, and a tracking event with
        // the app name.
        viewModel.collectState.observe(this, Observer { isCollected ->
            isFavorite = isCollected

            val drawable = ContextCompat.getDrawable(
                this,
                if (isCollected) R.drawable.app_collected_star else R.drawable.app_collect_star
            )
            drawable?.setBounds(0, 0, DisplayUtils.dp2px(24f), DisplayUtils.dp2px(24f))
            binding?.appCollection?.compoundDrawablePadding = DisplayUtils.dp2px(2f)
            binding?.appCollection?.setCompoundDrawables(null, drawable, null, null)
            ToastUtils.show(this, if (isCollected) "已收藏" else "已取消")
            app?.name?.let {
                TrackUtils.onEvent(this, if (isCollected) "应用详情-收藏" else "应用详情-取消收藏",
                    it
                )
            }
        })
        // Clears the loading state first. A null result then shows the no-network state (2) or the
        // data-failure state (1), depending on current connectivity.
        viewModel.gameInfo.observe(this, Observer {
            loadService?.showSuccess()
            if (it != null) {
                bindGameInfo(it)
            } else {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    LoadSirUtils.showState(this, loadService, 2, true)
                } else {
                    //接口数据失败
                    LoadSirUtils.showState(this, loadService, 1, true)
                }
            }
        })
    }

    /**
     * Content is bound and the pager adapter set only when appInfo exists. adapterSet is true only
     * when binding is present and setFragmentAdapter returned a value. Otherwise the status string
     * decides the page: the literal code below gives state 3, and failing that, the network check
     * chooses 2 or 1.
     */
    private fun bindGameInfo(entity: GameInfoEntity) {
        val appInfo = entity.appInfo
        var adapterSet = false
        if (appInfo != null) {
            loadService?.showSuccess()
            bindAppInfo(appInfo, entity)
            bindPeripheralInfo(entity.peripheralInfo)
            initMagicIndicator()
            binding?.viewPager?.offscreenPageLimit = 2
            adapterSet = binding?.viewPager?.setFragmentAdapter(supportFragmentManager, fragments) != null
        }
        if (!adapterSet) {
            if (!TextUtils.isEmpty(entity.status)
                && TextUtils.equals("20401010", entity.status)) {
                LoadSirUtils.showState(this@BmAppShareDetailActivity, loadService, 3, true)
            } else {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    //暂无网络
                    LoadSirUtils.showState(this@BmAppShareDetailActivity, loadService, 2, true)
                } else {
                    //接口数据失败
                    LoadSirUtils.showState(this@BmAppShareDetailActivity, loadService, 1, true)
                }
            }
        }

        // The review hint dialog appears only when the launching intent carried a non-empty "sign"
        // extra and the share's state is 1; the dialog has no listener.
        val bundle = intent.extras

        //分享审核中弹框提示
        if (!TextUtils.isEmpty(bundle?.getString("sign"))
            && biuApp?.state == 1
        ) {
            DialogUtils.createHintDialog(
                this,
                getString(R.string.warm_prompt),
                getString(R.string.share_examine),
                getString(R.string.fine),
                null as HintDialog.OnDialogListener?
            ).show()
        }
    }

    /**
     * The fields are stored first because setAppStatus and getAppInfo read appPackage and app.
     */
    private fun bindAppInfo(appInfoEntity: AppInfoEntity, entity: GameInfoEntity) {
        this.appInfoEntity = appInfoEntity
        appPackage = appInfoEntity.androidPackage
        app = appInfoEntity.app
        biuApp = appInfoEntity.biuApp
        setAppStatus()
        bindHeader(appInfoEntity)
        bindShareInfo(appInfoEntity.biuApp, appInfoEntity.userDetail)
        // Runs only when appDetail exists. The recommend block is made visible here but never
        // hidden again.
        appInfoEntity.appDetail?.let {
            //显示推荐 并填充推荐语
            if (!TextUtils.isEmpty(it.recommend)) {
                binding?.recommend?.recommendLayout?.visibility = View.VISIBLE
                binding?.recommend?.recommendText?.text = it.recommend
            }
            // The features text comes from appDetail when there are no upgrade records or
            // isNewDetails is false, and from the first upgrade record otherwise. In both cases it
            // is set 100 ms later through postDelayed on the view.
            if (ObjectUtils.isEmpty(appInfoEntity.biuAppUpgradeRecords) || !isNewDetails) {
                if (!TextUtils.isEmpty(appInfoEntity.appDetail?.features)) {
                    binding?.share?.shareFeatures?.postDelayed({
                        binding?.share?.shareFeatures?.text = TextParseUtils.formatText(appInfoEntity.appDetail?.features)
                    }, 100)
                }
            } else {
                val features = if (!TextUtils.isEmpty(appInfoEntity.biuAppUpgradeRecords?.get(0)?.features)
                )  appInfoEntity.biuAppUpgradeRecords?.get(0)?.features.toString()
                else ""
                if (!TextUtils.isEmpty(features)) {
                    binding?.share?.shareFeatures?.postDelayed({
                        binding?.share?.shareFeatures?.text = TextParseUtils.formatText(appInfoEntity.biuAppUpgradeRecords?.get(0)?.features)
                    }, 100)
                }
            }
        }

        // Appends on every load. rewardSuccess clears tabTitles, badgeTexts and fragments before
        // reloading so titles and pages are not listed twice.
        tabTitles.add(getString(R.string.details))
        badgeTexts.add("${CommonConstants.ZERO}")
        // The whole GameInfoEntity and isNewDetails go to the details page.
        val appShareDetailsFragment = AppShareDetailsFragment.newInstance(entity, isNewDetails)
        fragments.add(appShareDetailsFragment)
    }

    /**
     * Does nothing when peripheralInfo is null, so no comment tab, badge or fragment is added and
     * commentFragment keeps its earlier value. Otherwise it fills the header statistics, sets the
     * star from the server favorite flag, and appends the comment tab after the details tab.
     */
    private fun bindPeripheralInfo(peripheralInfo: PeripheralInformationEntity?) {
        peripheralInfo?.let {
            this.peripheralInfo = peripheralInfo
            binding?.headView?.setAppComment(
                app?.categoryId ?: CommonConstants.ZERO,
                biuApp?.userId ?: CommonConstants.ZERO.toLong(),
                peripheralInfo.targetStatistics
            )
            isFavorite = it.favorite
            val drawable = ContextCompat.getDrawable(
                this,
                if (isFavorite) R.drawable.app_collected_star else R.drawable.app_collect_star
            )
            drawable?.setBounds(0, 0, DisplayUtils.dp2px(24f), DisplayUtils.dp2px(24f))
            binding?.appCollection?.compoundDrawablePadding = DisplayUtils.dp2px(2f)
            binding?.appCollection?.setCompoundDrawables(null, drawable, null, null)
            tabTitles.add(getString(R.string.comment))
            // Takes its badge text from formatCount; for example, 15320 replies show "1.5万".
            badgeTexts.add(formatCount(peripheralInfo.commentReplyCount.toLong()))
            commentFragment = AppDetailsCommentFragment.newInstance(
                TextParseUtils.toInt(appId, 0))
            commentFragment?.let {commentFragments ->
                fragments.add(commentFragments)
            }
        }
    }

    /**
     * Counts of 10000 and up are divided by 10000 and shown with one decimal followed by "万";
     * lower counts are printed as is. For example, 9999 gives "9999", 10000 gives "1.0万" and 12345
     * gives "1.2万".
     */
    private fun formatCount(commentReplyCount: Long): String {
        var count = ""
        if (commentReplyCount >= 10000) {
            val df = DecimalFormat("0.0")
            count = df.format(commentReplyCount * 1.0 / 10000) + "万"
        } else {
            count = commentReplyCount.toString()
        }
        return count
    }

    @SuppressLint("SetTextI18n")
    fun bindShareInfo(biuApp: BiuAppEntity?, userDetail: UserInfoEntity?) {
        binding?.run {
            if (biuApp != null && userDetail != null) {
                share.rlShare.visibility = View.VISIBLE
                ImageLoadUtils.loadAvatar(this@BmAppShareDetailActivity, userDetail.avatar, share.userIcon)
                share.userName.text = if (!TextUtils.isEmpty(userDetail.nickname)) "${userDetail.nickname}的分享" else "的分享"
                if (!TextUtils.isEmpty(biuApp.auditReason) && isMyShare) {
                    when (biuApp.state) {
                        2 -> {
                            if (app?.state == CommonConstants.THREE) {
                                share.txtLowerReason.text = "下架原因：${biuApp.auditReason}"
                                share.linearLowerReason.visibility = View.VISIBLE
                            }
                        }
                        3 -> {
                            share.txtLowerReason.text = "审核不通过原因：${biuApp.auditReason}"
                            share.linearLowerReason.visibility = View.VISIBLE
                        }
                        4 -> {
                            share.txtLowerReason.text = "打回原因：${biuApp.auditReason}"
                            share.linearLowerReason.visibility = View.VISIBLE
                        }
                        else -> {
                            share.linearLowerReason.visibility = View.GONE
                        }
                    }
                } else {
                    share.linearLowerReason.visibility = View.GONE
                }
                if (biuApp.gainPoints == CommonConstants.ZERO) {
                    share.rtvRewardNumber.visibility = View.GONE
                } else {
                    share.rtvRewardNumber.visibility = View.VISIBLE
                    share.rtvRewardNumber.text = "${biuApp.gainPoints}八门豆"
                }
            }
        }
    }

    /**
     * Prefers the first upgrade record's icon, name and size over the app's own. Without keywords,
     * it shows support tags built from the start mode, the cloud-archive flag (-1 when absent),
     * the accelerator flag and the two need flags. With keywords, it shows the keywords instead.
     */
    private fun bindHeader(appInfoEntity: AppInfoEntity?) {
        binding?.run {
            if (appInfoEntity != null) {
                headView.visibility = View.VISIBLE
                val records = appInfoEntity.biuAppUpgradeRecords
                val record = records?.firstOrNull()
                if (records != null && record != null) {
                    headView.setAppIcon(record.icon, appInfoEntity.appCornerMarks)
                    headView.setAppName(record.name)
                    headView.setAppSize(record.sizeStr)
                } else {
                    headView.setAppIcon(appInfoEntity.app?.icon, appInfoEntity.appCornerMarks)
                    headView.setAppName(appInfoEntity.app?.name)
                    headView.setAppSize(appInfoEntity.androidPackage?.sizeStr)
                }
                if (appInfoEntity.appKeywords == null ||
                    (appInfoEntity.appKeywords?.size ?: CommonConstants.ZERO) <= CommonConstants.ZERO) {
                    val isBf = appInfoEntity.app?.startMode == CommonConstants.ONE
                    val isSupportCloudArchive = appInfoEntity.appDetail?.supportCloudArchive ?: -1
                    val startForeignAccelerator =
                        appInfoEntity.app?.startForeignAccelerator ?: 0
                    val needFrameWork =
                        appInfoEntity.appDetail?.needGoogleFramework == CommonConstants.ONE
                    val needSixtyFour =
                        appInfoEntity.appDetail?.needSixtyFourSign == CommonConstants.ONE
                    headView.setSupportTags(
                        isBf,
                        isSupportCloudArchive,
                        needFrameWork,
                        needSixtyFour,
                        startForeignAccelerator
                    )
                } else {
                    headView.addKeywordViews(appInfoEntity.appKeywords)
                }

                appInfoEntity.biuApp?.let {
                    headView.setShareStatus(
                        it.state,
                        it.stateStr,
                        appInfoEntity.app?.state ?: CommonConstants.ZERO,
                        it.userId,
                        isMyShare
                    )
                    // The report button appears whenever the share's owner differs from the
                    // current user id, including when no user is logged in.
                    if (it.userId != SystemUserCache.current()?.id) {
                        actionBar.setRightBtn2Resource(R.drawable.ic_report_black)
                    }
                }

                appInfoEntity.appCount?.let { count ->
                    val downloadNum = count.downloadNum
                    // Counts of 10000 and up use one decimal and "万"; for example, 25000 becomes
                    // "2.5万人在玩" while 850 becomes "850人在玩". The version falls back to an empty
                    // string.
                    if (downloadNum >= 10000) {
                        val df = DecimalFormat("0.0")
                        val downloadNums = df.format(downloadNum * 1.0 / 10000) + "万人在玩"
                        headView.setDownCount(
                            downloadNums,
                            downloadNum,
                            appInfoEntity.androidPackage?.version ?: "",
                            appInfoEntity.app?.categoryId ?: CommonConstants.ZERO
                        )
                    } else {
                        headView.setDownCount(
                            "$downloadNum" + "人在玩",
                            downloadNum,
                            appInfoEntity.androidPackage?.version ?: "",
                            appInfoEntity.app?.categoryId ?: CommonConstants.ZERO
                        )
                    }
                    headView.setDegreeHeat(count.heatNumber)
                }
            }
        }
    }

    /**
     * Acts only on progress for this screen's app id. updateDownButton first forces the download
     * button visible. Then an appstatus of 2 while the comment tab is current switches back to the
     * comment button, and the index check keeps this from reading past fragments after they were
     * cleared. Always returns 0.
     */
    override fun updateProgress(`object`: Any?): Int {
        val appInfo = `object` as AppInfo
        if (app != null && app?.id?.toLong() == appInfo.appid) {
            updateDownButton(appInfo)

            // 在评论页时显示评论按钮
            if (appInfo.appstatus == 2
                && binding?.viewPager != null
                && (binding?.viewPager?.currentItem ?: CommonConstants.ZERO) < fragments.size
                && fragments[binding?.viewPager?.currentItem ?: CommonConstants.ZERO] is AppDetailsCommentFragment) {
                binding?.detailBottomDown?.visibility = View.GONE
                binding?.detailBottomComment?.visibility = View.VISIBLE
                binding?.detailBottomComment?.text = getString(R.string.want_comment)
            }
        }
        return 0
    }

    /**
     * For this app's id, it refreshes the button status and shows the download button. The comment
     * label is reset, but the comment button's visibility is left as is.
     */
    override fun handleExcption(`object`: Any?) {
        val appInfo = `object` as AppInfo
        if (appInfo.appid == (app?.id ?: CommonConstants.ZERO).toLong()) {
            binding?.detailBottomDown?.updateStatus(appInfo)
            binding?.detailBottomComment?.text = getString(R.string.want_comment)
            binding?.detailBottomDown?.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun rewardSuccess(massage: RewardSuccessEvent?) {
        // Cleared before the reload, which appends the details and comment tabs again; the pager
        // is told, or a layout before the answer finds its pages gone.
        tabTitles.clear()
        badgeTexts.clear()
        fragments.clear()
        binding?.viewPager?.adapter?.notifyDataSetChanged()
        refreshOnNetwork()
    }

    /**
     * Download list changes only re-evaluate the title-bar download icon.
     */
    @Subscribe
    override fun onEvent(event: DownloadRefreshEvent?) {
        initDownStatus()
    }

    /**
     * The sticky event is removed at once so it is not delivered again on a later registration.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: ReplySuccessEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        refreshCommentCount()
    }

    /**
     * Delivered on the main thread, unlike the other two subscribers here, which use the default
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskEvent?) {
        initDownStatus()
    }

    /**
     * The badge is CommonConstants.ONE plus the commentReplyCount from the last load. Because it
     * always starts from that stored value, repeated calls do not keep raising it. Any tab whose
     * title contains "评论" is renamed to exactly "评论", and its badge is replaced at the same index,
     * keeping the lists parallel.
     */
    private fun refreshCommentCount() {
        var commentReplyCount = CommonConstants.ONE
        if (!ObjectUtils.isEmpty(peripheralInfo)) {
            commentReplyCount += peripheralInfo?.commentReplyCount ?: CommonConstants.ZERO
        }

        for (i in 0 until tabTitles.size) {
            if (tabTitles[i].contains("评论")) {
                tabTitles.removeAt(i)
                tabTitles.add(i, "评论")

                badgeTexts.removeAt(i)
                badgeTexts.add(
                    i, if (commentReplyCount >= 10000) {
                        formatCount(commentReplyCount.toLong())
                    } else {
                        formatCount(commentReplyCount.toLong())
                    }
                )
            }
        }
        indicatorAdapter?.notifyDataSetChanged()
    }

    /**
     * Always shows the download button and hides the comment button, then applies progress and
     * status from appInfo.
     */
    private fun updateDownButton(appInfo: AppInfo) {
        if (AppStatusUtils.showProgress(appInfo.state, appInfo.appstatus)) {
            binding?.detailBottomDown?.setProgressBarVisibility(View.VISIBLE)
        } else {
            binding?.detailBottomDown?.setProgressBarVisibility(View.GONE)
        }
        binding?.detailBottomDown?.visibility = View.VISIBLE
        binding?.detailBottomComment?.visibility = View.GONE
        binding?.detailBottomDown?.setProgress(appInfo.progress)
        binding?.detailBottomDown?.updateStatus(appInfo)
    }


    /**
     * 动态修改底部布局的高度
     */
    @SuppressLint("CheckResult")
    private fun scheduleDownButtonLayout(appStatus: Int) {
        // Waits one second and then runs on the main thread. A status other than 2 or 3 gives a
        // margin of dp_50. Status 2 or 3 with a known package also gives dp_50, plus dp_60 and the
        // visible tip when AppSpaceHelper asks for a framework tip. Status 2 or 3 with no package
        // changes nothing. Each call adds another timer.
        layoutDisposables.add(Flowable.timer(1, TimeUnit.SECONDS)
            .onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (appStatus != 2 && appStatus != 3) {
                    var marginBottom: Int = resources.getDimensionPixelSize(R.dimen.dp_50)
                    adjustLayoutMargin(marginBottom)
                } else if (appPackage != null && !TextUtils.isEmpty(appPackage?.packageName)) {
                    var marginBottom: Int = resources.getDimensionPixelSize(R.dimen.dp_50)
                    if (AppSpaceHelper.instance.needsFrameworkTip(appPackage?.packageName)) {
                        binding?.bottomTip?.visibility = View.VISIBLE
                        marginBottom += resources.getDimensionPixelSize(R.dimen.dp_60)
                    }
                    adjustLayoutMargin(marginBottom)
                }
            })
    }

    /**
     * 调整内容区域的底部边距
     */
    private fun adjustLayoutMargin(marginBottom: Int) {
        // Adds dp_46 and shows the virus banner when app.virus is 1; for example, status 2 with
        // the tip and the virus flag ends at dp_50 + dp_60 + dp_46. The pager's parent must be a
        // CoordinatorLayout whose layout params are RelativeLayout.LayoutParams, or the casts
        // throw.
        var marginBottom = marginBottom
        //判断当前应用是否含有病毒
        if (app?.virus == 1) {
            binding?.virusLayout?.visibility = View.VISIBLE
            val padding46 = resources.getDimensionPixelSize(R.dimen.dp_46)
            marginBottom += padding46
        }
        //动态修改coordinatorLayout的margin
        val llParam = (binding?.viewPager?.parent as CoordinatorLayout)
            .layoutParams as RelativeLayout.LayoutParams
        llParam.setMargins(0, 0, 0, marginBottom)
        (binding?.viewPager?.parent as CoordinatorLayout).layoutParams = llParam
    }
}
