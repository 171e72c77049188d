/*
 * Shows the home recommendation feed in a RecyclerView that pages in more content, with a floating
 * ball, an ad overlay and reports of download and install progress. lazyInit runs initView, which
 * builds the list and shows cached templates or a loading view, and then refresh, which resets all
 * paging state and asks the view model for the first homepage page. observe() routes each
 * view-model LiveData to one handler here, and EventBus subscribers turn download, install,
 * uninstall and play events into report requests. Load-more reads the last template: a finished
 * template leads to the infinite app list, paged by appListPage, and any other template leads to
 * the next homepage page, paged by homeOnePageNum. The paging counters, loadMoreFailed,
 * isNoMoreData and lastDataId are shared by these paths, so the order in which results and errors
 * arrive decides the next page number requested.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.HomeScollEvent
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeRecommendBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeRecommendVM
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CycleViewPager
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.pellanix.basecommons.eventbus.app.SignSuccessEvent
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.InstallAppEvent
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tendcloud.tenddata.TCAgent

import com.jakewharton.rxbinding2.view.RxView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.app.base.common.event.FloatBallEvent
import com.app.base.common.event.GamePlayingEvent
import app.core.common.jump.JumpRouter
import app.common.util.CommonParams
import app.common.util.ActivityUtils
import app.common.util.ImageHelper
import app.common.util.AppBrand
import app.common.util.AppInfoUtils
import app.common.util.DensityUtils
import app.common.util.ToastUtils
import app.ui.transform.LoadMoreView
import app.sandbox.Sandbox
import modules.app.common.support.check.AppPackageChecker
import com.app.base.data.prefs.ContactStoreEncoder
import app.prefs.UserManager
import app.prefs.ApiRequests
import app.config3.EnvManager
import app.shared.download.manager.AppIdUtils
import app.download.install.AppInstallChecker
import com.app.download.data.event.AppInfoEvent

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Paging state lives in fields rather than in the view model, so every callback below reads and
 * writes the same counters on the main thread.
 */
class HomeRecommendFragment : HomeBaseFragment<FragmentHomeRecommendBinding>() {

    /** 当前加载应用列表的页码，刷新时重置为 0 */
    private var appListPage = 0

    /**
     * Set by showSuspensionBall from the ad info; the ivAd click opens it only when it is
     * non-null, so before any ad arrives a tap does nothing.
     */
    private var jumpUrl: String? = null

    /**
     * Created in initRecyclerAdapter, so it stays null until initView has run and every use is
     * null-safe.
     */
    private var adapter: HomeMultipleItemRvAdapter? = null

    /** 当前用户签到状态信息 */
    private var signInfo: UserSignInfo? = null
    /**
     * Cached only when showTaskReceive gets a non-null value; showSignInfo reads it to decide
     * whether to post SignSuccessEvent(true).
     */
    private var taskReceiveInfo: TaskReceiveInfo? = null
    /**
     * Last non-null ball info; the ivFloat click uses its jumpUrl and share data when no activity
     * is running, and the countdown's onFinish loads its icon.
     */
    private var floatBallInfo: SuspensionBallInfo? = null
    /**
     * Key-value store opened with the name downloadAppId; onInstallState sends a flag 1 report
     * only when get returns "-1" for the app and then stores its download URL, and
     * onDownloadProgress removes the entry again.
     */
    private var downloadHelper: ContactStoreEncoder? = null

    /** 顶部活动是否正在进行 */
    private var showActivity = false
    /**
     * Starts true and is flipped only on real transitions in the scroll listener, which posts
     * HomeScollEvent(2) on reaching the top and HomeScollEvent(1) on leaving it.
     */
    private var isAtTop = true
    /**
     * When true, requestNextPage keeps homeOnePageNum unchanged, so the same homepage page is
     * requested again; showLoadMoreError sets it, and refresh, showNoMoreData and showNoDataView
     * clear it.
     */
    private var isNoMoreData = false

    /** 加载更多失败标记，失败后下次请求沿用当前页码 */
    private var loadMoreFailed = false
    /**
     * Shared by llFloat and rlAd in slideFloatViews, so both overlays always move in the same
     * direction.
     */
    private var floatShow = false // 悬浮视图是否已滑出屏幕
    /**
     * Receives scrollOffset on each scroll and on resume.
     */
    private var callback: BmHomeTabFragment.TabSelectListener? = null

    /**
     * Assigned in initViewModel; every call through it is null-safe, so requests made before then
     * are silently dropped.
     */
    private var recommendVM: HomeRecommendVM? = null

