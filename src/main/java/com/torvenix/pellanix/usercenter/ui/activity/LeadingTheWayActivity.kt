/*
 * Shows the achievement page: a monthly and an accumulated task list inside a scroll view with
 * pull-to-refresh, plus a title bar that fades in as the page scrolls. initView sets up both lists
 * and a LoadSir loading state. onResume, the retry callback and pull-to-refresh ask
 * LeadingTheWayVM for the task list, and the taskLiveData observer fills both adapters or shows a
 * timeout or error view. A status button whose taskStatus is 2 starts a claim request. The
 * matching LiveData observer then redraws the clicked row, may show a multiplier dialog, and
 * reloads the user's achievement value. currentPosition is shared by the click handler and both
 * claim observers, so a claim result is applied to whichever row was clicked last.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.GradationScrollView
import com.torvenix.pellanix.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.AccumulatedAchievementAdapter
import com.torvenix.pellanix.usercenter.adapter.MonthlyAchievementAdapter
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.databinding.ActivityLeadingTheWayBinding
import com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.core.common.base.config.DataBindingConfig
import app.core.common.jump.JumpRouter
import app.common.util.CommonParams
import app.common.util.PrefsCache
import app.common.util.RouteNavigator
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.shared.base.binding.BindingKeys
import app.modules.common.ui.util.StatusBarUtils
import app.lib.common.base.media.MatisseCallback
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.prefs.NumberUtils
import app.prefs.UserManager
import ui.dialog.AchievementDialog
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 成就值主页面
 */
@Route(path = "/userCenter/LeadingTheWayActivity")
class LeadingTheWayActivity : BmBaseActivity<ActivityLeadingTheWayBinding>(), OnRefreshListener, OnItemChildClickListener, GradationScrollView.ScrollViewListener, MatisseCallback {

    /**
     * Both view models come from the viewModels delegate, so they are scoped to this activity and
     * survive configuration changes.
     */
    private val leadingViewModel: LeadingTheWayVM by viewModels()
    private val vipViewModel: VipAllPrivilegeViewModel by viewModels()

    //成就页面头布局高度
    private var headerHeight = 0
    /**
     * Wraps the scroll view with LoadSir states. It stays null until initView registers it.
     */
    private var loadService: LoadService<*>?       = null
    /**
     * Adapter index of the last child click in either list. Both claim observers pass it to
     * notifyItemChanged, so it must be set before a claim request is sent.
     */
    private var currentPosition                    = 0

    override fun getClassName(): String = getString(R.string.bm_leading_the_way_page)

    /**
     * Binds the view model as the layout's viewModel variable and this activity as its listener,
     * which is how layout click bindings reach onClick.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), leadingViewModel)
        config.addBindingVariable(BindingKeys.viewModel, leadingViewModel)
        config.addBindingVariable(BindingKeys.listener, this)
        return config
    }

    override fun getLayoutId(): Int = R.layout.activity_leading_the_way

    /**
     * Nothing is loaded here. Loading starts in onResume and through refresh().
     */
    override fun loadData() { }

    override fun initView() {
        // The status bar helper is only called on API levels above LOLLIPOP_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils.setStatusBar(this, 0, 0)
        }

        binding?.apply {
            // Only pull-to-refresh is used, because both lists arrive in full from one task list
            // response.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener(this@LeadingTheWayActivity)
        }

        setupMonthlyList()
        setupAccumulatedList()

        // The lambda is LoadSir's reload callback, run when the error or timeout view is tapped.
        // It shows the loading view again and reloads.
        loadService = LoadSir.getDefault().register(binding?.scrollView) {
            //加载中
            loadService?.showCallback(LoadingCallback::class.java)
            refresh()
        }

        // The loading view stays up until taskLiveData emits for the first time.
        loadService?.showCallback(LoadingCallback::class.java)
        val options = BitmapFactory.Options()
        // The header drawable's decoded pixel height is taken as the scroll distance over which
        // the title bar fades, in onScrollChanged.
        BitmapFactory.decodeResource(resources, R.drawable.achievement_head_bg, options)
        headerHeight = options.outHeight
        //设置滑动监听
        binding?.scrollView?.apply {
            setScrollViewListener(this@LeadingTheWayActivity)
        }

