/*
 * Builds the trade home screen: a two-page ViewPager (small-account trading and treasure lists)
 * with a tab indicator, a pull-to-refresh, an avatar, a status bar spacer and a recycle entry. All
 * setup runs from lazyInit, which prepares the views, pager and indicator, then loads the first
 * data and registers with EventBus. Data comes from a BmTransactionViewModel shared with the host
 * activity. refresh() starts its loads, and observe() turns its LiveData into recycle-entry
 * visibility and into whether the treasure tab is reachable. EventBus subscribers react to login,
 * profile updates, a sticky menu event and treasure purchases, while the companion helpers let
 * other code stop the refresh spinner or toggle app bar scrolling by looking views up in an
 * activity.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTransactionHomeBinding
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.initViewPagerWithManager
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.bean.UpdateInfo
import app.core.common.base.config.DataBindingConfig
import app.common.util.ActivityUtils
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.common.util.JsonUtils
import app.common.util.PrefsCache
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import com.torvenix.pellanix.BR
import app.prefs.ApiRequests
import app.prefs.UserManager
import app.modules.common.ui.util.StatusBarUtils
import lib.common.app.event.MenuShowEvent
import app.shared.trade.event.TreasureBuyEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlin.jvm.JvmStatic

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 交易首页 内有小号交易和 小号夺宝
 */
@Suppress("DEPRECATION")
class BmTransactionFragment : LazyVmFragment<FragmentTransactionHomeBinding>() {

    /**
     * Set true by the first loadInitialData call that passes its context check, even when offline.
     * Later calls only request copy text, so the tab selection and the reminder dialog happen at
     * most once per fragment instance.
     */
    var hasLoaded = false

    /**
     * Child pages in tab order: index 0 trading and 1 treasure, matching tabTitles and the TAB_
     * constants. initView appends to it, so running initView twice would add duplicate pages.
     */
    val fragments = mutableListOf<Fragment>()

    /**
     * Scoped to the host activity, so other fragments of that activity share this same state.
     */
    private val viewModel: BmTransactionViewModel by activityViewModels()


    /**
     * Its size gives the indicator's tab count, and getTitleView indexes it by pager position.
     */
    val tabTitles = intArrayOf(
        R.string.small_account_transaction,
        R.string.small_account_treasure_str
    )

    /**
     * Stays null until initMagicIndicator creates it.
     */
    private var commonNavigator: CommonNavigator? = null

    override fun getLayoutId() = R.layout.fragment_transaction_home

    override fun getDataBindingConfig(): DataBindingConfig {
        // The same instance is bound as BR.vm, which the refresh listener later reads back as vm.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.vm, viewModel)
        return config
    }

