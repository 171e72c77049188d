/*
 * Shows a home-page collection feed in a RecyclerView with pull-to-refresh and load-more. lazyInit
 * builds the views and then calls refresh, which resets the counters and fetches the first page of
 * the "special-collection" feed; results go to onHomeContentLoaded in the base class. When the
 * list's last item has hasEndModule equal to 1, load-more stops asking for feed pages and instead
 * pages a data set through getInfiniteTopicsList, appending its templates. The flags refreshFailed
 * and loadMoreFailed keep the page counters from advancing, so a retry asks for the same page
 * again. Scroll state goes out through EventBus as HomeScollEvent flag 1 or 2, and flag 3 scrolls
 * the list back to the top.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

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
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.HomeScollEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeCollectionBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeCollectionVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import app.common.util.ActivityUtils
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.ui.transform.LoadMoreView
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import app.shared.download.manager.AppIdUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeCollectionFragment : HomeBaseFragment<FragmentHomeCollectionBinding>() {


    override fun getLayoutId() = R.layout.fragment_home_collection

    /**
     * Stays null until initViewModel runs, so getHomeViewModel and every viewModel?. call do
     * nothing before then.
     */
    private var viewModel: HomeCollectionVM? = null

    override fun getHomeViewModel(): HomeBaseVM? {
        return viewModel
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return baseBinding?.refreshLayout
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(HomeCollectionVM::class.java)
    }

    private var adapter: HomeMultipleItemRvAdapter? = null
    override fun getHomeAdapter(): HomeMultipleItemRvAdapter? {
        return adapter
    }

    /**
     * Page counter for data-set requests. refresh sets it to 0 and loadDataSet increments it
     * before fetching, so the first data-set request sends pageNum 1.
     */
    var pageNum = 0
    /**
     * While this is true, loadNextPage does not advance page, so the failed page is asked for
     * again.
     */
    var refreshFailed: Boolean = false
    /**
     * The base class's refreshing flag is stored as the failure flag; it drives no spinner here.
     */
    override fun setRefreshing(flag: Boolean) {
        refreshFailed = flag
    }

    var loadMoreFailed = false
    /**
     * Finishes the pull-to-refresh as a success and marks the load-more footer as ended, which
     * clears the failure flag.
     */
    override fun showNoMoreData() {
        refreshFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * Marks the load as failed so the next load-more repeats the same feed page instead of
     * skipping it.
     */
    override fun showLoadMoreError() {
        refreshFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Receives the estimated pixel offset from getScrollOffset on every scroll and on resume.
     */
    private var scrollCallback: BmHomeTabFragment.TabSelectListener? = null

    fun setScrollCallback(callback: BmHomeTabFragment.TabSelectListener?) {
        scrollCallback = callback
    }

    override fun getCategoryId(): String {
        return "homeCollectionData"
    }

    /**
     * Feed page number. refresh sets it to 1 and each successful loadNextPage call adds 1 first,
     * so the pages run 1, 2, 3 and so on.
     */
    private var page = 1

    /*数据id*/
    private val dataSetId = 123

    fun initView() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(activity)

        baseBinding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refresh()
            }
        })
        setupAdapter()
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollCallback?.onTabSelected(getScrollOffset())
            }
        })
        // setupAdapter has just run, so the adapter is normally set here. Cached templates are
        // shown at once; without them a loading placeholder fills the list until data arrives.
        if (BmHomeTabFragment.getHomeTemplates() != null && adapter != null) {
            adapter?.setNewData(context?.let {
                HomeMultipleTypeModel.transformTemplatesDatas(
                    it, BmHomeTabFragment.getHomeTemplates()
                )
            })
        } else {
            showLoadingView()
        }
    }

    private fun setupAdapter() {

        adapter = HomeMultipleItemRvAdapter(300, null)
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        adapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        baseBinding?.recyclerView?.adapter = adapter
        // Posts an event only when the at-top state flips, not on every scroll frame. For example,
        // scrolling from offset 0 to 40 posts flag 1 once; further scrolling posts nothing;
        // returning to 0 posts flag 2.
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val isAtTop = getScrollOffset() == 0
                if (isAtTop == atTop) {
                    return
                }

                atTop = isAtTop
                if (atTop) {
                    /*发送滚动到顶部事件*/
                    EventBus.getDefault().post(HomeScollEvent(2))
                } else {
                    /*发送滚动到非顶部事件*/
                    EventBus.getDefault().post(HomeScollEvent(1))
                }
            }
        })
    }

    /**
     * Load-more is turned on again because refresh turns it off while the first page is loading.
     */
    private fun loadNextPage() {
        if (!refreshFailed) {
            page++
        }
        // 请求数据时，加载更多按钮可触发
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    /**
     * Builds the common request parameters, adds appVersion only while an activity is attached,
     * and adds the current page number.
     */
    private fun requestData() {
        val map = CommonParams.getStringParams(activity)
        activity?.let { map.put("appVersion", AppInfoUtils2.getAppVersion(it).toString()) }
        map.put("pageNum", page.toString())
        viewModel?.fetchHomeData("special-collection", map)
            ?.observe(this, object : Observer<DataHomeContentBean?> {
                override fun onChanged(contentBean: DataHomeContentBean?) {
                    // The page number is read back from this request's own map, so it reflects the
                    // page that was requested even if page changes later.
                    onHomeContentLoaded(contentBean, map["pageNum"].toString())
                }
            })
    }

    /*滚动至顶部*/
    private fun scrollToTop() {
        // Setting atTop directly means the onScrolled that follows at offset 0 sees no change and
        // posts no event.
        val recyclerView = baseBinding?.recyclerView
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0)
            atTop = true
        }
    }

    /**
     * Starts true because a new list is at the top; isAtTop reports it to the base class.
     */
    private var atTop = true

    override fun isAtTop(): Boolean {
        return atTop
    }

    /**
     * Gives an estimate that assumes every row is as tall as the first visible one: index times
     * row height, minus the row's top. Example: index 3, height 200, top -50 gives 3*200+50 = 650.
     * It returns 0 when no row view is found or the list is empty.
     */
    fun getScrollOffset(): Int {
        val layout = baseBinding?.recyclerView?.layoutManager as LinearLayoutManager?
        if (layout != null) {
            val pos = layout.findFirstVisibleItemPosition()
            val v = layout.findViewByPosition(pos)
            return if (v != null) pos * v.height - v.top else 0
        }
        return 0
    }

    /**
     * An empty list does nothing. Otherwise the last item decides the source: hasEndModule 1
     * switches to data-set paging, and any other value asks for the next feed page.
     */
    private fun loadMore() {
        val data = adapter?.data
        if (data == null || data.isEmpty()) {
            return
        }
        val lastItem = data[data.size - 1]
        if (lastItem != null) {
            if (1 == lastItem.hasEndModule) {
                loadDataSet(dataSetId)
            } else {
                loadNextPage()
            }
        }
    }

    /**
     * Works like loadNextPage but uses pageNum and loadMoreFailed, so the two paging streams keep
     * separate counters and failure states.
     */
    private fun loadDataSet(dataSetId: Int) {
        if (!loadMoreFailed) {
            pageNum++
        }
        // 请求数据时，加载更多按钮可触发
        adapter?.loadMoreModule?.isEnableLoadMore = true
        fetchDataSet(dataSetId)
    }

    override fun lazyInit() {
        initView()
        refresh()
    }

    /**
     * Asks for ten items per page from the given data set. Each call observes the LiveData that
     * the view model returns, with this fragment as lifecycle owner.
     */
    private fun fetchDataSet(dataSetId: Int) {
        val params = CommonParams.getStringParams(activity)
        activity?.let { params.put("appVersion", AppInfoUtils2.getAppVersion(it).toString()) }
        params.put("pageNum", pageNum.toString())
        params.put("pageSize", 10.toString())
        params["dataSetId"] = dataSetId.toString()
        val livedata = viewModel?.getInfiniteTopicsList(params)
        livedata?.observe(this, object : Observer<DataHomeContentBean?> {
            override fun onChanged(contentBean: DataHomeContentBean?) {

                // A null response counts as a failure, so the footer offers a retry and pageNum
                // stays the same for the next attempt.
                if (contentBean == null) {
                    onLoadMoreFailed()
                } else {
                    if (contentBean.templates == null || contentBean.templates!!
                        .isEmpty()
                    ) {
                        onLoadMoreEnd()
                    } else {
                        // Only the first template's data decides whether more exists. For example,
                        // templates [A with 0 apps, B with 5 apps] ends load-more, and B is never
                        // appended.
                        var appCount = 0
                        if (contentBean.templates == null || contentBean.templates!![0] == null || contentBean.templates!![0].data == null) {
                            appCount = 0
                        } else {
                            appCount = contentBean.templates!![0].data!!.size
                        }
                        if (appCount > 0) {
                            appendTemplates(contentBean.templates)
                        } else {
                            onLoadMoreEnd()
                        }
                    }
                }
            }
        })
    }

    /**
     * Clears the failure flag and shows the footer as ended, so no further data-set pages are
     * requested.
     */
    fun onLoadMoreEnd() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    fun onLoadMoreFailed() {
        loadMoreFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Data-set templates go through transformSpecialTopicDatas, not the home transform. They are
     * appended after the current items, and the footer then returns to its idle state.
     */
    private fun appendTemplates(templates: List<BmHomeNewTemplates>?) {
        loadMoreFailed = false
        if (adapter == null || templates == null || templates.isEmpty()) {
            return
        }

        val multidata = HomeMultipleTypeModel.transformSpecialTopicDatas(templates)
        adapter?.addData(multidata)
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * Resets both paging streams and their failure flags. Load-more stays off until a later page
     * request turns it on, so scrolling cannot start a second request during the refresh. The
     * adapter's positionTypes are cleared before the reload.
     */
    private fun refresh() {
        page = 1
        pageNum = 0
        refreshFailed = false
        loadMoreFailed = false
        adapter?.loadMoreModule?.isEnableLoadMore = false
        val array = adapter?.positionTypes
        array?.clear()
        requestData()
    }

    /**
     * Ends the refresh as a success even though nothing came back, then swaps the list for the
     * no-data page.
     */
    override fun showNoDataView() {
        refreshFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        val emptyView = layoutInflater.inflate(
            R.layout.view_default_page_no_data,
            baseBinding?.recyclerView?.parent as ViewGroup, false
        )
        setEmptyView(emptyView)
    }

    /**
     * Empties the adapter and redraws it before setting the empty view, so the placeholder
     * replaces the rows instead of sitting below them.
     */
    private fun setEmptyView(emptyView: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * Reports a failed load. Without cached templates it shows a network-error or load-failure
     * page; with them it falls back to the cached content. It returns early once the activity is
     * destroyed, so nothing is inflated into a dead window.
     */
    override fun showMessage(msg: String?) {
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isDestroyed(activity)) return
        var emptyView: View? = null
        val datas = BmHomeTabFragment.getHomeTemplates()
        if ((datas == null || adapter == null)) {
            // With no network only the error page appears. With a network the message is also
            // shown as a toast. Both pages share a retry control that shows the loading view and
            // refreshes.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                emptyView = layoutInflater.inflate(
                    R.layout.view_default_page_net_work_error,
                    baseBinding?.recyclerView?.parent as ViewGroup,
                    false
                )
                val networkBtn = emptyView?.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                networkBtn?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        showLoadingView()
                        refresh()
                    }
                })
            } else {
                ToastUtils.show(activity, msg)
                emptyView = layoutInflater.inflate(
                    R.layout.view_default_page_load_failure,
                    baseBinding?.recyclerView?.parent as ViewGroup,
                    false
                )
                val networkButton = emptyView?.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                networkButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        showLoadingView()
                        refresh()
                    }
                })
            }
            // Both branches above assign an inflated view, so the non-null assertion holds here.
            setEmptyView(emptyView!!)
        } else {
            val datamodules = context?.let {
                HomeMultipleTypeModel.transformTemplatesDatas(
                    it, BmHomeTabFragment.getHomeTemplates()
                )
            }
            adapter?.setNewData(datamodules)
        }
    }

    /**
     * The loading spinner is placed as the adapter's empty view, so it shows only while the list
     * holds no rows.
     */
    private fun showLoadingView() {
        val emptyView = layoutInflater.inflate(
            R.layout.view_default_page_loading,
            baseBinding?.recyclerView?.parent as ViewGroup, false
        )
        setEmptyView(emptyView)
    }

    /***************************************eventBus start***************************************************/
    /*分类数据加载通知*/
    @Subscribe
    fun onCollectionCategoryRockerEvent(event: CollectionCategoryRockerEvent) {
        // Both category events are handed to the base class's loadContent with their page, size
        // and id as strings. Nothing happens while the fragment is detached from an activity.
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

    /*分类标题改变通知*/
    @Subscribe
    fun onCollectionCategoryTitleEvent(event: CollectionCategoryTitleChangeEvent) {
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
        // Only flag 3 is acted on. Flags 1 and 2, which this class posts itself, are ignored.
        if (event.flag == 3) {
            scrollToTop()
        }
    }

    override fun requestHomeData(position: Int, params: Map<String, String>): MutableLiveData<List<AppInfoEntity>>? {
        // Returns null while the view model is still unset.
        return viewModel?.fetchAnotherAppDataList(position, params)
    }

    /**
     * Refreshes an item only when the app id passes isValidAppId.
     */
    override fun onAppStateChanged(`object`: Any?) {
        val model = `object` as AppInfo?
        if (model != null && AppIdUtils.isValidAppId(model.appid)) {
            adapter?.refreshDownloadItem(model)
        }
    }

    /**
     * Unlike the state and install callbacks, progress updates skip the app id check.
     */
    override fun onDownloadProgress(o: Any?) {
        val model = o as AppInfo?
        if (model != null) {
            adapter?.updateProgress(model)
        }
    }

    override fun onInstallState(o: Any?): Int {
        val model = o as AppInfo?
        if (model != null && AppIdUtils.isValidAppId(model.appid)) {
            adapter?.updateProgress(model)
        }
        // Always returns 0, whatever the payload.
        return 0
    }

    override fun onResume() {
        super.onResume()
        // When the list is empty, a second call with 500 follows the real offset.
        if (isVisible) {
            scrollCallback?.onTabSelected(getScrollOffset())
            if (adapter != null && adapter!!.data != null && adapter!!.data.size == 0) {
                scrollCallback?.onTabSelected(500)
            }
        }
    }

    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // Work converted by this converter is disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }


}