    /**
     * A non-null value means a countdown is running, and startFloatBallCountdown will not start a
     * second one.
     */
    private var timer: CountDownTimer? = null
    /**
     * Gate for the flag 2 report: cleared after sending it and set again when an AppInfo with
     * state 2 arrives, so the report fires once per cycle.
     */
    private var isInstallApp: Boolean = true
    /**
     * Homepage page number; starts at 1 and is reset to 1 by refresh.
     */
    private var homeOnePageNum: Int = 1
    /**
     * dataId of the first item of the last finished template; reused when a finished template has
     * no items, and -1 means none is known yet.
     */
    private var lastDataId: Int = -1
    /**
     * "1" when the last AppInfo seen in onInstallState had sign "1", otherwise "0"; sent as
     * featureFlag in reports.
     */
    private var proof = "0"

    /**
     * Wires the adapter's load-more module to loadMore, with a preLoadNumber of 6 so the next
     * request can start before the last row is shown.
     */
    private fun initRecyclerAdapter() {
        adapter = HomeMultipleItemRvAdapter(100, null)
        adapter?.loadMoreModule?.run {
            setOnLoadMoreListener {
                loadMore()
            }
        }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        adapter?.loadMoreModule?.preLoadNumber = 6
        baseBinding?.recyclerView?.adapter = adapter

        baseBinding?.recyclerView?.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // onScrolled gets no scroll state, so the latest state is kept here for
                // slideFloatViews, which acts only while the user drags.
                var scrollState = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrollState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(-1) is false exactly when nothing is left above, i.e.
                    // the list is at the top.
                    val toTop: Boolean =
                        !recyclerView.canScrollVertically(-1) //控件是否滑动到最上层的判断
                    // Posting only when the value changes avoids sending an event on every scroll
                    // frame.
                    if (toTop != isAtTop) {
                        isAtTop = toTop
                        if (isAtTop) EventBus.getDefault().post(
                            HomeScollEvent(
                                2
                            )
                        )
                        else EventBus.getDefault().post(HomeScollEvent(1))
                    }
                    // Called on every scroll; slideFloatViews itself ignores calls that are not
                    // made while dragging.
                    slideFloatViews(scrollState, dy)
                }
            })

        }
    }

    /**
     * 加载下一页首页数据
     */

    private fun requestNextPage() {
        // After showLoadMoreError sets isNoMoreData, the counter is not advanced, so a failed page
        // is retried with the same number.
        if (!isNoMoreData) {
            homeOnePageNum += 1
        }
        // Re-enables load-more, which refresh disables until the list has content.
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestHomePage()
    }


    /**
     * Builds the common parameters plus appVersion and pageNum, then observes the LiveData
     * returned for that request with this fragment as owner. The market version asks for activity
     * state with received; its observer calls updateActivityState, which then requests the ball
     * info, so both branches lead to getBallInfo.
     */
    private fun requestHomePage() {
        val params = CommonParams.getStringParams(activity)
        activity?.let {
            params["appVersion"] = AppInfoUtils.getVersionCode(it).toString()
        }
        params["pageNum"] = homeOnePageNum.toString()
        recommendVM?.fetchHomeData("homepage", params)?.observe(this, Observer {
            // The page number is read from the params map of this request, so the handler gets the
            // page this response belongs to even if homeOnePageNum changes later.
            onHomeContentLoaded(it, params["pageNum"].toString())
        })
        if (AppInfoUtils.isMarketVersion(activity)) {
            activity?.run { recommendVM?.received(this) }
        } else {
            activity?.let { recommendVM?.getBallInfo(it) }
        }
    }


    /**
     * Scrolls to the first row and marks the list as at the top; no data is requested here.
     */
    private fun scrollToTopAndRefresh() {
        baseBinding?.recyclerView?.run {
            scrollToPosition(0)
            isAtTop = true
        }
        // 1 equals RecyclerView.SCROLL_STATE_DRAGGING and dy -1 gives up = false, so if the
        // overlays had slid out they animate back into view.
        slideFloatViews(1, -1)
    }

    /**
     * Each click stream uses throttleFirst(2 s), so further taps within two seconds of the first
     * are ignored.
     */
    @SuppressLint("CheckResult")
    private fun bindFloatClicks() {
        baseBinding?.ivFloat?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    TCAgent.onEvent(context, "首页-悬浮球点击")
                    val bundle = Bundle()
                    // While an activity is running, the ball opens the activity page with share
                    // info built here, not floatBallInfo.
                    if (showActivity) {
                        bundle.putString("url", EnvManager.getValue("BAMEN_H5_DOMAIN") + "activity/csust")
                        val info = SuspensionBallInfo()
                        info.title = getString(R.string.get_red_package)
                        info.introduction =
                            AppBrand.getAppName(context) + getString(R.string.millions_of_red_envelopes)
                        info.icon = "https://static.example/upload/float_ball.gif"
                        info.linkUrl = EnvManager.getValue("BAMEN_H5_DOMAIN") + "activity/csust"
                        bundle.putSerializable("shareinfo", info)
                    } else {
                        bundle.putString("url", floatBallInfo?.jumpUrl)
                        bundle.putSerializable("shareinfo", floatBallInfo)
                    }
                    JumpRouter.startWebActivity(activity, bundle)
                }
        }
        baseBinding?.ivFloatClose?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { baseBinding?.llFloat?.visibility = View.GONE }
        }
        baseBinding?.ivAd?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    jumpUrl?.let { it1 ->
                        JumpRouter.jumpByUrl(
                            activity,
                            it1, null
                        )
                    }
                }
        }


        baseBinding?.ivClose?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { baseBinding?.rlAd?.visibility = View.GONE }
        }
    }

    /**
     * Picks the next request from the last template. Example: last template has hasEndModule 1 and
     * its first item has dataId 42, so lastDataId becomes 42 and requestPage(42) runs. A finished
     * template with no items reuses lastDataId, or requests nothing while it is -1. Any other
     * template leads to the next homepage page. An empty list requests nothing.
     */
    private fun loadMore() {
        val data = adapter?.data
        data?.run {
            if (data.isNotEmpty()) {
                val lastTemplate = data[data.size - 1]
                lastTemplate?.run {
                    //此条模板已经加载完毕，需要加载下一条模板
                    if (1 == lastTemplate.hasEndModule) {
                        val dataSize = lastTemplate.homeAppInfoDatas?.size ?: 0
                        if (dataSize > 0) {
                            //取第一条的dataId来作为标识
                            val dataId = lastTemplate.homeAppInfoDatas?.get(0)?.dataId ?: -1
                            lastDataId = dataId
                            requestPage(dataId)
                        } else {//类似于xx模板，里面没有数据，只有标题
                            // Title-only template: with no item to take a dataId from, the
                            // previous one is reused.
                            if (lastDataId != -1) requestPage(lastDataId)
                        }
                    } else {
                        requestNextPage()
                    }
                }
            }
        }
    }

    /**
     * appListPage is advanced only when the last attempt did not fail. Example: after refresh it
     * is 0, so the first request uses 1; if that fails, loadMoreFailed stays true and the retry
     * uses 1 again.
     */
    private fun requestPage(dataId: Int) {
        if (!loadMoreFailed) {
            appListPage++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestAppList(dataId)

    }

    /**
     * The result arrives later through infiniteAppListLiveData in observe(): null means failure,
     * an empty list means the end, and a non-empty list is appended.
     */
    private fun requestAppList(dataId: Int) {
        activity?.run {
            recommendVM?.getInfiniteAppList(appListPage.toString(), dataId.toString(),this)
        }
    }


    /**
     * Clears the failure flag and ends both the refresh header and the load-more footer.
     */
    private fun loadMoreAppListEnd() {
        loadMoreFailed = false
        baseBinding?.mSrlRefresh?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /** 加载更多网络失败时回调，触发无限滚动失败态 */
    private fun loadMoreAppListFail() {
        loadMoreFailed = true
        baseBinding?.mSrlRefresh?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /** 将接口返回的数据构建成模板列表并追加到 Adapter，随即复位加载状态 */
    private fun appendAppList(templates: List<AppInfoEntity>?) {
        loadMoreFailed = false
        if (adapter != null && templates != null && templates.isNotEmpty()) {
            context?.run {
                HomeMultipleTypeModel.transformAppInfoDatas(
                    this,
                    templates
                )
            }?.let { adapter?.addData(it) }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /** 重置所有参数并重新拉取首页数据，常用于下拉刷新 */
    private fun refresh() {
        homeOnePageNum = 1
        appListPage = 0
        isNoMoreData = false
        loadMoreFailed = false
        lastDataId = -1
        adapter?.run {
            loadMoreModule?.isEnableLoadMore = false
            positionTypes?.clear()
        }
        requestHomePage()
    }

    /**
     * The inner setEmptyView(view) resolves to the adapter's method, because run makes the adapter
     * the innermost receiver, so it does not call itself. Existing rows are cleared first so the
     * empty view becomes visible.
     */
    private fun setEmptyView(view: View) {
        adapter?.run {
            data?.clear()
            notifyDataSetChanged()
            setEmptyView(view)
            loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * The layout is inflated with the list's parent for layout parameters but not attached
     * (false); the adapter hosts it.
     */
    private fun showLoadingView() {
        setEmptyView(
            layoutInflater.inflate(
                R.layout.view_default_page_loading,
                baseBinding?.recyclerView?.parent as ViewGroup, false
            )
        )
    }

    val isAtTopFlag: Boolean
        get() = isAtTop

    override fun isAtTop(): Boolean = isAtTopFlag

    override fun getHomeAdapter(): HomeMultipleItemRvAdapter? {
        return adapter
    }

    override fun getHomeViewModel(): HomeBaseVM? {
        return recommendVM
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return baseBinding?.mSrlRefresh
    }

    /**
     * Fixed key that identifies this tab's data.
     */
    override fun getCategoryId(): String {
        return "homeOneData"
    }

    /**
     * Clears isNoMoreData, so a later requestNextPage advances the page number again.
     */
    override fun showNoMoreData() {
        isNoMoreData = false
        baseBinding?.mSrlRefresh?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd(false)

    }

    /**
     * Sets isNoMoreData, which makes requestNextPage retry the same homeOnePageNum.
     */
    override fun showLoadMoreError() {
        isNoMoreData = true
        baseBinding?.mSrlRefresh?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    fun getCallback(): BmHomeTabFragment.TabSelectListener? {
        return callback
    }

    /**
     * Estimates the scroll distance as if every row had the height of the first visible one.
     * Example: first visible position 3, height 200, top -50 gives 3 × 200 + 50 = 650. It needs
     * the LinearLayoutManager that initView sets.
     */
    val scrollOffset: Int
        get() {
            val layoutManager =
                baseBinding?.recyclerView?.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleViewHolder = layoutManager.findViewByPosition(firstVisibleItem)
            val offset = if (firstVisibleViewHolder != null) {
                firstVisibleItem * firstVisibleViewHolder.height - firstVisibleViewHolder.top
            } else {
                0
            }
            return offset
        }

    /*获取该对象*/
    fun getTimer(): CountDownTimer? {
        return timer
    }

    /**
     * Read and written by callers outside this fragment; inside it, only onInstallState changes
     * the flag.
     */
    fun isInstallApp(): Boolean {
        return isInstallApp
    }

    fun setInstallApp(installApp: Boolean) {
        this.isInstallApp = installApp
    }

    /**
     * The banner is looked up by id in the row at adapter position 0; if that row is not bound,
     * the cast yields null and nothing happens.
     */
    fun startBannerAutoPlay() {
        adapter?.run {
            (this.getViewByPosition(0, R.id.banner) as CycleViewPager?)?.startAutoScroll(true)
        }
    }

    fun stopBannerAutoPlay() {
        adapter?.run {
            val findViewById = getViewByPosition(
                0,
                R.id.banner
            ) as CycleViewPager?
            findViewById?.stopAutoScroll()
        }
    }

    /**
     * Runs only when both appId and pkg are present. It removes pkg from the store backed by the
     * file at AppIdUtils.CACHE_PATH, if that file exists, and then sends a report with flag 7 and
     * the current featureFlag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun apkUnInstallEvent(event: ApkUninstallReportEvent) {
        if (!TextUtils.isEmpty(event.appId) && !TextUtils.isEmpty(event.pkg)) {
            val params = CommonParams.getStringParams(context)
            params["appId"] = event.appId
            params["reportFlag"] = 7.toString()
            params["userId"] = UserManager.get()?.userId.toString()
            params["packageName"] = activity?.packageName ?: "com.example.market"
            params["featureFlag"] = proof
            val apkUninstallReportEventsFile = File(AppIdUtils.CACHE_PATH)
            if (apkUninstallReportEventsFile.exists() && !TextUtils.isEmpty(event.pkg)) {
                ApiRequests.fromFile(apkUninstallReportEventsFile).remove(event.pkg)
            }
            recommendVM?.gameUnInstallReport(params)
        }
    }

    /**
     * The converter disposes a subscription at ON_DESTROY of this fragment's lifecycle.
     */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        )
    }

    /**
     * Asks the view model for float-ball data; the result reaches showSuspensionBall through
     * floatBallLiveData.
     */
    @Subscribe
    fun getFloatBall(event: FloatBallEvent?) {
        context?.run {
            recommendVM?.floatBall(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_recommend
    }

    /**
     * 推荐页初始化，填充 RecyclerView、准备悬浮球与下载记录
     */
    fun initView() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        baseBinding?.mSrlRefresh?.setOnRefreshListener {
            refresh()
        }
        initRecyclerAdapter()
        // The store is opened only while the host activity is alive; otherwise downloadHelper
        // stays null and its uses are skipped.
        if (!ActivityUtils.isDestroyed(activity))
            downloadHelper = activity?.run {
                ContactStoreEncoder(
                    this,
                    "downloadAppId"
                )
            }
        // A second scroll listener, separate from the one in initRecyclerAdapter, that reports the
        // offset to the tab callback.
        baseBinding?.recyclerView?.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    getCallback()?.onTabSelected(scrollOffset)
                }
            })
        }

        bindFloatClicks()
        if (BmHomeTabFragment.getCache() != null && adapter != null) {
            val entries =
                context?.run {
                    HomeMultipleTypeModel.transformTemplatesDatas(
                        this,
                        BmHomeTabFragment.getCache()
                    )
                }
            adapter?.setNewData(entries)
        } else {
            showLoadingView()
        }
    }

    override fun initViewModel() {
        recommendVM = getFragmentViewModel(HomeRecommendVM::class.java)

    }

    /**
     * initView must come first, because refresh touches the adapter that initView creates.
     */
    override fun lazyInit() {
        initView()
        refresh()
    }

    override fun observe() {
        recommendVM?.receivedLiveData?.observe(this, Observer {
            updateActivityState(it)
        })
        recommendVM?.ballInfoLiveData?.observe(this, Observer {
            applyFloatBallInfo(it)
        })
        // Maps the three outcomes of an infinite-list request to fail, append or end.
        recommendVM?.infiniteAppListLiveData?.observe(this, Observer {
            when {
                it == null -> {
                    loadMoreAppListFail()
                }

                it.isNotEmpty() -> {
                    appendAppList(it)
                }

                else -> {
                    loadMoreAppListEnd()
                }
            }
        })
        recommendVM?.userSignInfoLiveData?.observe(this, Observer {
            showSignInfo(it)
        })
        recommendVM?.receiveInfoLiveData?.observe(this, Observer {
            showTaskReceive(it)
        })
        recommendVM?.floatBallLiveData?.observe(this, Observer {
            showSuspensionBall(it)
        })
    }

    /**
     * event.obj must be an AppInfo; the unchecked cast throws otherwise.
     */
    @Subscribe
    fun onEvent(event: AppInfoEvent) {
        updateDownloadProgress(event.obj as AppInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScoll(event: HomeScollEvent) {
        // Only flag 3 scrolls this list; flags 1 and 2 are the ones this fragment posts itself.
        if (event.flag == 3) {
            scrollToTopAndRefresh()
        }
    }

    /**
     * Sends a flag 10 report only when the event carries an AppInfo.
     */
    @Subscribe
    fun onInstallApp(installApp: InstallAppEvent?) {
        if (installApp?.`object` != null) {
            val obj = installApp.`object`
            if (obj is AppInfo) {
                reportDownloadState(obj, 10)
            }
        }
    }

    /**
     * Passes the event's position and paging values as strings to loadContent.
     */
    @Subscribe
    fun onRecommendCategoryRockerEvent(event: RecommendCategoryRockerEvent) {
        activity?.let {
            loadContent(
                it, event.position, event.pageNum.toString(), event.pageSize.toString(),
                event.dataId.toString()
            )
        }
    }

    @Subscribe
    fun onRecommendCategoryTitleEvent(event: RecommendCategoryTitleChangeEvent) {
        activity?.let {
            loadContent(
                it, event.position, event.pageNum.toString(), event.pageSize.toString(),
                event.dataId.toString()
            )
        }
    }

     /**
      * When the list is empty, 500 is sent after the real offset, so the callback ends up with
      * 500.
      */
     override fun onResume() {
        super.onResume()
        if (isVisible) {
            callback?.onTabSelected(scrollOffset)
            adapter?.data?.let {
                if (it.size == 0) {
                    callback?.onTabSelected(500)
                }
            }
        }
    }

    /**
     * Sends a flag 8 report for the app in the event.
     */
    @Subscribe
    fun playingReport(event: GamePlayingEvent) {
        val params = CommonParams.getStringParams(context)
        params["appId"] = event.appId.toString()
        params["reportFlag"] = 8.toString()
        params["userId"] = UserManager.get()?.userId.toString()
        recommendVM?.getDownloadReport(params)
    }

    /**
     * Shows the ball 1.5 seconds after being asked, on the main thread. While showActivity is
     * true, url is only checked for emptiness and a fixed GIF is loaded instead. An empty url
     * hides the ball at once.
     */
    @SuppressLint("CheckResult")
    private fun loadFloatBall(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            Flowable.timer(1500, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    baseBinding?.llFloat?.visibility = View.VISIBLE
                    baseBinding?.ivFloatClose?.visibility = View.VISIBLE
                    if (showActivity) {
                        ImageHelper.loadGif(
                            this@HomeRecommendFragment,
                            "https://static.example/upload/float_ball.gif",
                            baseBinding?.ivFloat
                        )
                    } else {
                        ImageHelper.loadFloatImage(
                            this@HomeRecommendFragment,
                            url,
                            baseBinding?.ivFloat,
                            baseBinding?.llFloat
                        )
                    }
                }
        } else {
            baseBinding?.llFloat?.visibility = View.GONE
        }
    }

    /**
     * Resets both load flags and ends the refresh as successful before showing the no-data page.
     */
    override fun showNoDataView() {
        isNoMoreData = false
        loadMoreFailed = false
        baseBinding?.mSrlRefresh?.finishRefresh(true)
        setEmptyView(
            layoutInflater.inflate(
                R.layout.view_default_page_no_data,
                baseBinding?.recyclerView?.parent as ViewGroup, false
            )
        )
    }

    /**
     * The state is stored as loadMoreFailed, so true makes the next requestPage reuse the current
     * appListPage.
     */
    override fun setRefreshing(state: Boolean) {
        loadMoreFailed = state
    }

    /**
     * Stops the refresh, then does nothing more once the activity is destroyed. Cached templates,
     * when present, take priority over any error page. Otherwise a network error page is shown
     * without a toast, or a load-failure page with a toast of a non-empty msg. The retry button,
     * if the layout has one, shows loading and refreshes.
     */
    override fun showMessage(msg: String?) {
        baseBinding?.mSrlRefresh?.finishRefresh(false)
        if (ActivityUtils.isDestroyed(activity)) {
            return
        }
        if (BmHomeTabFragment.getCache() != null && adapter != null) {
            val entries =
                context?.run {
                    HomeMultipleTypeModel.transformTemplatesDatas(
                        this,
                        BmHomeTabFragment.getCache()
                    )
                }
            adapter?.setNewData(entries)
            return
        }
        val view: View
        if (!BmNetWorkUtils.isNetworkConnected()) {
            view = layoutInflater.inflate(
                R.layout.view_default_page_net_work_error,
                baseBinding?.recyclerView?.parent as ViewGroup, false
            )
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(activity, msg)
            }
            view = layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                baseBinding?.recyclerView?.parent as ViewGroup, false
            )
        }
        view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
            showLoadingView()
            refresh()
        }
        setEmptyView(view)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        if (event.complete) {
            val params = CommonParams.getStringParams(context)
            recommendVM?.userSignInfo(params)
            // Added to the same map after the userSignInfo call, before getReceiveInfo.
            params["activityCode"] = "2019-WeeklyMonthly-Card"
            recommendVM?.getReceiveInfo(params)
            // Cleared until received reports an active activity again through updateActivityState.
            showActivity = false
            if (AppInfoUtils.isMarketVersion(activity)) {
                context?.let { recommendVM?.received(it) }
            }
            context?.let { recommendVM?.floatBall(it) }
        }
    }

    /**
     * A positive countdown shows countdownUrl and a running timer; otherwise the plain icon is
     * shown and the timer hidden. Null info hides the ball.
     */
    private fun applyFloatBallInfo(info: SuspensionBallInfo?) {
        if (info != null) {
            floatBallInfo = info
            if (info.countdown > 0L) {
                loadFloatBall(info.countdownUrl)
                startFloatBallCountdown(info.countdown)
                baseBinding?.tvTimer?.visibility = View.VISIBLE
            } else {
                loadFloatBall(info.icon)
                baseBinding?.tvTimer?.visibility = View.GONE
            }
        } else {
            baseBinding?.llFloat?.visibility = View.GONE
        }
    }

    override fun requestHomeData(
        position: Int,
        params: Map<String, String>
    ): MutableLiveData<List<AppInfoEntity>>? {
        return recommendVM?.fetchAnotherAppDataList(position, params)
    }

    fun setCallback(callback: BmHomeTabFragment.TabSelectListener?) {
        this.callback = callback
    }

    /*保存该对象*/
    fun setTimer(timer: CountDownTimer?) {
        this.timer = timer
    }

    /**
     * Ticks once per second. onFinish clears timer through setTimer(null), so a later ball info
     * can start a new countdown, and switches to the icon. Example tick: 3,725,000 ms gives hh 1,
     * mm 2 and ss 5, shown as "1:02:05"; hours are not zero-padded.
     */
    private fun startFloatBallCountdown(millis: Long) {
        if (timer == null) {
            timer = object : CountDownTimer(millis, 1000) {
                override fun onFinish() {
                    setTimer(null)
                    if (AppPackageChecker.isNotEmpty(floatBallInfo)) loadFloatBall(floatBallInfo?.icon)
                    if (baseBinding != null) baseBinding!!.tvTimer.visibility = View.GONE
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    val hh = millisUntilFinished / 3600000
                    val mm = (millisUntilFinished - hh * 3600000) / 60000
                    val m = if (mm < 10) "0$mm" else mm.toString()
                    val ss = (millisUntilFinished - hh * 3600000 - mm * 60000) / 1000
                    val s = if (ss < 10) "0$ss" else ss.toString()
                    if (baseBinding != null) baseBinding!!.tvTimer.text = "$hh:$m:$s"
                }
            }
            (timer as CountDownTimer).start()
        }
    }

    override fun onAppStateChanged(t: Any?) {
        val appInfo = t as AppInfo?
        if (appInfo != null && appInfo.state == 3 || appInfo != null && appInfo.state == 6) needDownloadRefresh = true
        // Only apps listed by AppIdUtils get their row refreshed.
        if (appInfo != null && AppIdUtils.contains(appInfo.appid)) {
            adapter?.refreshDownloadItem(appInfo)
        }
    }

    @SuppressLint("CheckResult")
    fun updateDownloadProgress(bean: AppInfo) {
        Flowable.timer(140, TimeUnit.SECONDS).subscribe(
            {
                val pkg = bean.apppackagename
                if (!TextUtils.isEmpty(pkg)) {
                    val isInstalled = AppInstallChecker.isInstalled(activity, pkg)
                    val isSandboxInstalled = Sandbox.isAppInstalled(pkg)
                    if (!isInstalled && !isSandboxInstalled) {
                        reportDownloadState(bean, 5)
                    }
                }
            })
    }
    /**
     * Set in onAppStateChanged and cleared in onInstallState after it sends one flag 4 report.
     */
    private var needDownloadRefresh = false
    /**
     * appid -10 is never reported. A null bean is still reported, with appId sent as the text
     * null.
     */
    fun reportDownloadState(bean: AppInfo?, flag: Int) {
        if (bean?.appid == -10L) {
            return
        }
        val params = CommonParams.getStringParams(context)
        params["appId"] = bean?.appid.toString()
        params["reportFlag"] = flag.toString()
        params["userId"] = UserManager.get()?.userId.toString()
        params["featureFlag"] = proof
        recommendVM?.getDownloadReport(params)
    }

    /**
     * Updates the row's progress and removes the app's entry from downloadHelper on every
     * callback.
     */
    override fun onDownloadProgress(obj: Any?) {
        val bean = obj as AppInfo?
        bean?.run {
            adapter?.updateProgress(bean)
        }
        downloadHelper?.remove(
            bean?.appid.toString()
        )
    }

    @SuppressLint("CheckResult")
    override fun onInstallState(obj: Any?): Int {
        val bean = obj as AppInfo?
        if (needDownloadRefresh && (bean == null || bean.state != 4)) {
            reportDownloadState(bean, 4)
            needDownloadRefresh = false
        }

        proof = if (!TextUtils.equals("1", bean?.sign)) "0" else "1"
        bean?.run {
            adapter?.updateProgress(this)
            if ((bean.state == 0 || bean.state == 1) &&
                (bean.appstatus == 0 || bean.appstatus == 3) &&
                downloadHelper?.get(
                    bean.appid.toInt()
                ) == "-1"
            ) {
                downloadHelper?.put(
                    bean.appid.toString(),
                    bean.downloadUrl
                )
                reportDownloadState(bean, 1)
            }
            if (bean.state == 2) {
                isInstallApp = true
            }
            if (bean.state == 5 && (bean.appstatus == 0 || bean.appstatus == 3 || bean.appstatus == 1) && isInstallApp) {
                isInstallApp = false
                reportDownloadState(bean, 2)
            }
            if (bean.state == 5 && bean.appstatus == 2) {
                if (bean.timeseconds == 6L) {
                    reportDownloadState(bean, 6)
                } else {
                    reportDownloadState(bean, 3)
                }

            }
        }
        return 0
    }

    /**
     * 处理签到信息，并通知是否展示签到弹窗
     */
    private fun showSignInfo(userSignInfo: UserSignInfo?) {
        signInfo = userSignInfo
        if (null != userSignInfo && userSignInfo.pointAmount > 0) {
            UserManager.setSignShow(false)
            EventBus.getDefault().post(SignSuccessEvent(false))
        } else {
            UserManager.setSignShow(true)
            if (!AppPackageChecker.isEmpty(taskReceiveInfo)) {
                if (taskReceiveInfo == null || taskReceiveInfo!!.isReceive != 1) {
                    if (taskReceiveInfo == null || taskReceiveInfo!!.isReceive != 2) return
                }
            }
            EventBus.getDefault().post(SignSuccessEvent(true))
        }
    }

    /**
     * An isReceive of 0 saves the info under receive_info and posts false. Null info removes the
     * saved copy but keeps the cached field.
     */
    private fun showTaskReceive(info: TaskReceiveInfo?) {
        if (null != info) {
            taskReceiveInfo = info
            if (0 == info.isReceive) {
                if (!AppPackageChecker.isEmpty(context)) {
                    context?.let {
                        ApiRequests.fromContext(it)
                            .putObject("receive_info", info)
                    }
                }
                EventBus.getDefault().post(SignSuccessEvent(false))
            }
        } else {
            if (!AppPackageChecker.isEmpty(context)) {
                context?.let {
                    ApiRequests.fromContext(it)
                        .remove("receive_info")
                }
            }
        }
    }

    /**
     * showActivity is true only for status 1 without isContent; ball info is then fetched again,
     * so click and image choices follow the new value.
     */
    fun updateActivityState(activityInfo: BmHomeActivityInfo?) {
        showActivity =
            activityInfo != null && activityInfo.status == 1 && !activityInfo.isContent
        context?.run {
            recommendVM?.getBallInfo(this)
        }
    }

    /**
     * The parameter has the same name as its type. The ad overlay is shown only when the info has
     * a non-empty icon; otherwise it is hidden.
     */
    private fun showSuspensionBall(SuspensionBallInfo: com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo?) {
        if (!AppPackageChecker.isEmpty(SuspensionBallInfo)) {
            if (!TextUtils.isEmpty(SuspensionBallInfo?.icon)) {
                jumpUrl = SuspensionBallInfo?.jumpUrl
                baseBinding?.rlAd?.visibility = View.VISIBLE
                baseBinding?.ivClose?.visibility = View.VISIBLE
                val url =
                    SuspensionBallInfo?.icon
                ImageHelper.loadFloatImage(
                    this@HomeRecommendFragment,
                    url,
                    baseBinding?.ivAd,
                    baseBinding?.rlAd
                )
                return
            }
        }
        baseBinding?.rlAd?.visibility = View.GONE
    }

    /**
     * 拖动列表时根据滑动方向将悬浮视图滑出或滑回屏幕。
     */
    private fun slideFloatViews(scrollState: Int, dy: Int) {
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING)
            return
        val up: Boolean = dy > 0
        if (floatShow != up) {
            baseBinding?.llFloat?.run {
                floatShow = up
                val offset = activity?.let { DensityUtils.dpToPx(it, 40f).toFloat() } ?: 0f
                ObjectAnimator
                    .ofFloat(
                        this,
                        "translationX",
                        if (up) 0f else offset,
                        if (up) offset else 0f
                    ).setDuration(200).start()
            }
            baseBinding?.rlAd?.run {
                floatShow = up
                val offset = activity?.let { DensityUtils.dpToPx(it, 40f).toFloat() } ?: 0f
                ObjectAnimator.ofFloat(
                    this,
                    "translationX",
                    if (up) 0f else offset,
                    if (up) offset else 0f
                ).setDuration(200).start()
            }
        }
    }

    @Subscribe
    fun onUnInstallApp(installApp: UnInstallAppEvent?) {
    }

}
