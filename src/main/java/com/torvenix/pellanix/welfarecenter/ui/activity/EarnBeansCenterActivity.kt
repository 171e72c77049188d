/*
 * Runs the bean-earning centre screen: a seven-slot sign-in strip, daily and novice task lists,
 * and a reward-video ad that gives extra beans. Page data comes from viewModel.getEarnBeansInfo(),
 * which arrives through infoLiveData and is passed to updateSignInfo, updateNoviceTasks and
 * updateDailyTasks. Those methods fill the adapters and set completedTimes, totalTimes,
 * rewardAmount and viewModel.receiveId. A claim either calls receivePoint directly or plays the ad
 * first. In the ad path, onAdClose calls claimReceipt, claimLiveData fires, and
 * showClaimResultDialog picks its dialog from claimType. claimType, pendingRewardVideo and the ad
 * fields are shared across these callbacks, so each must be set before the ad is shown.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo
import com.torvenix.pellanix.usercenter.databinding.ActivityEarnBeansCenterBinding
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.DateNodeListInfo
import com.torvenix.pellanix.welfarecenter.bean.TaskDailyListInfo
import com.torvenix.pellanix.welfarecenter.bean.TaskNewUserListInfo
import com.torvenix.pellanix.welfarecenter.bean.TaskSignInfo
import com.torvenix.pellanix.welfarecenter.ui.dialog.SignSuccessDialog
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.DateTaskAdapter
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.NoviceTaskAdapter
import com.torvenix.pellanix.welfarecenter.viewmodel.EarnBeansCenterViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.lib.common.base.media.MatisseCallback
import app.core.common.base.config.DataBindingConfig
import app.common.util.ActivityUtils
import app.common.util.AdSdkManager
import app.common.util.AppInfoUtils2
import app.common.util.DateUtils
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.RewardVideoDialog
import app.shared.base.binding.BindingKeys
import app.constants.AppConstants
import app.prefs.ApiRequests
import app.prefs.NumberUtils
import kotlin.math.roundToInt

/**
 * Other screens open this activity through this route string.
 */
@Route(path = "/userCenter/EarnBeansCenterActivity")
class EarnBeansCenterActivity : BmBaseActivity<ActivityEarnBeansCenterBinding>(), OnItemChildClickListener, MatisseCallback {

    private val logTag = EarnBeansCenterActivity::class.java.simpleName
    /**
     * Read by onResume to decide whether to refresh the page info; nothing shown here sets it to
     * true.
     */
    private var resumeHandled = false
    /**
     * Wraps contentLayout and switches it between loading, error, timeout and success states; it
     * is null until initView registers it.
     */
    private var loadService: LoadService<*>? = null

    /**
     * Set when the user asks for a video before one is cached, so onRewardVideoCached plays it as
     * soon as it is ready and then clears the flag.
     */
    private var pendingRewardVideo = false

    /**
     * Created in initFeedAd; while it is null, loadFeedAd's safe call skips the load entirely.
     */
    private var adNative: TTAdNative? = null
    /**
     * Each loaded ad is used only once: every path that shows it sets this back to null, so the
     * next showRewardVideoAd call has to load again.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Reset to false on each new ad load and set to true only by onRewardVideoCached;
     * showRewardVideoAd plays the ad only when this is true and rewardVideoAd is not null.
     */
    private var rewardVideoCached: Boolean = false


    //0为首次签到广告领取 1为任务广告领取 2为额外领取
    private var claimType: Int = 0

    /**
     * Holds the server data and the LiveData observed in observe(), plus shared fields read here
     * such as receiveId, taskSign, receiveInfo, enabled and beanCount.
     */
    private val viewModel: EarnBeansCenterViewModel by viewModels()

    /**
     * Watch-video progress taken from the task_watch_video daily task; for example, 3 done of 5
     * still lets the watch buttons start another video.
     */
    private var completedTimes: Int = 0

    /**
     * Daily limit for the watch-video task; the watch buttons compare completedTimes against it.
     */
    private var totalTimes: Int = 0

    /**
     * Set first from the watch-video task reward, then overwritten by grantVideoReward;
     * showClaimResultDialog displays it and adds it to the local bean count.
     */
    private var rewardAmount: Int = 0
    /**
     * Tracks whether the ad's app download is running; only the download listener below changes
     * it.
     */
    private var downloading = false

    private val dateTaskAdapter = DateTaskAdapter()

