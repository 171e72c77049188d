package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.player.VideoView
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.TimeLimitTaskActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity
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
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.utils.setNoRepeatClickAll
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.kingja.loadsir.core.LoadService
import com.umeng.socialize.UMShareListener

import app.module.base.library.view.listener.NoDoubleClickListener
import app.module.base.config.AppConstants
import app.module.base.config.check.AppCheckHelpers
import app.module.base.page.dialog.helper.DialogHelper
import app.module.base.page.callback.ActivityCallback
import app.module.base.feature.notice.ReleaseNoticeManager
import app.module.base.feature.welfare.dialog.WelfareDialog
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.JumpRouter
import app.module.base.library.util.RouteNavigator
import app.shortcut.ShortcutHelper
import app.module.download.builder.BuildAppInfoBiz

import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/appCenter/BmAppDetailActivity")
class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(), UMShareListener, ActivityCallback,
        EasyPermissions.PermissionCallbacks, VideoView.OnStateChangeListener {

    private var sourceText: String? = null
    private var isMarked = false
    private var dialogHelper: DialogHelper? = null
    private var loadService: LoadService<*>? = null
    private var viewModel: AppDetailVM? = null
    private var appInfoEntity: AppInfoEntity? = null
    private var peripheralInformation: PeripheralInformationEntity? = null
    private var appEntity: AppEntity? = null
    private var packageEntity: AppPackageEntity? = null
    private var scriptEntity: AppScriptEntity? = null
    private var videoEntity: AppVideoEntity? = null
    private var appPackageHEntity: AppPackageHEntity? = null
    private var discountInfo: DiscountAndAmountInfo? = null
    private var videoController: FullScreenRotateMatchController? = null
    private var communityFragment: AppDetailsCommunityFragment? = null
    private var pageAdapter: BmDynamicPageAdapter? = null
    private var currentText: String? = null
    private var timestamp: Long = 0
    private var secondaryText: String? = null
    private var extraText: String? = null
    private val number by lazy { arrayListOf<Int>() }
    private val title by lazy { arrayListOf<String>() }
    private val fragment by lazy { arrayListOf<Fragment>() }
    private var defaultTab: Int? = null

    companion object {
        /**
         * Gives the permission list to the spread in the appointment permission request.
         */
        fun getPermissions(): Array<String> = PERMISSIONS
    }

    private fun initClicks(binding: ActivityAppDetailsBinding) {
        //游戏详情页游戏的评论点击对话框
        binding.ivAddPost.setClickNoRepeat {
            dialogHelper?.showDialog("0")
        }

        setNoRepeatClickAll(binding.relativeProgress.tvDetailShare) {
            // The progress dialog opens before the request and is left for the share result
            // handling to close.
            showProgressDialog(
                resources.getString(R.string.loading)
            )

            val params: MutableMap<String, Any> = CommonParams.commonParams(
                this@BmAppDetailActivity
            )
            params["type"] = 2
            // H5 game pages and the isCollected case share the "h5AppShare" target; every other
            // page uses "appNewShare".
            params["target"] = if (isCollected || "h5_game_page" == appUrlText) {
                "h5AppShare"
            } else {
                "appNewShare"
            }
            params["appId"] = appId.toString()
            // The share request always asks for a random variant.
            params["random"] = true
            viewModel?.getShareInfo(params)
        }
        //评论
        setNoRepeatClickAll(binding.relativeProgress.btnDetailsBottomComment) {
            // Taps are ignored unless isCommentEnabled is set.
            if (isCommentEnabled) {
                discussJump()
            }
        }
        //点击返回按钮
        binding.actionBar.backBtn?.let { backBtn ->
            setNoRepeatClickAll(backBtn) {
                EventReporter.trackEvent(this@BmAppDetailActivity, "应用详情-返回", appEntity?.name ?: "")
                finish()
                if (isCommentEnabled) {
                    RouteNavigator.navigate("/app/LoadingActivity")
                }
            }
        }
        setNoRepeatClickAll(binding.relativeProgress.btnOfficialEdition) {
            // A missing package size or app id becomes 0L rather than aborting the download.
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

            forwardDetailBottomDown(appInfo)

        }
        setNoRepeatClickAll(binding.relativeProgress.btnAcceleratedEdition) {
            // With no speed URL but a script URL, the script page opens instead of any download.
            if (TextUtils.isEmpty(packageEntity?.speedUrl) && !TextUtils.isEmpty(scriptEntity?.url)) {
                JumpRouter.openUrl(this@BmAppDetailActivity, scriptEntity?.url, null)
            } else {
                EventReporter.trackEvent(this@BmAppDetailActivity, "游戏加速包开始下载", appEntity?.name ?: "")
                // Falls back to the normal download URL when there is no speed URL, but always
                // sends speedUrlMd5 as the checksum. Passes "1" where the official edition passes
                // "0".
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

                forwardDetailBottomDown(appInfo)
            }
        }
        //点击限时任务
        setNoRepeatClickAll(binding.task.llTimeTask) {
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
            appPackageHEntity?.run {
                // Uses downloadUrl when present and falls back to playSwitchDownloadUrl. Nothing
                // happens while appPackageHEntity is null.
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
            // The same button cancels when defaultTab already equals the subscription type, and
            // books otherwise.
            if (defaultTab == AppConstants.SUBSCRIPTION_TYPE) {
                val params: MutableMap<String, Any> = CommonParams
                    .commonParams(
                        this@BmAppDetailActivity
                    )
                params["appId"] = appId.toString()
                viewModel?.cancelNewGameAppointment(params)
            } else {
                // Booking needs the permission this check covers; without it, only the permission
                // request is made.
                if (ReleaseNoticeManager.checkPermission(this@BmAppDetailActivity)) {
                    val params: MutableMap<String, Any> = CommonParams
                        .commonParams(
                            this@BmAppDetailActivity
                        )
                    params["appId"] = appId.toString()
                    params["subscriptionType"] = AppConstants.SUBSCRIPTION_TYPE
                    viewModel?.getNewGameAppointment(params)
                } else {
                    // Request code 123 identifies this request in the PermissionCallbacks results.
                    // Booking is not retried here, so the user must tap again after granting.
                    EasyPermissions.requestPermissions(this@BmAppDetailActivity, "预约需要读写日历权限，否则无法预约", 123, *getPermissions())
                }
            }
        }

        //游戏详情页游戏的玩家特权点击
        setNoRepeatClickAll(binding.task.llAbnormalWelfare) {
            appInfoEntity?.apply {
                // The dialog only opens when appBtExtend is present.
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
                        // For appointment-only games, tabIndex is sent under "gameDownloads",
                        // since there is no download count to report.
                        intent.putExtra("gameDownloads", tabIndex)
                        intent.putExtra("newGame", isAppointmentEnabled)
                    } else {
                        intent.putExtra("gameDownloads", appCount?.downloadNum)
                    }

                    // H5 pages send no size. An invalid package sends "0MB".
                    if ("h5_game_page" != appUrlText) {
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
                .stringParams(
                    this@BmAppDetailActivity
                )
            params["appId"] = appId.toString()
            // isFlagged decides between removing and adding. This request uses string-only params,
            // unlike the other requests here.
            if (isFlagged) {
                viewModel?.cancelCollect(params)
            } else {
                viewModel?.collect(params)
            }
        }
        setNoRepeatClickAll(binding.relativeProgress.appDetailBottomDown) {
            forwardDetailBottomDown(appInfoOf)
        }
        //头部滑动监听
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            // While a video with a URL is shown, this branch always returns early, so the title
            // logic below runs only for pages without a playable video. An offset of 0 (fully
            // expanded) returns without touching the title.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                videoEntity?.apply {
                    if (videoEntity != null && !TextUtils.isEmpty(videoEntity?.url)) {
                        if (verticalOffset != 0) {
                            if (appEntity != null) {
                                // The offset is 0 when expanded and grows more negative as the bar
                                // collapses. Once it passes the header's height, the app name
                                // replaces the generic title.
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
                            // The player is paused only when handleViewTouch reports true for it,
                            // so scrolling does not always stop playback.
                            if (handleViewTouch(binding.dkPlayer)) {
                                binding.dkPlayer.pause()
                            }
                            return
                        }
                        return
                    }

                }
                when {
                    // The header is still at least partly on screen, for example offset -100 with
                    // a 300px header, so the generic title is kept.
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

    private fun initActionBar(binding: ActivityAppDetailsBinding) {
        //初始化返回键
        binding.actionBar.setBackBtnResource(R.drawable.back_black)
        //初始化title
        binding.actionBar.setMiddleTitle(getString(R.string.game_details), R.color.black)
        //设置右侧按钮图标
        binding.actionBar.setRightBtnResource(R.drawable.ic_download_black)
        // Only the icon is set here; this button's click handler is attached in initClicks.
        binding.actionBar.setRightBtn2Resource(R.drawable.ic_report_black)
        binding.actionBar.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@BmAppDetailActivity, DownloadManagerActivity::class.java))
            }
        })
    }
}
