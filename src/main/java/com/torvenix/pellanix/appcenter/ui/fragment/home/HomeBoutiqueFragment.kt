/*
 * Shows the home "boutique" feed in a RecyclerView with pull-to-refresh and load-more, backed by
 * HomeBoutiqueVM LiveData requests. refresh() resets all paging state and fetches home page 1.
 * loadMore() looks at the last list item: it either keeps pulling one data set through
 * requestDataSet (counted by advPageNum) or fetches the next home page (counted by currentPage).
 * The failure flags stop a counter from advancing, so a failed page is requested again. Scroll
 * listeners report the offset to the tab callback, post HomeScollEvent 1 or 2 when the list leaves
 * or reaches the top, and slide the wish layout aside while dragging. lazyInit must run initView
 * before refresh, because the adapter only exists after initView.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.HomeScollEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeBoutiqueBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBoutiqueVM
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CycleViewPager
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jakewharton.rxbinding2.view.RxView
import app.common.util.ActivityUtils
import app.common.util.AppInfoUtils
import app.common.util.CommonParams
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.common.util.PrefsCache
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import com.app.common.base.view.CommonLoadMoreView
import app.prefs.ApiRequests
import app.prefs.UserManager
import app.shared.download.manager.AppIdUtils

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeBoutiqueFragment : HomeBaseFragment<FragmentHomeBoutiqueBinding>() {
    @JvmField
    var adapter: HomeMultipleItemRvAdapter? = null
    /**
     * Home feed page. refresh() sets it back to 1, and loadNextPage() raises it only when the
     * previous request did not fail.
     */
    private var currentPage = 1
    /**
     * Data-set page. It starts at 0, so the first loadDataSet() call raises it to 1 before the
     * request is sent.
     */
    private var advPageNum = 0
    private var tabCallback: BmHomeTabFragment.TabSelectListener? = null
    private var isAtTop = true
    private var viewModel: HomeBoutiqueVM? = null
    /**
     * Set to true by showLoadMoreError() or setRefreshing(true). While it is true, loadNextPage()
     * keeps currentPage unchanged, so the same page is retried.
     */
    private var isRefreshFailed = false
    /**
     * Counterpart of isRefreshFailed for data-set loading. finishLoadMoreFail() sets it;
     * appendAdvList() and finishLoadMoreEnd() clear it.
     */
    private var isLoadMoreFailed = false
    private var pendingFlag = false
    /**
     * -1 means no data set has been chosen. The first data-set module found at the list end fixes
     * the id, and it stays fixed until refresh().
     */
    private var pendingDataSetId = -1
    /**
     * Tracks whether rlWish is currently translated sideways, so shiftTopBar animates only when
     * the direction changes.
     */
    private var isTopBarShifted = false
    override fun getCategoryId(): String {
        return "homeBoutiqueData"
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(HomeBoutiqueVM::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_boutique
    }

    fun initView() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(getActivity())
        baseBinding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }
        })
        // The adapter is created here. It must happen before the template check below, because
        // adapter is null until initAdapter runs.
        initAdapter()
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Remembers the latest scroll state so onScrolled can tell shiftTopBar whether the
            // user is dragging. Flings and settling scrolls do not move the bar.
            var scrollState = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                tabCallback?.onTabSelected(getScrollOffset())
                shiftTopBar(scrollState, dy)
            }
        })
        // Cached home templates, when present, are shown at once as the initial list. Otherwise
        // the loading page fills the list until a response arrives. If context is null, the
        // adapter receives null.
        if (BmHomeTabFragment.getHomeTemplates() != null && adapter != null) {
            var homeTemplateDatas: MutableList<HomeMultipleTypeModel>? = null
            context?.let {
                homeTemplateDatas = HomeMultipleTypeModel.transformTemplatesDatas(
                    it,
                    BmHomeTabFragment.getHomeTemplates()
                )
            }
            adapter?.setNewInstance(homeTemplateDatas)
        } else {
            showLoadingView()
        }
        bindClickListeners()
        // The wish icon URL comes from PrefsCache. An empty value hides the whole wish layout
        // instead of showing only the close button.
        if (!TextUtils.isEmpty(PrefsCache.getString("wish_icon"))) {
            ImageHelper.loadImageAlt(context, PrefsCache.getString("wish_icon"), baseBinding?.ivWish)
            baseBinding?.ivCloseWish?.visibility = View.VISIBLE
        } else {
            baseBinding?.rlWish?.visibility = View.GONE
        }
    }

    private fun initAdapter() {
        adapter = HomeMultipleItemRvAdapter(200, null)
        adapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        adapter?.loadMoreModule?.loadMoreView = CommonLoadMoreView()
        baseBinding?.recyclerView?.adapter = adapter
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // isAtTop changes only when the offset becomes exactly 0 or stops being 0. An
                // event is posted just on that transition: 2 for reaching the top, 1 for leaving
                // it.
                val atTop = getScrollOffset() == 0
                // 通知首页列表是否位于顶部
                if (atTop != isAtTop) {
                    isAtTop = atTop
                    if (isAtTop) {
                        EventBus.getDefault().post(
                            HomeScollEvent(
                                2
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            HomeScollEvent(
                                1
                            )
                        )
                    }
                }
            }
        })
    }

    fun startBannerAutoPlay() {
        adapter?.let {
            // The banner is expected in the adapter item at position 0. If that item has no
            // vp_banner_view, the lookup yields null and nothing starts.
            val view = it.getViewByPosition(0, R.id.vp_banner_view) as CycleViewPager?
            view?.start(true)
        }
    }

    fun stopBannerAutoPlay() {
        adapter?.let {
            val view = it.getViewByPosition(0, R.id.vp_banner_view) as CycleViewPager?
            view?.stop()
        }
    }

    /**
     * Gives Rx streams a converter that disposes them when this fragment reaches ON_DESTROY.
     */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        )
    }

    private fun requestData() {
        // The common request params get appVersion only while an activity is attached, and the
        // current page as a string.
        val map = CommonParams.getStringParams(activity)
        activity?.let {
            map["appVersion"] = AppInfoUtils.getVersionCode(it).toString()
        }
        map["pageNum"] = "" + currentPage

        // Each call observes a fresh LiveData with this fragment as owner. The page string is read
        // from the map built for this request, so later changes to currentPage do not affect it.
        viewModel?.fetchHomeData("boutique", map)?.observe(this) { data: DataHomeContentBean? ->
            onHomeContentLoaded(data, map["pageNum"].toString())
        }
    }

    private fun showLoadingView() {
        // Inflated with the RecyclerView's parent to get layout params, without attaching.
        // setEmptyView then clears the list and shows the view.
        val loadingEmptyView =
            layoutInflater.inflate(R.layout.view_default_page_loading, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(loadingEmptyView)
    }

    private fun loadMore() {
        adapter?.let {
            // Only the last item decides what to load next. An empty list, or a null last item,
            // requests nothing.
            val datas = it.data
            if (!datas.isEmpty()) {
                val homeTemplateDatas = datas[datas.size - 1]
                homeTemplateDatas?.let {model->
                    // 列表末尾为数据集模块时，继续加载该数据集
                    if (1 == model.hasEndModule) {
                        // The id is taken once from the first data-set module seen at the end of
                        // the list. Later calls reuse it, even after appended items change what
                        // the last item is.
                        if (pendingDataSetId == -1) {
                            pendingDataSetId = model.dataSetId
                        }
                        loadDataSet(pendingDataSetId)
                    } else {
                        loadNextPage()
                    }
                }

            }
        }
    }

    private fun loadDataSet(intDataId: Int) {
        // Example: advPageNum is 0, so this call raises it to 1. If that request fails,
        // isLoadMoreFailed is true and the next call sends page 1 again instead of 2.
        if (!isLoadMoreFailed) {
            advPageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestDataSet(intDataId)
    }

    private fun loadNextPage() {
        if (!isRefreshFailed) {
            currentPage++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    private fun requestDataSet(intDataId: Int) {
        val params = CommonParams.getStringParams(activity)
        params["pageNum"] = "" + advPageNum
        // Data-set pages are always requested 10 items at a time.
        params["pageSize"] = "" + 10
        params["dataSetId"] = "" + intDataId
        viewModel?.getInfiniteAdvList(params)
            ?.observe(this, Observer<AdvListEntity?> { data ->
                if (data == null) {
                    finishLoadMoreFail()
                } else {
                    if (data.getAdvList()?.size?:0 > 0) {
                        appendAdvList(data.getAdvList())
                    } else {
                        finishLoadMoreEnd()
                    }
                }
            })
    }

    private fun appendAdvList(data: List<BmHomeAppInfoEntity?>?) {
        // The flag is cleared first so the next loadDataSet() advances the page. The list is only
        // converted and appended when it is non-empty.
        isLoadMoreFailed = false
        if (adapter == null) {
            return
        }
        if (data != null && !data.isEmpty()) {
            val entityList = HomeMultipleTypeModel.transformAdvDatas(data.filterNotNull())
            adapter?.addData(entityList)
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun refresh() {
        // Every paging counter, failure flag and pinned data-set id goes back to its start.
        // Load-more is switched off so it cannot fire while page 1 is pending.
        currentPage = 1
        advPageNum = 0
        isRefreshFailed = false
        isLoadMoreFailed = false
        pendingDataSetId = -1
        adapter?.loadMoreModule?.isEnableLoadMore = false
        adapter?.positionTypes?.clear()
        requestData()
    }

    private fun setEmptyView(emptyView: View) {
        // Existing items are dropped before the empty view is set, so the placeholder page
        // replaces the list content. Load-more is enabled again afterwards.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun isAtTop(): Boolean {
        return isAtTop
    }

    /**
     * Estimates the scroll distance by assuming every item above has the height of the first
     * visible one. Example: position 3, height 200 and top -50 give 3*200+50 = 650. It returns 0
     * without a layout manager or a visible first item.
     */
    fun getScrollOffset(): Int {
        val layoutManager: LinearLayoutManager? =
            baseBinding?.recyclerView?.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            val position = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleChildView = layoutManager.findViewByPosition(position)
            if (firstVisibleChildView != null) {
                val itemHeight: Int = firstVisibleChildView.getHeight()
                return position * itemHeight - firstVisibleChildView.top
            }
        }
        return 0
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return baseBinding?.refreshLayout
    }

    override fun getHomeViewModel(): HomeBaseVM? {
        return viewModel
    }

    override fun getHomeAdapter(): HomeMultipleItemRvAdapter? {
        return adapter
    }

    /**
     * The list jumps to the top and isAtTop is set at once, without waiting for a scroll callback.
     * The forced drag state with dy -1 slides the wish layout back if it was shifted.
     */
    fun scrollToTop() {
        // 滚动到顶部
        baseBinding?.recyclerView?.let {
            it.scrollToPosition(0)
            isAtTop = true
        }
        shiftTopBar(RecyclerView.SCROLL_STATE_DRAGGING, -1)
    }

    override fun lazyInit() {
        // initView must come first: it builds the adapter and listeners that refresh() and the
        // responses use.
        initView()
        refresh()
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The value is stored in isRefreshFailed. True therefore keeps currentPage unchanged on
        // the next loadNextPage().
        isRefreshFailed = refreshing
    }

    var isEnabled = true

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        baseBinding?.ivWish?.let {
            // Only the first click in any 2-second window is handled. It opens the post dialog
            // with request code 5002, which onActivityResult checks.
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any?> {
                    override fun accept(o: Any?) {
                         startActivityForResult(Intent(getActivity(),
                             RealAuthenticationPostDialog::class.java).putExtra("moduleCode",
                             "community_real_name_type"),5002)
                    }
                })
        }
        baseBinding?.ivCloseWish?.let {
            // The close button hides the whole wish layout, using the same 2-second click
            // throttle.
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any?> {
                    override fun accept(o: Any?) {
                        baseBinding?.rlWish?.visibility = View.GONE
                    }
                })
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 发布许愿
        if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
            // Reads the per-user value stored under "vow_is_exam" plus the user id. An empty or
            // missing value opens the web view with type "vow". Any other value routes to the vow
            // activity and reports an analytics event.
            val isExam = activity?.let { ApiRequests.getInstance(it).getString("vow_is_exam" + UserManager.getInstance()?.userId) }
            if (TextUtils.isEmpty(isExam)) {
                startActivity(
                    Intent(getActivity(), BmWebViewActivity::class.java)
                        .putExtra(
                            "type",
                            "vow"
                        )
                )
            } else {
                RouteNavigator.navigate("/forum/BmVowActivity")
                activity?.let { EventReporter.onEvent(it, "游戏分类", "许愿") }
            }
        }
    }

    override fun showMessage(message: String?) {
        // The refresh is finished as failed first. The method returns early if the activity is
        // finishing, before any view is inflated.
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityFinished(activity)) return
        // If cached templates exist, they are restored as the list content and no error page is
        // shown.
        if (BmHomeTabFragment.getHomeTemplates() != null && adapter != null) {
            var homeTemplateDatas: MutableList<HomeMultipleTypeModel>? = null
            context?.let {
                homeTemplateDatas = HomeMultipleTypeModel.transformTemplatesDatas(
                    it,
                    BmHomeTabFragment.getHomeTemplates()
                )
            }
            adapter?.setNewData(homeTemplateDatas)
        } else {
            // With no network, the network-error page is shown and the message is not toasted.
            // With a network, the message is toasted and the generic load-failure page is shown.
            // Both retry buttons show the loading page and call refresh().
            if (!BmNetWorkUtils.isNetworkConnected()) {
                val emptyView = layoutInflater
                    .inflate(R.layout.view_default_page_net_work_error, baseBinding?.recyclerView?.parent as ViewGroup, false)
                setEmptyView(emptyView)
                emptyView.findViewById<TextView?>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    ?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            showLoadingView()
                            refresh()
                        }
                    })
            } else {
                ToastUtils.showToast(activity, message)
                val emptyView = layoutInflater
                    .inflate(
                        R.layout.view_default_page_load_failure,
                        baseBinding?.recyclerView?.parent as ViewGroup,
                        false
                    )
                setEmptyView(emptyView)
                emptyView.findViewById<TextView?>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    ?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            showLoadingView()
                            refresh()
                        }
                    })
            }
        }
    }

    override fun showLoadMoreError() {
        // Marks the home page request as failed, so the next loadNextPage() retries the same
        // currentPage.
        isRefreshFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    fun finishLoadMoreFail() {
        // Marks the data-set request as failed, so the next loadDataSet() keeps advPageNum.
        isLoadMoreFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    fun finishLoadMoreEnd() {
        // No more data-set items. The refresh is finished as successful and load-more shows its
        // end state.
        isLoadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun showNoDataView() {
        // The refresh is finished as successful, and the no-data page replaces the list content
        // through setEmptyView.
        isRefreshFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        val noDataView = layoutInflater.inflate(R.layout.view_default_page_no_data, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(noDataView)
    }

    override fun showNoMoreData() {
        // Ends home paging. The refresh is reported as successful and load-more shows its end
        // state.
        isRefreshFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    fun setTabCallback(tabCallback: BmHomeTabFragment.TabSelectListener?) {
        this.tabCallback = tabCallback
    }

    /**
     * Both category events forward their position, page number, page size and data id to
     * loadContent as strings. They are delivered on the posting thread, since no thread mode is
     * given.
     */
    @Subscribe
    fun onBoutiqueCategoryRockerEvent(event: BoutiqueCategoryRockerEvent) {
        activity?.let {
            loadContent(
                it,
                event.position,
                event.pageNum.toString(),
                event.pageSize.toString(),
                event.dataId.toString()
            )
        }
    }

    @Subscribe
    fun onBoutiqueCategoryTitleEvent(event: BoutiqueCategoryTitleChangeEvent) {
        activity?.let {
            loadContent(
                it,
                event.position,
                event.pageNum.toString(),
                event.pageSize.toString(),
                event.dataId.toString()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScoll(event: HomeScollEvent) {
        // Only flag 3 is handled. Flags 1 and 2, which this fragment posts itself, are ignored
        // here.
        if (event.flag == 3) {
            scrollToTop()
        }
    }

    override fun requestHomeData(
        id: Int,
        map: Map<String, String>
    ): MutableLiveData<List<AppInfoEntity>>? {
        return viewModel?.fetchAnotherAppDataList(id, map)
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // The real offset is reported first. An empty list then reports 500, which overrides
            // it.
            tabCallback?.onTabSelected(getScrollOffset())
            adapter?.data?.let {
                if (it.size == 0) {
                    tabCallback?.onTabSelected(500)
                }
            }
        }
    }

    override fun onDownloadProgress(progress: Any?) {
        // A null value is ignored. Any non-null value must be an AppInfo, or the cast throws.
        val event = progress as AppInfo?
        if (event != null) {
            adapter?.updateProgress(event)
        }
    }

    override fun onAppStateChanged(`object`: Any?) {
        val event = `object` as AppInfo?
        if (event != null && AppIdUtils.contains(event.appid)) {
            adapter?.refreshDownloadItem(event)
        }
    }

    /**
     * Returns 0 whether or not the app matched. A match also pushes the install state into the
     * adapter's progress.
     */
    override fun onInstallState(appInfo: Any?): Int {
        val info = appInfo as AppInfo?
        if (info != null && AppIdUtils.contains(info.appid)) {
            adapter?.updateProgress(info)
            return 0
        }

        return 0
    }

    private fun shiftTopBar(state: Int, dy: Int) {
        // Only user drags move the bar. Flings and programmatic scrolls return here, except
        // scrollToTop, which passes the dragging state explicitly.
        if (state != RecyclerView.SCROLL_STATE_DRAGGING) {
            return
        }
        // Positive dy (content moving up) slides the wish layout 40dp along X; zero or negative dy
        // slides it back to 0.
        val shift = dy > 0
        var animator: ObjectAnimator? = null
        if (shift != isTopBarShifted) {
            // The shifted state is recorded before the null check. A missing layout still counts
            // as moved.
            isTopBarShifted = shift
            val titleLayout = baseBinding?.rlWish
            if (titleLayout == null) {
                return
            }
            if (shift) {
                animator = ObjectAnimator.ofFloat(titleLayout, "translationX", 0f,
                    activity?.let { DensityUtils.dpToPx(it, 40f).toFloat() } ?: 0f)
            } else {
                animator = ObjectAnimator.ofFloat(titleLayout, "translationX",
                    activity?.let { DensityUtils.dpToPx(it, 40f).toFloat() } ?: 0f, 0f)
            }
            // Each direction change starts a new 200 ms animation from the end position of the
            // opposite move.
            animator?.duration = 200L
            animator?.start()
        }
    }
}
