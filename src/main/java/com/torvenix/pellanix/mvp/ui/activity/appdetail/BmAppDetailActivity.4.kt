package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.AuditPostTable
import com.pellanix.greendaolib.db.AuditPostTableDao
import com.dueeeke.videoplayer.player.VideoView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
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
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter
import com.torvenix.pellanix.forum.bean.ForumsInfo
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.kingja.loadsir.core.LoadService
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import core.lib.base.callback.activity.ActivityCallback
import core.lib.base.check.helper.AppCheckHelpers
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.common.util.EventReporter
import core.lib.base.common.utils.RouteNavigator
import app.common.util.ShareHelper
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/appCenter/BmAppDetailActivity")
open class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(), ActivityCallback, EasyPermissions.PermissionCallbacks, UMShareListener,
        VideoView.OnStateChangeListener {
    private var discussTitle: String? = null
    private var isCommentEnabled: Boolean = false
    private var isLoadRequested: Boolean = false
    private var commentFragment: AppDetailsCommentFragment? = null
    private var auditPostDao: AuditPostTableDao? = null
    private var auditPost: AuditPostTable? = null
    private var isReady: Boolean = false
    private var loadService: LoadService<*>? = null
    private var viewModel: AppDetailVM? = null
    private var appInfoEntity: AppInfoEntity? = null
    private var appEntity: AppEntity? = null
    private var packageEntity: AppPackageEntity? = null
    private var scriptEntity: AppScriptEntity? = null
    private var videoEntity: AppVideoEntity? = null
    private var packageHEntity: AppPackageHEntity? = null
    private var discountInfo: DiscountAndAmountInfo? = null
    private var dynamicPageAdapter: BmDynamicPageAdapter? = null
    private var appId: String? = null
    private var timeMillis: Long = 0
    private var appIdText: String? = null
    private var pageType: String? = null
    private val title by lazy { ArrayList<String>() }
    private val fragmentList by lazy { ArrayList<Fragment>() }
    private var selectedIndex: Int = -1

    override fun onResult(platform: SHARE_MEDIA) {
        ShareHelper.onShareSuccess(this)
        // The share is tracked only when both the entity and its name are present.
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
        // Passing the results on is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Skipped once the activity is destroyed, so no dialog is shown on a dead window.
        if (!ActivityUtils.isDestroyed(this)) {
            when (requestCode) {
                123 -> {
                    DialogFactory.DialogHelper.createTipDialog(this@BmAppDetailActivity, "权限拒绝提醒",
                            "读写日历权限已被拒绝，无法进行游戏首发上线提醒。可前往应用权限设置页进行《读写日历权限》的授权后重新预约。", "取消", "前往授权", object : CommonDialog.DialogClickListener {
                        override fun onViewClick(cd: CommonDialog?, ref: Int) {
                            when (ref) {
                                3 -> {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // The package: URI opens this app's own settings page.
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

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Skipped once the activity is destroyed, so no request is sent for a dead window. Only
        // request code 123 is handled.
        if (!ActivityUtils.isDestroyed(this)) {
            when (requestCode) {
                123 -> {
                    val createAppointmentMap = CommonParams.getPublicParams(this)
                    // A null appId is sent as the text "null".
                    createAppointmentMap["appId"] = appId.toString()
                    createAppointmentMap["subscriptionType"] = 1
                    viewModel?.getNewGameAppointment(createAppointmentMap)
                }
            }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            1 -> {
                EventReporter.EventTracker.trackEvent(this@BmAppDetailActivity, "应用详情-视频播放", "游戏Id = $appId" + "开始播放")
            }
            5 -> {
                // Once set, this flag switches the state-2 mute from forced to controller-driven.
                isLoadRequested = true
                EventReporter.EventTracker.trackEvent(this@BmAppDetailActivity, "应用详情-视频播放", "游戏Id = $appId" + "播放完成")
            }
            2 -> {
                // 播放完成过一次后跟随控制器的静音状态，否则静音
                if (isLoadRequested) {
                    binding?.let { binding ->
                        binding.videoPlayer.let { videoPlayer ->
                            videoPlayer.setMute(!(fullScreenController != null && fullScreenController!!.silence))
                        }
                    }
                } else {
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
    private var hasDraft = false

    // 论坛信息
    private var forumModel: ForumsInfo.ForumModel? = null

    override fun updateProgress(obj: Any?): Int {
        // A null obj, or any type other than AppInfo, throws here before any UI work.
        val info = obj as AppInfo
        // Runs for every progress update, before the check that the update belongs to the app
        // shown here.
        handleModInfo(info)
        if (appEntity != null && appEntity!!.id == info.appid) {
            refreshDownloadState(info)
            // On state -1, P() runs when there is no package entity, when neither speedUrl nor the
            // script url is set, or when the environment check fails but packageHEntity has a
            // downloadUrl. Otherwise the download bar replaces the comment bar.
            if (info.state == -1) {
                if (packageEntity != null) {
                    /*************************************兼容服务器没有存放地址**************************************/
                    if (TextUtils.isEmpty(packageEntity?.speedUrl) && TextUtils.isEmpty(scriptEntity?.url)) {
                        P()
                    } else {
                        val hasRootPkgExist = AppCheckHelpers.checkGameRunningEnvironment(packageHEntity)
                        if (!hasRootPkgExist && !TextUtils.isEmpty(packageHEntity?.downloadUrl)) {
                            P()
                        } else {
                            binding?.bottomBinding?.downloadLayout?.visibility = View.VISIBLE
                            binding?.bottomBinding?.commentLayout?.visibility = View.GONE
                        }
                    }
                } else {
                    P()
                }
                binding?.bottomBinding?.wantButton?.text = getString(R.string.want_comment)
            } else {
                // The page index is bounds-checked against the fragment list before it is read, so
                // a ViewPager position past the list falls through and nothing changes. A missing
                // currentItem counts as page 0.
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
        // unique() yields null when no row has id 1, which clears hasDraft below.
        val list = auditPostDao?.queryBuilder()?.where(AuditPostTableDao.Properties.Id.eq(1))?.unique()
        auditPost = list
        // 判断用户发帖草稿
        if (auditPost != null) {
            // && binds tighter than ||, so each list is size-checked only when non-null. Any
            // non-null name or content, even an empty one, counts as a draft.
            if (auditPost!!.post_name != null || auditPost!!.post_content != null || auditPost!!.auditApps != null && auditPost!!.auditApps.size > 0 || auditPost!!.auditImages != null && auditPost!!.auditImages.size > 0 || auditPost!!.auditVideos != null && auditPost!!.auditVideos.size > 0) {
                hasDraft = true
            } else {
                hasDraft = false
            }
        } else {
            hasDraft = false
        }
        val msg = Message()
        msg.what = -1005
        EventBus.getDefault().post(msg)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the share SDK first, so share callbacks still fire when the
        // request code matches none of the branches below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // Navigation needs forumModel.b_forum. Without it this branch returns silently, even after
        // the bundle is built.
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
                            // Choices 3 and 2 differ only in isLoadDraft. Any other choice closes
                            // without navigating.
                            when (ref) {
                                3 -> {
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
                200 -> checkPermissionAndLoad()
            }
        } else if (resultCode == 3003) {
            commentFragment?.refresh()
            N()
        }

        // Checked apart from the chain above, so a 1002 result always reloads the community list.
        if (resultCode == 1002) {
            // The flag is set before the load starts. Each callback then moves the adapter into
            // the matching end state.
            communityFragment?.loading = true
            communityFragment?.let {
                it.loadMoreAdapter?.let {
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

    private var communityFragment: AppDetailsCommunityFragment? = null

    @Subscribe
    fun onEvent(result: ReplySuccessEvent?) {
        N()
    }


    /**
     * 视频播放控制
     */
    private var fullScreenController: FullScreenRotateMatchController? = null
    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base teardown. With no binding this step is skipped.
        binding?.let {
            it.videoPlayer.release()
        }
    }


    companion object {
        val CALENDAR_PERMISSIONS = arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR)
    }

    /**
     * 设置详情内容的底部间距，有病毒提示时加上提示栏的高度
     */
    private fun applyVirusBannerMargin(baseMargin: Int) {
        // With virus == 1 the banner and line are shown, and dp_46 is added to the margin. For
        // example, if dp_46 resolves to 138 px and baseMargin is 20, the margin is 158.
        val marginValue = if (appEntity?.virus == 1) {
            binding?.reminderLayout?.visibility = View.VISIBLE
            binding?.lineView?.visibility = View.VISIBLE
            resources.getDimensionPixelSize(R.dimen.dp_46) + baseMargin
        } else {
            baseMargin
        }
        // The pager's parent must be a CoordinatorLayout held in a RelativeLayout. Otherwise, or
        // with a null binding, this cast throws.
        val layoutParams =
            (binding?.detailViewPager?.parent as CoordinatorLayout).layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, marginValue)
        (binding?.detailViewPager?.parent as CoordinatorLayout).layoutParams = layoutParams
    }

}
