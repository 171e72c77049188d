package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.Manifest
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.player.VideoView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommunityFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTransactionFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter
import com.torvenix.pellanix.forum.bean.ForumsInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.umeng.socialize.UMShareListener
import app.core.common.config.AppConstants
import app.core.common.config.check.AppCheckHelpers
import app.core.common.config.helper.CacheStore
import app.prefs.NumberUtils
import app.common.util.PrefsCache
import app.core.common.ui.util.DensityUtils
import app.core.common.ui.util.EmptyPageHelper
import app.core.common.ui.callback.ActivityCallback
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/appCenter/BmAppDetailActivity")
open class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(), UMShareListener , ActivityCallback, EasyPermissions.PermissionCallbacks, VideoView.OnStateChangeListener {

    private var startTime: Long = 0
    private var loadSir: LoadService<*>? = null
    private var extraIndexX: Int = 0
    private var appId: String? = ""
    private var appNameText: String? = null
    private var flag = false
    private var autoInstall = false
    private var autoUpdate = false
    private var defaultTab: Int? = 0

    private var viewModel: AppDetailVM?= null
    private var packageEntity: AppPackageEntity? = null
    private var packageHEntity: AppPackageHEntity? = null
    private var appEntity: AppEntity? = null
    private var peripheralInfo: PeripheralInformationEntity? = null
    private var scriptEntity: AppScriptEntity? = null
    private var videoEntity: AppVideoEntity? = null
    private var type: String? = null

    private var commentFragment: AppDetailsCommentFragment? = null
    private var forumModel: ForumsInfo.ForumModel? = null
    private var communityFragment: AppDetailsCommunityFragment? = null

    private var dynamicPageAdapter: BmDynamicPageAdapter? = null
    private var indicatorAdapter: q.a.a.a.g.c.a.a_2? = null

    companion object {
        private val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        )

        /**
         * This returns the shared array itself, so a caller that writes into it changes it for
         * every later caller.
         */
        fun requiredPermissions(): Array<String> = permissions
    }

    @SuppressLint("SetTextI18n")
    fun bindGameInfo(gameInfo: GameInfoEntity) {
        // A null appInfo skips all binding and shows the empty page through loadSir instead.
        gameInfo.appInfo?.let { appInfo ->

            //1. 预约按钮相关逻辑
            if (AppCheckHelpers.checkNewAppSubscription(appInfo.newAppSubscription)){ //检查新游预约
                // For reserved games these fields carry subscription data: defaultTab holds the
                // state, appNameText the end time and extraIndexX the user count, with "" and 0
                // when absent.
                autoUpdate = true //标记当前游戏为预约状态
                defaultTab = appInfo.newAppSubscription?.state //预约状态
                appNameText = appInfo.newAppSubscription?.subscriptionEndTime ?: "" // 预约截止时间
                extraIndexX = appInfo.newAppSubscription?.subscriptionUsers ?: 0 // 预约人数
                // Only a state equal to FIRST_OFFSET counts as already reserved. Any other value,
                // including null, shows the reserve button.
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
                AppPackageEntity()
            } else {
                appInfo.androidPackage
            }
            appEntity = appInfo.app
            scriptEntity = appInfo.appScript

            //缓存游戏版本号
            CacheStore.get(this)
                .put(appId + "version", appInfo.resultVersion.toString(), 10)

            videoEntity = appInfo.appVideo
            setupVideoPlayer(videoEntity)
            packageHEntity = appInfo.appPackageH5
            // The H5 buttons are left untouched on the H5 game page type. Otherwise a valid
            // Android package hides the download area and sets autoInstall, whether or not an H5
            // URL exists.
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
                    // Deferred by 100 ms on tvFeatures rather than set inline. The runnable holds
                    // this activity and gameInfo until it runs.
                    binding?.modificationBinding?.tvFeatures?.postDelayed(FeaturesTextUpdater(appDetail, this, gameInfo), 100)
                    if (appEntity?.categoryId == AppConstants.SECOND_OFFSET) {
                        binding?.modificationBinding?.tvUploadTips?.visibility = View.VISIBLE
                        // A stored "game_remind" text replaces the default upload tip for this
                        // category.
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

            // Each tab is guarded by a contains check on its title, so repeated calls only refresh
            // counts and never add duplicate tabs.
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
            // A reserved game gets a gift tab whenever peripheral info exists, even with zero gift
            // bags, and never gets a comment tab. Other games need giftBagNum > 0.
            if (autoUpdate) { //预约游戏
                if (gameInfo.peripheralInfo != null && !getTabTitles().contains(
                        getString(R.string.gift)
                    )
                ) {
                    // Titles, counts and fragments are parallel lists. Every insert must use the
                    // same index in all three, or tab labels, counts and pages drift apart.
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
                // Peripheral info is stored in both branches, so peripheralInfo always reflects
                // the latest call for non-reserved games.
                if (!getTabTitles().contains(getString(R.string.comment)) && !autoUpdate) {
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
                    peripheralInfo = gameInfo.peripheralInfo
                    if (getTabTitles().contains(getString(R.string.strategy))) {
                        // The strategy tab is appended after the comment tab, so when it exists
                        // the comment count sits SECOND_OFFSET from the end rather than
                        // FIRST_OFFSET.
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
                    (createFragments()[0] as AppDetailsTailFragment).updatePeripheralInfo(gameInfo.peripheralInfo)
                }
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
            // The strategy tab needs forumSwitch exactly "on" and a non-null forumModel at this
            // point. If either is missing, the tab is skipped for this call.
            if (TextUtils.equals(
                    "on",
                    appInfo.app?.forumSwitch
                ) && forumModel != null && !getTabTitles().contains(
                    getString(R.string.strategy)
                )
            ) {
                getTabTitles().add(getString(R.string.strategy))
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
                // This keeps up to four pages on each side of the current one alive, so switching
                // between detail tabs does not recreate their fragments.
                binding?.detailViewPager?.offscreenPageLimit = 4
                binding?.detailViewPager?.adapter = dynamicPageAdapter
            }
            /*控制下载按钮状态*/
            setAppStatus()
            // bindAppInfo runs after setAppStatus, so it sees the package, H5 and reservation
            // flags set above.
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
            // Favorite state defaults to false when peripheral info is absent, showing the empty
            // star.
            val drawable = ContextCompat.getDrawable(
                this, if (flag) {
                    R.drawable.app_collected_star
                } else {
                    R.drawable.app_collect_star
                }
            )
            // setCompoundDrawables uses the drawable's own bounds, so the 28dp size must be set
            // first. Without bounds the star is not drawn.
            drawable?.setBounds(
                0, 0, DensityUtils.dp2px(28f),
                DensityUtils.dp2px(28f)
            )
            binding?.bottomBinding?.tvCollect?.compoundDrawablePadding = DensityUtils.dp2px(2f)
            binding?.bottomBinding?.tvCollect?.setCompoundDrawables(null, drawable, null, null)
        } ?: EmptyPageHelper.showEmptyView(this, loadSir, 1, true)
    }

}
