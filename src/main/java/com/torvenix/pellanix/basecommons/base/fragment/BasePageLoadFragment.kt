/*
 * Drives a paged list screen. On its first visible resume it finds the refresh layout and the list
 * by ids the subclass supplies, attaches the subclass adapter with a load-more footer, shows a
 * loading state and asks the view model for page one. Pull-to-refresh calls the view model's
 * refresh, and scrolling to the end calls its loadNextPage. The LiveData observers registered in
 * observe pass results back into setPageData or into the empty, error and load-more-end states.
 * Each state goes to the LoadService when one has been assigned, and otherwise to an inflated
 * empty view on the adapter.
 */
package com.torvenix.pellanix.basecommons.base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import core.lib.base.ui.contract.load.LoadStateContract
import app.common.util.ActivityUtils
import app.ui.transform.LoadMoreView
import androidx.databinding.ViewDataBinding

/**
 * @Description 分页加载列表的父类
 */
abstract class BasePageLoadFragment<T, Y : ViewDataBinding> : LazyVmFragment<Y>(), LoadStateContract.View {

    var refreshLayout: SmartRefreshLayout? = null
    var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    var loadService: LoadService<*>? = null
    private var recyclerView: RecyclerView? = null
    private var pageIndex = 1

    abstract fun getRefreshLayoutId(): Int

    abstract fun getRecyclerViewId(): Int

    abstract fun getViewModel(): BasePageLoadViewModel<T>?

    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    open fun onPageDataLoaded(data: List<T>?) {}

    open fun initView() {


    }

    /**
     * Runs once per view from LazyVmFragment.onResume, after onViewCreated has set baseView and
     * registered the observers, so the closing refresh already has listeners for its results.
     */
    override fun lazyInit() {

        refreshLayout = baseView?.findViewById(getRefreshLayoutId())

        // 初始化recyclerView
        recyclerView = baseView?.findViewById(getRecyclerViewId())
        recyclerView?.layoutManager = createLayoutManager()
        adapter = createAdapter()

        // The adapter's load-more module calls back here when the list scrolls to its end.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        recyclerView?.adapter = adapter

        // 初始化refreshLayout
        refreshLayout?.setOnRefreshListener { refresh() }
        // SmartRefreshLayout's own pull-up loading is off, so further pages come only from the
        // adapter's load-more module.
        refreshLayout?.setEnableLoadMore(false)

        initView()
        showLoadingView()

        refresh()

    }

    override fun observe() {
        getViewModel()?.pageData?.observe(viewLifecycleOwner, Observer {
            // A view model page of 1 is treated as a refresh, so the data replaces the list; any
            // other page is appended.
            setPageData(getViewModel()?.page == 1, it)
        })

        getViewModel()?.loadMoreEmpty?.observe(viewLifecycleOwner, Observer {
            onLoadMoreEnd()
        })

        getViewModel()?.loadMoreError?.observe(viewLifecycleOwner, Observer {
            onLoadMoreFailed()
        })

        getViewModel()?.refreshEmpty?.observe(viewLifecycleOwner, Observer {
            showNoDataView()
        })

        getViewModel()?.errorMessage?.observe(viewLifecycleOwner, Observer {
            showError(it)
        })
    }


    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * 刷新
     */
    open fun refresh() {
        // Load-more is switched off while page one reloads, so the footer cannot request a next
        // page during the refresh.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        getViewModel()?.refresh()
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        getViewModel()?.loadNextPage()
    }

    /**
     * With PAGE_SIZE 10, a refresh returning 7 items replaces the list and ends load-more, while
     * 10 items mark it complete so scrolling can request page 2. An appended page always marks
     * complete, and its end comes from the loadMoreEmpty observer instead. A null or empty
     * appended page adds nothing.
     */
    open fun setPageData(isRefresh: Boolean, data: List<T>?) {
        refreshLayout?.finishRefresh(true)
        if (adapter == null) {
            return
        }
        if (isRefresh) {
            loadService?.showSuccess()
            // The adapter takes a MutableList, so the read-only List is cast.
            @Suppress("UNCHECKED_CAST")
            adapter?.setNewInstance(data as MutableList<T>?)
        } else {
            if (data != null && data.isNotEmpty()) {
                adapter?.addData(data)
            }
        }
        val size = data?.size ?: 0
        if (isRefresh) {
            if (size < PAGE_SIZE) {
                // Passing true hides the end footer on a short first page, while onLoadMoreEnd
                // passes false so later pages show it.
                adapter?.loadMoreModule?.loadMoreEnd(isRefresh)
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }

        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
        onPageDataLoaded(data)
    }

    override fun showLoadingView() {
        if (loadService != null) {
            loadService?.showCallback(LoadingCallback::class.java)
        } else if (recyclerView != null) {
            // Without a LoadService, the loading layout becomes the adapter's empty view, which
            // also clears the current items.
            val esvError = layoutInflater.inflate(R.layout.view_default_page_loading, recyclerView?.parent as ViewGroup, false)
            setEmptyView(esvError)
        }
    }

    override fun showNoDataView() {
        refreshLayout?.finishRefresh(true)
        // The refresh animation is ended first, then view work is skipped if ActivityUtils reports
        // the activity invalid.
        if (ActivityUtils.isActivityInvalid(activity)) {
            return
        }
        if (loadService != null) {
            loadService?.showCallback(EmptyCallback::class.java)
        } else if (refreshLayout != null) {
            val esvError = LayoutInflater.from(activity).inflate(R.layout.view_default_page_no_data, recyclerView?.parent as ViewGroup, false)
            setEmptyView(esvError)
        }
    }

    override fun showError(msg: String?) {
        refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityInvalid(activity)) return
        if (loadService != null) {
            // The callback is chosen by connectivity alone: timeout with no network, otherwise the
            // general error.
            @Suppress("NAME_SHADOWING") val msg = if (!BmNetWorkUtils.instance.isNetworkConnected()) TimeoutCallback::class.java else ErrorCallback::class.java
            loadService?.showCallback(msg)
        } else if (recyclerView != null) {
            val esvError = if (!BmNetWorkUtils.instance.isNetworkConnected()) {
                LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, recyclerView?.parent as ViewGroup, false)
            } else {
                LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure, recyclerView?.parent as ViewGroup, false)
            }
            setEmptyView(esvError)
            // Both error layouts must contain this id. Retry shows the loading view again and
            // repeats the first-page request.
            esvError.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoadingView()
                refresh()
            }

        }
    }

    override fun onLoadMoreFailed() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun onLoadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    private fun setEmptyView(errorView: View) {
        // Items are cleared and the adapter notified so the empty view can appear, since the
        // adapter shows it only when its data is empty.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(errorView)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    fun setRefreshEnabled(enable: Boolean) {
        refreshLayout?.setEnableRefresh(enable)
    }

    fun getPageIndex(): Int = pageIndex

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    companion object {
        /**
         * Expected size of a full page; setPageData treats a shorter first page as the last.
         */
        const val PAGE_SIZE = 10
    }
}