    private val noviceTaskAdapter = NoviceTaskAdapter()


    /**
     * 加载激励视频广告
     * @param codeId 广告位id
     */
    private fun loadFeedAd(codeId: String?) {
        // The slot carries only the ad unit id passed in.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .build()
        // The load callback stores the ad and clears rewardVideoCached; the cached callback sets
        // it again and plays the ad if a play request is pending.
        adNative?.loadRewardVideoAd(
            adSlot,
            object : TTAdNative.RewardVideoAdListener {
                // Only hides progress and logs; rewardVideoAd and the flags keep their values, so
                // a later showRewardVideoAd call starts a fresh load.
                override fun onError(code: Int, message: String) {
                    dismissProgressDialog()
                    Log.i(logTag, "Callback --> onError: $code, $message")
                }

                override fun onRewardVideoCached() {
                    dismissProgressDialog()
                    Log.i(logTag, "Callback --> onRewardVideoCached")
                    rewardVideoCached = true
                    // A play request made while loading is served here, so the user does not have
                    // to tap again.
                    if (pendingRewardVideo) {
                        if (rewardVideoAd != null) {
                            rewardVideoAd?.showRewardVideoAd(
                                this@EarnBeansCenterActivity,
                                TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null
                            )
                            // Cleared because the ad is single-use; the next request reloads.
                            rewardVideoAd = null
                        }
                        // Cleared even when no ad was available, so a later cache event does not
                        // replay an old request.
                        pendingRewardVideo = false
                    }
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    dismissProgressDialog()
                    Log.i(logTag, "Callback --> onRewardVideoAdLoad")
                    // A freshly loaded ad is not playable until the cached callback sets this back
                    // to true.
                    rewardVideoCached = false
                    rewardVideoAd = ad
                    rewardVideoAd?.setRewardAdInteractionListener(
                        object : TTRewardVideoAd.RewardAdInteractionListener {
                            override fun onAdShow() {
                                dismissProgressDialog()
                                Log.i(logTag, "Callback --> rewardVideoAd show")
                            }

                            override fun onAdVideoBarClick() {
                                Log.i(logTag, "Callback --> rewardVideoAd bar click")
                            }

                            // The reward is claimed when the ad closes, not in onRewardVerify.
                            // claimType 0 and 1 claim with the receiveId set before the ad
                            // started. claimType 2 first recomputes rewardAmount from the sign
                            // task's video rule.
                            override fun onAdClose() {
                                dismissProgressDialog()
                                Log.i(logTag, "Callback --> rewardVideoAd close")
                                // Skips the claim when the activity is finishing, so no result
                                // dialog is raised on a closing screen.
                                if (!this@EarnBeansCenterActivity.isFinishing) {
                                    if (claimType == 2) {
                                        // If taskSign or its video rule is null, the extra claim
                                        // is not sent at all.
                                        viewModel.taskSign?.taskRefIncentiveVideo?.let {
                                            // Uses the sign task's amount text as the base for the
                                            // add or multiply rule; no callbacks are passed, so
                                            // only rewardAmount changes.
                                            val amount = NumberUtils.toInt(viewModel.observable.taskAmount(), -1)
                                            grantVideoReward(it, amount)
                                            viewModel.claimReceipt()
                                        }
                                    } else {
                                        viewModel.claimReceipt()
                                    }
                                }
                            }

                            override fun onVideoComplete() {
                                Log.i(logTag, "Callback --> rewardVideoAd complete")
                            }

                            override fun onVideoError() {
                                dismissProgressDialog()
                                Log.i(logTag, "Callback --> rewardVideoAd error")
                            }

                            // Only logs the verification result; nothing here depends on
                            // rewardVerify.
                            override fun onRewardVerify(
                                rewardVerify: Boolean,
                                rewardAmount: Int,
                                rewardName: String?,
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                                val s =
                                    "verify:" + rewardVerify + " amount:" + rewardAmount +
                                            " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg
                                Log.i(logTag, "Callback --> $s")
                            }

                            override fun onSkippedVideo() {
                                Log.i(logTag, "Callback --> rewardVideoAd has onSkippedVideo")
                            }
                        })
                    // The download listener only tracks the downloading flag and logs progress.
                    rewardVideoAd?.setDownloadListener(object : TTAppDownloadListener {
                        override fun onIdle() {
                            downloading = false
                        }

                        override fun onDownloadActive(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String?,
                            appName: String?
                        ) {
                            Log.i(
                                "DML",
                                "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                            )
                            // Switches to true once, on the first active-download event.
                            if (!downloading) {
                                downloading = true
                            }
                        }

                        override fun onDownloadPaused(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String?,
                            appName: String?
                        ) {
                            Log.i(
                                "DML",
                                "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                            )
                        }

                        override fun onDownloadFailed(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String?,
                            appName: String?
                        ) {
                            Log.i(
                                "DML",
                                "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                            )
                        }

                        override fun onDownloadFinished(
                            totalBytes: Long,
                            fileName: String?,
                            appName: String?
                        ) {
                            Log.i(
                                "DML",
                                "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName
                            )
                        }

                        override fun onInstalled(fileName: String?, appName: String?) {
                            Log.i("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName)
                        }

                    })
                }

            })
    }

    /**************签到成功弹窗**************/
    private fun showSignSuccessDialog() {
        // Returns early when ActivityUtils reports the activity as invalid, so the dialog is not
        // shown on it.
        if (ActivityUtils.isInvalid(this)) return
        // Strips any "+" so the prefix is added exactly once: "+20" becomes "20" and is shown as
        // "+20", and a null amount is shown as "+0".
        val renwuAmount = viewModel.observable.taskAmount()?.replace("+", "") ?: "0"
        val signAmount = viewModel.observable.signAmount()?.replace("+", "") ?: "0"
        val dialog = SignSuccessDialog.create(this@EarnBeansCenterActivity)
            .setSignBeans("+$renwuAmount")
            .setAvailableBeans(signAmount)
        dialog.show()
    }

    /**************签到成功弹窗（含领取信息）**************/
    private fun showCardSuccessDialog() {
        if (ActivityUtils.isInvalid(this)) return
        // The card variant needs the stored receive info; without it, no dialog is shown.
        val recallRebateCard = viewModel.receiveInfo ?: return
        val renwuAmount = viewModel.observable.taskAmount()?.replace("+", "") ?: "0"
        val signAmount = viewModel.observable.signAmount()?.replace("+", "") ?: "0"
        val dialog = SignSuccessDialog.create(this@EarnBeansCenterActivity)
            .setSignBeans("+$renwuAmount")
            .setSignCard(recallRebateCard.unclaimedValues?.firstOrNull() ?: 0)
            .setAvailableBeans(signAmount)
            .setVideoReward(viewModel.taskSign?.taskRefIncentiveVideo)
            .setOnDismissListener { dialog ->
                showRewardVideoAd(dialog)
                claimType = 2
                viewModel.receiveId = viewModel.taskSign?.taskId
            }
            .setAvailableCard(recallRebateCard.tomorrowValue, recallRebateCard.isReceive)
        dialog.show()
        // Marks the card as received and saves it under "receive_info", which initView reads back
        // on the next launch.
        recallRebateCard.isReceive = 1
        ApiRequests.get(this).putObject("receive_info", recallRebateCard)
    }


    /**************领取结果弹窗**************/
    private fun showClaimResultDialog() {

        if (ActivityUtils.isInvalid(this)) return
        // Refreshes the page so counts and task states reflect the claim that just finished.
        viewModel.getEarnBeansInfo()
        when (claimType) {
            0 -> {
                RewardVideoDialog.Builder(this)
                    .setIconRes(R.drawable.ic_reward_bean)
                    .setTitle(getString(R.string.congratulations))
                    .setEarnedBeanNumText("+$rewardAmount")
                    .setCancelButton(
                        getString(R.string.stop_playing),
                        StopPlayingListener
                    )
                    .setContinueButton(
                        getString(R.string.keep_making_beans)
                    ) { dialog, which ->
                        dialog.dismiss()
                        // Another video is offered only while completedTimes is below totalTimes,
                        // as last set by updateDailyTasks.
                        if (completedTimes < totalTimes) {
                            showRewardVideoAd(null)
                            claimType = 0
                            // Set after the call: if a load was started, onRewardVideoCached plays
                            // the ad once it is cached.
                            pendingRewardVideo = true
                        } else {
                            ToastUtils.showToast(this@EarnBeansCenterActivity,getString(R.string.the_opportunity_is_exhausted))
                        }
                    }.build().show()
            }
            // claimType 2 is the extra claim after sign-in; the else branch covers claimType 1,
            // the task video claims.
            2 -> {
                RewardVideoDialog.Builder(this@EarnBeansCenterActivity)
                    .setTitle(getString(R.string.additional_claim_is_successful))
                    .setBeanNumText("+$rewardAmount")
                    .setKnowButton(
                        getString(R.string.str_i_konw),
                        ClaimDismissListener
                    )
                    .build().show()
            }
            else -> {
                RewardVideoDialog.Builder(this)
                    .setTitle(getString(R.string.additional_claim_is_successful))
                    .setBeanNumText("+$rewardAmount")
                    .setKnowButton(
                        getString(R.string.str_i_konw),
                        KnowDismissListener
                    )
                    .build().show()
            }
        }
        // Bumps the shown bean count locally by the reward just granted.
        viewModel.showBeanCount(viewModel.beanCount + rewardAmount)
    }

    /**
     * Vertical list of daily tasks; child clicks on the status view registered in initView are
     * routed to onItemChildClick.
     */
    private fun initDateTaskList() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerDailyTask?.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = dateTaskAdapter
        }
        dateTaskAdapter.setOnItemChildClickListener(this)
    }

    /**
     * Same setup as the daily list, but for novice tasks; its status view id is also registered in
     * initView.
     */
    private fun initNoviceTaskList() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerNoviceTask?.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = noviceTaskAdapter
        }
        noviceTaskAdapter.setOnItemChildClickListener(this)
    }