    //设置状态栏空View的背景色 设置状态栏空View的高度
    private fun setupStatusBarView() {
        // Returns early if the fragment is detached or its binding does not exist yet.
        val context = context ?: return
        val binding = baseBinding ?: return
        binding.statusBarView?.apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff))
            // The height equals the status bar height, so this empty view pushes the content below
            // the status bar.
            layoutParams = buildFullWidthLayoutParams()
        }
    }

    //加载用户头像
    private fun loadAvatar() {
        // Reads the current user on every call. A null user or empty URL shows header_1; otherwise
        // the URL is loaded with weidenglu_touxiang as the placeholder.
        val avatarUrl : String ?= UserManager.getCurrentUser()?.getAvatarUrl()
        val binding = baseBinding ?: return
        binding.avatarView?.apply {
            if (!avatarUrl.isNullOrEmpty()) {
                ImageHelper.loadImageAltSized(
                    this@BmTransactionFragment.context,
                    avatarUrl,
                    this,
                    R.drawable.weidenglu_touxiang
                )
            } else {
                setImageResource(R.drawable.header_1)
            }
        }
    }

    private fun buildFullWidthLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            StatusBarUtils.getStatusBarHeight(activity)
        )
    }

    /**
     * initView must run before loadInitialData, which reads the pager's current page. EventBus
     * registration comes last, so sticky events delivered on register meet a built pager. The
     * isRegistered check avoids the exception EventBus throws on double registration.
     */
    override fun lazyInit() {
        setupStatusBarView() //设置状态栏
        loadAvatar() //设置头像
        initView()
        loadInitialData()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initView() {
        baseBinding?.apply {
            // Pages are appended in the order TAB_TRANSACTION (0) then TAB_TREASURE (1).
            fragments.add(SmallAccountTransactionListFragment())
            fragments.add(SmallAccountTakeTreasureListFragment())
            appbarlayout.apply {
                setEnabled(false)
            }
            refreshLayout.apply {
                this.setEnableAutoLoadMore(false)
                // Only pull-down refresh is used; load-more is turned off entirely.
                this.setEnableLoadMore(false)
                this.setOnRefreshListener(object : OnRefreshListener{
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                       val viewModel = vm
                        if (viewModel != null) {
                            // Tells the view model which page is showing before reloading. For
                            // example, a refresh on the treasure page passes 1.
                            viewModel.setSelectedTab(transactionIndexContent.currentItem)
                        }
                        this@BmTransactionFragment.refresh()
                    }
                })
            }

            val user = UserManager.getCurrentUser()

            // The recycle entry shows when there is no user or the user's recycle flag is anything
            // but 0; for example, 1 shows it and 0 hides it. The initParameters observer later
            // applies the same rule to server data.
            if (user == null || user.getAccountRecycle() != 0) {
                recoveryLayout.visibility = View.VISIBLE
            } else {
                recoveryLayout.visibility = View.GONE
            }
            // Visible at start; the treasureShow observer may hide it later.
            transactionIndexIndicator.visibility = View.VISIBLE
        }

        val fragmentManager = childFragmentManager
        baseBinding?.transactionIndexContent?.let {
            // Uses the child fragment manager, so the pages are owned by this fragment rather than
            // the activity.
            it.initViewPagerWithManager(fragmentManager, fragments)
        }
        initMagicIndicator()
        // Starts the view model loads whose results arrive through the observers set in observe().
        refresh()
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(activity)
        commonNavigator?.apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabTitles.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.roundRadius = 10f
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    // MODE_EXACTLY gives the underline a fixed 20dp by 3dp size instead of
                    // following the title width.
                    indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    indicator.setColors(context?.let { ContextCompat.getColor(it, R.color.main_color) })
                    return indicator
                }

                override fun getTitleView(context: Context?, position: Int): IPagerTitleView {
                    val commonPagerTitleView = ColorTransitionPagerTitleView(context)
                    commonPagerTitleView.setText(tabTitles[position])
                    context?.let {
                        commonPagerTitleView.normalColor = ContextCompat.getColor(it, R.color.color_909090)
                    }
                    context?.let {
                        commonPagerTitleView.selectedColor = ContextCompat.getColor(it, R.color.black_000000)
                    }
                    // Tapping a title moves the pager; ViewPagerHelper.bind then keeps the
                    // indicator in step.
                    commonPagerTitleView.setOnClickListener { baseBinding?.transactionIndexContent?.currentItem = position }

                    return commonPagerTitleView
                }

            }

            // Spreads the titles evenly across the indicator's width.
            commonNavigator?.isAdjustMode = true
        }

        baseBinding?.transactionIndexIndicator?.navigator = commonNavigator
        baseBinding?.transactionIndexContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Reports an analytics event naming the selected page; positions other than 0 and 1
            // report nothing.
            override fun onPageSelected(position: Int) {
                if (position == TAB_TRANSACTION) {
                    context?.let {
                        EventReporter.tracker.trackEvent(it,"交易页", "小号交易")
                    }
                } else if (position == TAB_TREASURE) {
                    context?.let {
                        EventReporter.tracker.trackEvent(it,"交易页", "小号夺宝")
                    }
                }
            }
        })
        // Forwards the pager's scroll and selection callbacks to the indicator, so it follows
        // swipes as well as taps.
        ViewPagerHelper.bind(
            baseBinding?.transactionIndexIndicator,
            baseBinding?.transactionIndexContent
        )
    }


    companion object {
        const val TAB_TRANSACTION = 0
        const val TAB_TREASURE = 1

        @JvmStatic
        fun setRefreshEnabled(activity: Activity?, enabled: Boolean) {
            // Searches the whole activity's view tree for refreshLayout and ends its current
            // refresh, passing enabled as the success flag. It does nothing if the activity or
            // view is missing.
            activity?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(
                enabled
            )
        }

        @JvmStatic
        fun setAppBarScrollEnabled(activity: Activity?, enabled: Boolean) {
            activity?.findViewById<AppBarLayout>(R.id.appbarlayout)?.apply {
                // Changes the scroll flags of the app bar's first child only.
                val appBarLayoutChild = this.getChildAt(0)
                val params = appBarLayoutChild.layoutParams as AppBarLayout.LayoutParams
                if (!enabled) {
                    // Zero flags pin the header in place.
                    params.scrollFlags = 0
                } else {
                    // With these flags the header scrolls off until it reaches its collapsed
                    // minimum height.
                    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                }
                // Assigning layoutParams again requests a new layout, so the changed flags take
                // effect.
                appBarLayoutChild.layoutParams = params
            }

        }
    }

    private fun refresh() {
        viewModel.refreshTreasureUnReadCount()
        viewModel.checkTreasureShow()
        viewModel.loadInitParameters()
    }

    override fun observe() {
        viewModel.apply {
            //小号回收入口开关
            initParameters.observe(this@BmTransactionFragment, Observer { bean ->
                baseBinding ?: return@Observer
                baseBinding?.recoveryLayout?.apply {
                    // A null bean or a missing switchVo shows the entry, and accountRecycle 0
                    // hides it, matching the rule in initView.
                    visibility = if (bean?.switchVo == null || bean?.switchVo?.accountRecycle != 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            })
            //是否显示夺宝tab栏
            treasureShow.observe(this@BmTransactionFragment, Observer {
                // When false, the pager is first forced to the trading page, then the indicator is
                // hidden and swiping is locked, so the treasure page cannot be reached.
                if (it) {
                    baseBinding?.transactionIndexIndicator?.visibility = View.VISIBLE
                    baseBinding?.transactionIndexContent?.setCanScrollHorizontal(true)
                } else {
                    baseBinding?.transactionIndexContent?.currentItem = TAB_TRANSACTION
                    baseBinding?.transactionIndexIndicator?.visibility = View.GONE
                    baseBinding?.transactionIndexContent?.setCanScrollHorizontal(false)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in lazyInit.
        EventBus.getDefault().unregister(this)
        ApiRequests.getInstance(BaseApplication.getApplication()).removeString("game_name")
    }

    fun loadInitialData() {
        if (context == null || !isAdded) {
            return
        }
        // Copy text is requested on every call, before the hasLoaded check.
        viewModel.getCopyWrite()
        if (hasLoaded) {
            return
        }
        if (BmNetWorkUtils.isNetworkAvailable()) {
            // With a network, passes the current page to the view model, or -1 if the binding or
            // pager is missing.
            viewModel.setSelectedTab(baseBinding?.transactionIndexContent?.currentItem?:-1)
        } else {
            ToastUtils.showCustomView(BaseApplication.getApplication(), getString(R.string.network_err))
        }
        hasLoaded = true

        var values: Map<String?, String>? = null
        val user = UserManager.getCurrentUser()
        // The dialog path runs only when there is no user or the user has not chosen no-remind.
        if (user == null || !user.isNoRemind()) {
            //未设置不再提醒时显示弹窗
            if (!TextUtils.isEmpty(PrefsCache.getString("account_transaction_return_bmd"))) {
                val jsonstring: String? = PrefsCache.getString("account_transaction_return_bmd")
                try {
                    // Malformed JSON is caught and leaves values null, which skips the dialog.
                    values =
                        JsonUtils.getGson()
                            .fromJson<Map<String?, String>>(
                                jsonstring,
                                object : TypeToken<Map<String?, String>?>() {}.type
                            )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // The dialog needs non-empty popup_content and an activity that is not finishing.
                if (values != null && !TextUtils.isEmpty(values["popup_content"]) && !ActivityUtils.isActivityFinished(
                        activity
                    )
                ) {
                    activity?.let {

                        DialogFactory.createConfirmDialog(
                            it, getString(
                                R.string.warm_prompt
                            ), values["popup_content"], "我已知晓，前往购买",
                            object : CommonDialog.OnDialogClickListener {
                                override fun onViewClick(dialog: CommonDialog?, type: Int) {
                                    // The click type is ignored; no-remind is saved only when the
                                    // dialog's checkbox is checked.
                                    if (dialog != null && dialog.isChecked) {
                                        UserManager.setNoRemind(true)
                                    }
                                }
                            }).show()
                    }
                }
            }
        }
    }


    @Subscribe
    fun updateUserInfo(refreshData: UpdateInfo?) {
        // Uses the same fallback as loadAvatar, re-run whenever an UpdateInfo event arrives.
        if (!TextUtils.isEmpty(UserManager.getCurrentUser()?.getAvatarUrl())) {
            val avatarUrl : String ?= UserManager.getCurrentUser()?.getAvatarUrl()
            ImageHelper.loadImageAltSized(context,avatarUrl, baseBinding?.avatarView,R.drawable.weidenglu_touxiang)
        } else {
            baseBinding?.avatarView?.setImageResource(R.drawable.header_1)
        }

    }

    /**
     * Being sticky, the last LoginComplete posted before registration is delivered on register. It
     * is not removed here, so it stays sticky for other subscribers.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete?) {
        loadAvatar()
        viewModel.apply {
            getPhoneBound()
            updatePhoneBound()
            refreshTreasureUnReadCount()
        }
    }

    /** Sticky, as the treasure guide posts it: the trade tab may register only once the main screen shows it. */
    @Subscribe(sticky = true)
    fun menuShow(event: MenuShowEvent?){
        // Removing the sticky event means it is handled once and not redelivered on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        baseBinding?.transactionIndexContent?.apply {
            // Switches to the treasure page only when both pages exist.
            if (fragments.size > 1) {
                setCurrentItem(1)
            }
        }
    }

    /**
     * 夺宝消息变化 隐藏夺宝提醒
     */
    @Subscribe
    fun treasureEvent(event: TreasureBuyEvent?) {
        // Only type 2 hides the tip; a null event or other types leave it alone. INVISIBLE keeps
        // the tip's space in the layout.
        if (event?.getType() == 2)
            baseBinding?.treasureTipView?.apply {
            visibility = View.INVISIBLE
        }
    }
}