        // Privileges are loaded once at start. Later reloads happen in refresh().
        vipViewModel.loadAllPrivilege()
    }

    override fun observe() {
        // showSuccess runs first and a null result then replaces it with a timeout view when there
        // is no network, or an error view otherwise. finishRefresh is told whether the load
        // worked. A non-null result replaces both lists.
        leadingViewModel.taskLiveData.observe(this) {
            binding?.apply {
                loadService?.showSuccess()
                if (it == null) {
                    refreshLayout.finishRefresh(false)
                    if (!BmNetWorkUtils.isNetworkConnected()) {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    refreshLayout.finishRefresh(true)
                    monthlyAdapter.setNewInstance(it.monthlyAchievement?.toMutableList())
                    accumulatedAdapter.setNewInstance(it.accumulatedAchievement?.toMutableList())
                }
            }
        }

        // Result of a monthly claim. Only the row at currentPosition is redrawn, with the entity
        // passed as the payload.
        leadingViewModel.monthlyLiveData.observe(this) { entity ->
            if (AppCheckHelpers.isNotEmpty(entity)) {
                monthlyAdapter.notifyItemChanged(currentPosition, entity)
                //是否是爆棚活动
                if (leadingViewModel.activityLocked) {
                    val df = DecimalFormat("#.#")
                    val decimal = BigDecimal.valueOf(NumberUtils.parseDouble("2", 1.0))
                        .multiply(BigDecimal.valueOf(entity.actualDrawAchievement))
                    val achievementDialog = AchievementDialog.Builder(this)
                        .setAchievementValue("+${df.format(decimal)}")
                        .setCriticalHitRate(NumberUtils.formatHtml(getString(R.string.spring_hit_rate, "2")).toString())
                        .setConfirmListener(DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        })
                        .build()
                    achievementDialog.show()
                } else {
                    //获取倍数活动成就值弹窗
                    if (entity.multipleState > 0 && entity.currentInMultiplePeriods > 0) {
                        val df = DecimalFormat("#.#")
                        // The rate comes from multipleRateStr, with 1.0 passed to parseDouble as
                        // its fallback. Example: "1.5" with 4 gives 6.0, shown as "+6".
                        val decimal = BigDecimal.valueOf(NumberUtils.parseDouble(entity.multipleRateStr, 1.0))
                            .multiply(BigDecimal.valueOf(entity.actualDrawAchievement))
                        val achievementDialog = AchievementDialog.Builder(this)
                            .setAchievementValue("+${df.format(decimal)}")
                            .setCriticalHitRate(Html.fromHtml(getString(R.string.critical_hit_rate, entity.multipleRateStr)).toString())
                            .setConfirmListener(DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            })
                            .build()
                        achievementDialog.show()
                    }
                }
                //刷新用户成就值
                leadingViewModel.loadMyAchievement()
            }
        }

        // Result of an accumulated claim. It redraws the clicked row and reloads the user's value,
        // with no dialog.
        leadingViewModel.accumulatedLiveData.observe(this) { entity ->
            if (AppCheckHelpers.isNotEmpty(entity)) {
                accumulatedAdapter.notifyItemChanged(currentPosition, entity)
                //刷新用户成就值
                leadingViewModel.loadMyAchievement()
            }
        }
    }

    /**
     * These initializers run when the activity is constructed, so both adapters exist before
     * initView or observe can use them, even though they are declared below those methods.
     */
    private val monthlyAdapter = MonthlyAchievementAdapter()
    private val accumulatedAdapter = AccumulatedAchievementAdapter()

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Recorded before any branch so that a claim started below updates this row when its
        // result arrives.
        currentPosition = position
        when (view.id) {
            // The info button is registered only on the monthly adapter. Its dialog text is the
            // item's introduction, or an empty string when that is null.
            R.id.iv_doubt -> {
                DialogFactory.createDialog(this,
                    getString(R.string.warm_prompt),
                    monthlyAdapter.getItem(position).introduction?:"",
                    getString(R.string.well),
                    CommonDialog.OnViewClickListener { dialog: CommonDialog?, which: Int ->
                        if (which == CommonDialog.BUTTON_POSITIVE) {
                            // Only BUTTON_POSITIVE dismisses. Other callback values leave the dialog
                            // open.
                            dialog?.dismiss()
                        }
                    }).show()
                // The cast holds because iv_doubt is registered only in setupMonthlyList.
                val monthlyAchievementEntity: MonthlyAchievementEntity = adapter.data[position] as MonthlyAchievementEntity
                val code = monthlyAchievementEntity.code
                if (!TextUtils.isEmpty(code)) {
                    // The "new" badge on the one-hour task is cleared once and remembered in
                    // prefs. findViewHolderForAdapterPosition returns null for a row that is not
                    // laid out; then only the flag is stored.
                    if (TextUtils.equals("daily_game_one_hour", code) && !PrefsCache.getBoolean("daily_game_one_hour")) {
                        PrefsCache.putBoolean("daily_game_one_hour", true)
                        val helper = binding?.mRecyclerMonthlyAchievement?.findViewHolderForAdapterPosition(position)
                        if (helper is BaseViewHolder) {
                            helper.setGone(R.id.iv_new_achievement, true)
                        }
                    }
                }
            }
            R.id.tv_monthly_achievement_status -> {
                //跳转任务
                val monthlyAchievementEntity = monthlyAdapter.getItem(position)
                val taskStatus = monthlyAchievementEntity.taskStatus
                // taskStatus 1 opens the task's jump URL, 2 claims it, and any other value does
                // nothing here. The badge check below runs in every case.
                when (taskStatus) {
                    1 -> {
                        val jumpUrl = monthlyAchievementEntity.jumpUrl
                        val bundle = Bundle().apply {
                            // A title is passed to the target only when jumpColumnName is
                            // non-empty.
                            if (!TextUtils.isEmpty(monthlyAchievementEntity.jumpColumnName)) {
                                putString("title", monthlyAchievementEntity.jumpColumnName)
                            }
                        }
                        JumpRouter.jumpByUrl(this, jumpUrl, bundle)
                    }
                    //领取
                    2 -> {
                        // The claim request is the shared public parameters plus the task's id.
                        val params = CommonParams.getPublicParams(this)
                        params["id"] = monthlyAchievementEntity.taskId
                        leadingViewModel.loadMonthlyTask(params)
                    }
                }

                //1小时活动提示
                val code = monthlyAchievementEntity.code
                if (!TextUtils.isEmpty(code)) {
                    // Same one-time badge clearing as the info button, so either tap marks the
                    // one-hour task as seen.
                    if (TextUtils.equals("daily_game_one_hour", code) && !PrefsCache.getBoolean("daily_game_one_hour")) {
                        PrefsCache.putBoolean("daily_game_one_hour", true)
                        val helper = binding?.mRecyclerMonthlyAchievement?.findViewHolderForAdapterPosition(position)
                        if (helper is BaseViewHolder) {
                            helper.setGone(R.id.iv_new_achievement, true)
                        }
                    }
                }
            }

            R.id.tv_accumulated_achievement_status -> {
                val accumulatedAchievementEntity: AccumulatedAchievementEntity = adapter.data[position] as AccumulatedAchievementEntity
                val taskStatus = accumulatedAchievementEntity.taskStatus
                // For status 1 the action depends on code. "total_sign" jumps straight to the URL,
                // "total_recharge" only shows an info dialog, and any other non-empty code asks
                // first. An empty code does nothing.
                when (taskStatus) {
                    1 -> {
                        val code = accumulatedAchievementEntity.code
                        val jumpUrl = accumulatedAchievementEntity.jumpUrl
                        if (!TextUtils.isEmpty(code)) {
                            if (TextUtils.equals("total_sign", code)) {
                                JumpRouter.jumpByUrl(this, jumpUrl, null)
                            } else if (TextUtils.equals("total_recharge", code)) {
                                DialogFactory.createDialog(this,
                                    getString(R.string.warm_prompt),
                                    //充值奖励说明弹窗的文本
                                    accumulatedAchievementEntity.introduction?:"",
                                    getString(R.string.is_know),
                                    CommonDialog.OnViewClickListener { dialog: CommonDialog?, which: Int ->
                                        if (which == CommonDialog.BUTTON_POSITIVE) {
                                            dialog?.dismiss()
                                        }
                                    }).show()
                            } else {
                                // Only BUTTON_POSITIVE (the "go to participate" button) navigates.
                                DialogFactory.createTwoButtonDialog(this,
                                    accumulatedAchievementEntity.introduction?:"",
                                    getString(R.string.is_know),
                                    getString(R.string.go_to_participate),
                                    CommonDialog.OnViewClickListener { _: CommonDialog?, which: Int ->
                                        if (which == CommonDialog.BUTTON_POSITIVE) {
                                            //前往参与点击后进行跳转
                                            JumpRouter.jumpByUrl(this, jumpUrl, null)
                                        }
                                    }).show()
                            }
                        }
                    }
                    //领取
                    2 -> {
                        // Accumulated claims go through loadAccumulatedTask, so their result
                        // reaches accumulatedLiveData rather than the monthly observer.
                        val params = CommonParams.getPublicParams(this)
                        params["id"] = accumulatedAchievementEntity.taskId
                        leadingViewModel.loadAccumulatedTask(params)
                    }
                }
            }
        }
    }

    private fun setupMonthlyList() {
        // Only these two child views trigger onItemChildClick for monthly rows.
        monthlyAdapter.addChildClickViewIds(R.id.iv_doubt, R.id.tv_monthly_achievement_status)

        binding?.mRecyclerMonthlyAchievement?.apply {
            layoutManager = LinearLayoutManager(this@LeadingTheWayActivity)
            setHasFixedSize(false)
            // Nested scrolling is off because the lists sit inside the scroll view, which does all
            // the scrolling and drives the title fade.
            isNestedScrollingEnabled = false
            adapter = monthlyAdapter
        }
        monthlyAdapter.setOnItemChildClickListener(this)
    }

    private fun setupAccumulatedList() {
        // Accumulated rows have only their status button clickable.
        accumulatedAdapter.addChildClickViewIds(R.id.tv_accumulated_achievement_status)

        binding?.mRecyclerAccumulatedAchievement?.apply {
            layoutManager = LinearLayoutManager(this@LeadingTheWayActivity)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = accumulatedAdapter
        }
        accumulatedAdapter.setOnItemChildClickListener(this)
    }

    /**
     * Reached through the listener binding variable set in getDataBindingConfig.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> finish()
            R.id.tv_view_details -> {
                //查看成就值使用明细页面
                val intent = Intent(this, AchievementValueDetailsActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_card_exchange_center -> {
                //卡券兑换吧
                JumpRouter.jumpByUrl(this, AppConstants.CARD_EXCHANGE_CENTER_URL, null)
            }
            //成就任务页详情
            R.id.tv_check_the_details -> {
                JumpRouter.jumpByUrl(this, AppConstants.ACHIEVEMENT_TASK_DETAILS_URL, null)
            }
            //购买VIP
            R.id.button_become_vip -> {
                vipViewModel.showRechargeDialog(this)
            }
            R.id.tv_vip_center -> {
               val userInfo = UserManager.current()
                // Only a user with vipStatus 0 goes to VipCenterActivity. Any other status, or no
                // current user, opens NewVipUserCenterActivity.
                if (userInfo != null && userInfo.vipStatus == 0) {
                    RouteNavigator.navigate("/userCenter/VipCenterActivity")
                } else {
                    RouteNavigator.navigate("/userCenter/NewVipUserCenterActivity")
                }
            }

            //成就头图
            R.id.iv_achievement_head -> {
                // The head image acts as a link only while activityLocked is set.
                if (leadingViewModel.activityLocked) {
                    JumpRouter.jumpByUrl(this, AppConstants.MAIN_PAGE_JUMP_URL, null)
                }
            }
            //春暖花开活动跳去主页
            R.id.iv_spring_activity_go_main -> {
                JumpRouter.jumpByUrl(this, AppConstants.MAIN_PAGE_JUMP_URL, null)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    /**
     * Reloads the task list and VIP privileges but not the user's achievement value, which
     * onResume and the claim observers reload.
     */
    private fun refresh() {
        leadingViewModel.loadAchievementTaskList()
        vipViewModel.loadAllPrivilege()
    }

    /**
     * Runs on every return to the page, for example after a task jump, so task statuses and the
     * value are current.
     */
    override fun onResume() {
        super.onResume()
        leadingViewModel.loadAchievementTaskList()
        leadingViewModel.loadMyAchievement()
    }

    /**
     * Fades the title bar over headerHeight pixels of scroll. Example: with headerHeight 600 and y
     * 150 the scale is 0.25 and alpha is 63, so the bar is mostly transparent with faint black
     * text.
     */
    override fun onScrollChanged(gradationScrollView: GradationScrollView?, x: Int, y: Int, oldX: Int, oldY: Int) {
        binding?.apply {

            when {
                // At the top the bar is transparent and the text and back icon are white.
                y <= 0 -> {
                    //全透明
                    titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255))
                    titleTextView.setTextColor(Color.argb(255, 255, 255, 255))
                    secondaryTextView.setTextColor(Color.argb(255, 255, 255, 255))
                    backButton.setBackgroundResource(R.drawable.ic_back)
                }

                // When headerHeight is 0 this range is empty, so every positive y falls to the
                // opaque branch and the division below is never reached.
                y in 1..headerHeight -> {
                    val scale = y.toFloat() / headerHeight
                    val alpha = (255 * scale).toInt()
                    titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    titleTextView.setTextColor(Color.argb(alpha, 0, 0, 0))
                    secondaryTextView.setTextColor(Color.argb(alpha, 0, 0, 0))
                    backButton.setBackgroundResource(R.drawable.back_black_shadow)
                }

                else -> {
                    //全不透明
                    titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    titleTextView.setTextColor(Color.argb(255, 0, 0, 0))
                    secondaryTextView.setTextColor(Color.argb(255, 0, 0, 0))
                    backButton.setBackgroundResource(R.drawable.back_black_shadow)
                }
            }
        }
    }
}