    /**
     * adNative must be created before loadFeedAd, because the load is skipped while it is null; an
     * ad is preloaded as soon as the screen opens.
     */
    private fun initFeedAd() {
        val ad = AdSdkManager.getAdManager()
        AdSdkManager.getAdManager().requestPermissionIfNecessary(this);
        adNative = ad.createAdNative(applicationContext)
        loadFeedAd(getString(R.string.ttad_vertical_code_id))
    }

    /**
     * Back button finishes the activity; the title uses the screen name resource.
     */
    private fun initActionBar() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.earn_beans_center), R.color.black_000000)
            backBtn?.setOnClickListener { finish() }
        }
    }


    //全局配置布局 变量 视图模型
    override fun getDataBindingConfig(): DataBindingConfig {
        // Binds viewModel.observable under stringRes and this activity under bvm.
        return DataBindingConfig(getLayoutId(), viewModel).also { config ->
            config.addBindingParam(BindingKeys.stringRes, viewModel.observable)
            config.addBindingParam(BindingKeys.bvm, this)
        }
    }

    override fun getClassName(): String {
        return getString(R.string.earn_beans_center)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_earn_beans_center
    }

    override fun initView() {
        // The autoCheckIn extra, false when absent, tells the view model whether to sign in on the
        // first load.
        viewModel.setSignInitPending(intent?.getBooleanExtra("autoCheckIn", false) ?: false)
        // Restores the receive info saved by showCardSuccessDialog; the safe cast yields null when
        // nothing of that type is stored.
        viewModel.receiveInfo =
            ApiRequests.get(this)
                .getObject("receive_info") as? TaskReceiveInfo

        initActionBar()
        // Child view ids are registered before the lists are built, so taps on the status buttons
        // reach onItemChildClick.
        dateTaskAdapter.addChildClickViewIds(R.id.task_center_status)
        noviceTaskAdapter.addChildClickViewIds(R.id.task_center_novice_status)
        initDateTaskList()
        initNoviceTaskList()
        initFeedAd()

        // The retry lambda shows loading again and refetches the page info.
        loadService = LoadSir.getDefault().register(
            binding?.contentLayout
        ) {
            loadService?.showCallback(
                LoadingCallback::class.java
            )
            viewModel.getEarnBeansInfo()
        }

        // Loading stays visible until infoLiveData delivers a result.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun observe() {
        // Each completed claim shows the result dialog for the current claimType.
        viewModel.claimLiveData.observe(this) {
            showClaimResultDialog()
        }
        viewModel.signStatusLiveData.observe(this) { isClose: Boolean ->
            val renwuAmount = viewModel.observable.taskAmount()?.replace("+", "") ?: "0"
            // Here a null sign amount falls back to "+0", while the other dialogs fall back to
            // "0".
            val signAmount = viewModel.observable.signAmount()?.replace("+", "") ?: "+0"
            // When the flag is true, the dialog offers the extra video reward, and dismissing it
            // starts the claimType 2 flow with the sign task id, or 0 when it is null.
            if (isClose) {
                val dialog = SignSuccessDialog.create(this@EarnBeansCenterActivity)
                    .setSignBeans("+$renwuAmount")
                    .setAvailableBeans(signAmount)
                    .setVideoReward(viewModel.taskSign?.taskRefIncentiveVideo)
                    .setOnDismissListener { dialog ->
                        showRewardVideoAd(dialog)
                        claimType = 2
                        viewModel.receiveId = viewModel.taskSign?.taskId ?: 0
                    }
                dialog.show()
            } else {
                val dialog = SignSuccessDialog.create(this@EarnBeansCenterActivity)
                    .setSignBeans("+$renwuAmount")
                    .setAvailableBeans(signAmount)
                dialog.show()
            }
        }
        viewModel.infoLiveData.observe(this) {
            // A null result shows the error page when the network is up and the timeout page when
            // it is down.
            if (it == null) {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(
                        ErrorCallback::class.java
                    )
                } else {
                    loadService?.showCallback(
                        TimeoutCallback::class.java
                    )
                }
                return@observe
            }
            loadService?.showSuccess()
            updateSignInfo(it.taskSign)
            updateNoviceTasks(it.taskNewUserList)
            // A mutable copy is passed because updateDailyTasks removes entries from the list it
            // receives.
            updateDailyTasks(it.taskDailyList?.toMutableList())
        }
        // After a receive, the card dialog is shown when the flag is true; otherwise the plain
        // sign dialog is shown.
        viewModel.receiveStatusLiveData.observe(this) { isVideoPlayed: Boolean ->
            if (isVideoPlayed) {
                showCardSuccessDialog()
            } else {
                showSignSuccessDialog()
            }
        }
    }

    /**
     * Left empty: data is loaded from onResume and from the LoadSir retry.
     */
    override fun loadData() {

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.task_sign_immediately -> {
                // 立即签到
                viewModel.onSignClicked()
            }
            R.id.tv_watch_immediately -> {
                // Sets claimType 0 and the pending flag before the call: a cached ad plays at
                // once, otherwise the load's cached callback plays it.
                if (completedTimes < totalTimes) {
                    claimType = 0
                    pendingRewardVideo = true
                    showRewardVideoAd(null)
                } else {
                    ToastUtils.showToast(this@EarnBeansCenterActivity,"今日机会已用完，请明日再来吧~")
                }
            }
            R.id.linear_details_bean -> {
                // 明细
                RouteNavigator.navigate("/userCenter/MyAssetsActivity")
            }
            R.id.task_exchange_mall -> {//兑换商城
                EventReporter.onEvent(this, "福利中心-去完成", "兑换商城")
                val bundle = Bundle()
                bundle.putString("title", this.resources.getString(R.string.bamen_mall))
                // An empty mallPath falls back to the default mall URL; otherwise the URL is
                // webHost followed by mallPath.
                if (TextUtils.isEmpty(AppConstants.mallPath)) {
                    bundle.putString(
                        "url", AppConstants.defaultMallUrl
                    )
                } else {
                    bundle.putString(
                        "url",
                        AppConstants.webHost + AppConstants.mallPath
                    )
                }
                RouteNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
            }
            R.id.linear_spring_festival_activities -> {//春节活动
            }
            R.id.iv_spring_festival_banner -> {

            }
        }
    }

    /**
     * Handles taps on the task status buttons in both lists, choosing between claiming the reward
     * and opening the task's target.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.task_center_status -> {
                val item = dateTaskAdapter.getItem(position)
                val taskRefIncentiveVideo = item.taskRefIncentiveVideo
                // 有未领取的奖励
                if (item.unclaimedTimes > 0) {
                    // Tasks with videoReward 1 show the reward dialog that offers extra beans for
                    // a video; other tasks claim their points directly.
                    if (taskRefIncentiveVideo != null && taskRefIncentiveVideo.videoReward == 1) {
                        item.taskReward?.apply {
                            if (viewModel.enabled) {
                                amount / 2
                            }
                            // Passes the task's amount as the base shown and used by
                            // grantVideoReward.
                            showReceiveAwardDialog(taskRefIncentiveVideo, amount, item.taskId)
                        }
                    } else {
                        viewModel.receivePoint(item.taskId)
                    }
                } else {
                    // 跳转任务去完成
                    val jumpUrl: String? = item.jumpUrl
                    val view = view.findViewById<TextView>(R.id.task_center_status)
                    // The jump happens only when the button text matches the to_finish string, so
                    // a tap on a task in any other state does nothing.
                    if (TextUtils.equals(this.getString(R.string.to_finish), view.text.toString())) {
                        EventReporter.onEvent(this, "福利中心-去完成", item.description?:"")

                        // These two task codes open their target with a title bundle; all other
                        // codes open it with no extras.
                        when (item.code) {
                            "task_experience_app", "task_daily_login_game" -> {
                                JumpRouter.jump(
                                    this@EarnBeansCenterActivity,
                                    jumpUrl,
                                    Bundle().also { bundle ->
                                        bundle.putString("title", "游戏分类")
                                    }
                                )
                            }
                            else -> JumpRouter.jump(this@EarnBeansCenterActivity, jumpUrl, null)
                        }
                    }
                }
            }
            R.id.task_center_novice_status -> {
                val item = noviceTaskAdapter.getItem(position)
                // A taskStatus of 0 takes the claim path; any other status follows the jump path,
                // which is again gated on the button text.
                if (item.taskStatus == 0) {
                    val task = item.taskRefIncentiveVideo
                    if (task != null && task.videoReward == 1) {
                        item.taskReward?.let { taskReward ->
                            showReceiveAwardDialog(task, taskReward.amount, item.taskId)
                        }
                    } else {
                        viewModel.receivePoint(item.taskId)
                    }
                } else {
                    // 跳转任务去完成
                    val jumpUrl: String? = item.jumpUrl
                    val view = view.findViewById<TextView>(R.id.task_center_novice_status)
                    if (TextUtils.equals(this.getString(R.string.to_finish), view.text.toString())) {
                        EventReporter.onEvent(this, "福利中心-去完成", item.description?:"")
                        JumpRouter.jump(this@EarnBeansCenterActivity, jumpUrl, null)
                    }
                }
            }
        }

    }

    /**
     * Refreshes the page info whenever resumeHandled is false, then always refreshes the bean
     * count, so returning from a task updates the screen.
     */
    override fun onResume() {
        super.onResume()
        if (!resumeHandled) {
            viewModel.getEarnBeansInfo()
            resumeHandled = false
        }
        viewModel.getBamenPeas()
    }


    /**
     * 更新每日任务
     */
    @SuppressLint("SetTextI18n")
    private fun updateDailyTasks(taskDailyList: MutableList<TaskDailyListInfo>?) {

        val observable = viewModel.observable
        binding?.apply {
            // The daily section is hidden when the list is null or empty.
            observable.setDailyTaskVisible(!taskDailyList.isNullOrEmpty())
            taskDailyList?.let { taskList ->
                if (taskList.size > 0) {
                    for (taskDaInfo in taskList) {
                        if (TextUtils.equals("task_watch_video", taskDaInfo.code)) {
                            //观看视频任务
                            observable.setWatchVideoVisible(true)
                            // These counters gate both watch buttons; the values come from the
                            // server's times fields.
                            completedTimes = taskDaInfo.completeTimes
                            totalTimes = taskDaInfo.times
                            // Formats today's progress from the completed and total counts, for
                            // example 2 and 5.
                            observable.setWatchProgressText(
                                NumberUtils.fromHtml(
                                    resources.getString(
                                        R.string.task_today,
                                        taskDaInfo.completeTimes.toString(),
                                        taskDaInfo.times.toString()
                                    )
                                )
                            )
                            // A task without a reward object gives 0 per video.
                            rewardAmount = taskDaInfo.taskReward?.amount ?: 0
                            observable.setRewardPerTimeText("${rewardAmount}八门豆/次")

                            // receiveId points at the watch-video task until a dialog flow sets it
                            // to another task.
                            viewModel.receiveId = taskDaInfo.taskId
                        }

                    }

                    // 如果是官包则移除分享
                    if (TextUtils.equals("myapp", AppInfoUtils2.getChannel(this@EarnBeansCenterActivity))
                        || TextUtils.equals("bmmyapp", AppInfoUtils2.getChannel(
                            this@EarnBeansCenterActivity
                        ))
                    ) {
                        // Removal goes through the iterator so the list can shrink while it is
                        // being walked.
                        val iterator = taskList.iterator()
                        while (iterator.hasNext()) {
                            if ("task_share_app" == iterator.next().code) {
                                iterator.remove()
                            }
                        }
                    }
                    //移除观看视频的任务
                    val listIterator = taskList.iterator()
                    // The watch-video task has its own card, so it is removed from the list.
                    while (listIterator.hasNext()) {
                        if ("task_watch_video" == listIterator.next().code) {
                            listIterator.remove()
                        }
                    }
                    // taskDailyList is the same list as taskList, so the removals above are
                    // reflected in what the adapter shows.
                    dateTaskAdapter.setNewInstance(taskDailyList)
                }


            }
        }
    }

    /**
     * 更新新手任务
     */
    private fun updateNoviceTasks(taskNewUserList: List<TaskNewUserListInfo>?) {
        // Hides the novice section when the list is null or empty. Otherwise it saves each task's
        // code and reward amount, then fills the adapter.
        binding?.apply {
            if ((taskNewUserList == null) || (taskNewUserList.isEmpty())) {
                linearNovice.visibility = View.GONE
            } else {
                linearNovice.visibility = View.VISIBLE

                //code的数据直接存到本地
                val builder = StringBuilder()
                for (info in taskNewUserList) {
                    builder.append(info.code).append(",")
                        .append(info.taskReward?.amount ?: 0)
                        .append("#")
                }
                // Entries look like "code,amount#"; for tasks a/10 and b/5 the string is
                // "a,10#b,5#", and it is stored as "a,10#b,5".
                var playInfoStr = builder.toString()
                // A non-empty list always yields at least three characters, such as ",0#", so this
                // check passes whenever a task exists.
                if (!TextUtils.isEmpty(playInfoStr) && playInfoStr.length > 2) {
                    playInfoStr = playInfoStr.substring(0, playInfoStr.length - 1)
                    ApiRequests.get(this@EarnBeansCenterActivity)
                        .putString("task_userInfo", playInfoStr)
                }

                noviceTaskAdapter.setNewInstance(taskNewUserList.toMutableList())
            }
        }
    }

    /**
     * Fills at most seven point labels, and only for indices below both the child count and the
     * list size. Slot 1 is today: a taskStatus of 1 marks it signed and sets viewModel.signed.
     */
    @SuppressLint("SetTextI18n")
    private fun updateSignPoints(taskStatus: Int, dateNodeList: List<DateNodeListInfo>) {
        val count = dateNodeList.size
        binding?.taskCenterHead?.linearSignPoints?.let {
            for (index in 0 until it.childCount) {
                // If the server sends 5 nodes for 7 slots, slots 5 and 6 keep their previous text.
                if (index < count) {
                    binding?.taskCenterHead?.apply {
                        when (index) {
                            0 -> tvPointNumOne.text = "+${dateNodeList[0].point}"
                            1 -> {
                                if (taskStatus == 1) {
                                    viewModel.signed = true
                                    ivSignSuccess.visibility = View.VISIBLE
                                    tvPointNumTwo.visibility = View.GONE
                                    taskSignImmediately.text = getString(R.string.str_already_signed)
                                } else {
                                    viewModel.signed = false
                                    ivSignSuccess.visibility = View.GONE
                                    tvPointNumTwo.visibility = View.VISIBLE
                                    taskSignImmediately.text = getString(R.string.sign_immediately)
                                }
                                tvPointNumTwo.text = "+${dateNodeList[1].point}"
                            }
                            2 -> tvPointNumThree.text = "+${dateNodeList[2].point}"
                            3 -> tvPointNumFour.text = "+${dateNodeList[3].point}"
                            4 -> tvPointNumFive.text = "+${dateNodeList[4].point}"
                            5 -> tvPointNumSix.text = "+${dateNodeList[5].point}"
                            6 -> tvPointNumSevern.text = "+${dateNodeList[6].point}"
                        }
                    }
                }
            }
        }
    }

    //更新签到信息
    private fun updateSignInfo(sign: TaskSignInfo?) {
        // A null sign does nothing. A null dateNodeList skips the strip but still updates the
        // continuous-sign text.
        sign?.apply {
            dateNodeList?.let {
                updateSignDates(it)
                updateSignPoints(taskStatus, it)
            }
            viewModel.observable.setContinuousSignText(this@EarnBeansCenterActivity.getString(R.string.continuous_sign, continueSignDay.toString()))
        }
    }

    //更新签到日期
    private fun updateSignDates(dateNodeList: List<DateNodeListInfo>) {
        val count = dateNodeList.size
        binding?.taskCenterHead?.linearSignDates?.let {
            for (index in 0 until it.childCount) {
                val view = it.getChildAt(index)
                if (view is TextView && index < count) {
                    if (index == 1) {
                        view.text = "今日"
                    } else {
                        view.text =
                            DateUtils.INSTANCE.getMonthDay(dateNodeList[index].date)
                    }
                }
            }
        }
    }

    /**
     * 去播放视频
     * @param dialog 播放前关闭的弹窗
     */
    private fun showRewardVideoAd(dialog: DialogInterface?) {
        // When no cached ad is ready, the method closes the dialog, shows progress and starts a
        // load; the load callbacks dismiss the progress. Otherwise it plays the ad and clears it,
        // so the next call reloads.
        if (rewardVideoAd == null || !rewardVideoCached) {
            dialog?.dismiss()
            showProgressDialog("视频加载中，请稍后")
            loadFeedAd(getString(R.string.ttad_vertical_code_id))
        } else {
            dialog?.dismiss()
            rewardVideoAd?.showRewardVideoAd(
                this,
                TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null
            )
            rewardVideoAd = null
            dismissProgressDialog()
        }
    }

    /**
     * 领取奖励弹窗
     */
    private fun showReceiveAwardDialog(
        taskRefIncentiveVideo: TaskRefIncentiveVideo,
        renwuAmount: Int,
        taskId: Int
    ) {
        // Sets receiveId before any button can be tapped, so both the direct claim and the video
        // claim use this task. The add or multiply rule picks which dialog text is built. With any
        // other rule no dialog appears and rewardAmount is unchanged.
        val dialog = RewardVideoDialog.Builder(this)
        viewModel.receiveId = taskId
        grantVideoReward(taskRefIncentiveVideo, renwuAmount,
            { rewardCount ->
                dialog.setTitle("任务完成")
                    .setBeanNumText("+$renwuAmount")
                    .setDoubleTakeButton(getString(R.string.additional_bmd, rewardCount)) { dialog, _ ->
                        dialog.dismiss()
                        // claimType 1 sends the claim from onAdClose and then shows the generic
                        // result dialog.
                        claimType = 1
                        showRewardVideoAd(null)
                    }
                    .setTakeButton("直接收下") { dialog, _ ->
                        dialog.dismiss()
                        // The direct take skips the video and claims only the base points.
                        viewModel.receivePoint(taskId)
                    }.build().show()
            },
            { multipleNumber ->
                dialog.setTitle("任务完成")
                    .setBeanNumText("+$renwuAmount")
                    .setDoubleTakeButton(getString(R.string.multiple_bmd, multipleNumber)) { dialog, _ ->
                        dialog.dismiss()
                        claimType = 1
                        showRewardVideoAd(null)
                    }
                    .setTakeButton("直接收下") { dialog, _ ->
                        dialog.dismiss()
                        viewModel.receivePoint(taskId)
                    }.build().show()
            }
        )
    }

    /**
     * 视频广告奖励发放后续处理
     */
    private fun grantVideoReward(
        incentiveVideoTask: TaskRefIncentiveVideo,
        taskRewardCount: Int,
        onAdd: ((Int) -> Unit)? = null,
        onMultiplication: ((Int) -> Unit)? = null,
    ) {
        // 累加
        if (TextUtils.equals("add", incentiveVideoTask.videoRewardRule)) {
            // toInt truncates the cardinal, so 2.7 becomes 2; only the enabled path rounds.
            var addNumber = incentiveVideoTask.ruleCardinalNumber.toInt()
            if (viewModel.enabled) {
                addNumber = (incentiveVideoTask.ruleCardinalNumber * 1.5).roundToInt()
            }
            rewardAmount = taskRewardCount + addNumber
            onAdd?.invoke(addNumber)
        }
        // 乘法
        else if (TextUtils.equals("multiply", incentiveVideoTask.videoRewardRule)) {
            // The multiplier is truncated the same way; the callback gets it before rewardAmount
            // is set, which does not matter because the callbacks use the base amount.
            var multipleNumber = incentiveVideoTask.ruleCardinalNumber.toInt()
            onMultiplication?.invoke(multipleNumber)
            rewardAmount = taskRewardCount * multipleNumber
        }
    }


    /**
     * Stateless listener that only dismisses the dialog; as an object it holds no reference to the
     * activity.
     */
    object StopPlayingListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Dismiss-only listener used by the claimType 2 result dialog.
     */
    object ClaimDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Dismiss-only listener used by the result dialog for the remaining claim types.
     */
    object KnowDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

}
