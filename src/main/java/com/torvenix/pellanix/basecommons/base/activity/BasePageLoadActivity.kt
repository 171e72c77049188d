/*
 * Shows a paged list in an activity by driving a SmartRefreshLayout and a BaseQuickAdapter from
 * the LiveData of a BasePageLoadViewModel. A pull or the first load calls refresh, and reaching
 * the list's end calls loadNextPage. The view model answers through observed LiveData, which
 * routes each result to showPageData, showLoadMoreEnd, showLoadMoreFailed, showNoDataView or
 * showErrorView. Loading, empty and error states go to the LoadService when one is set, and
 * otherwise to an adapter empty view inflated beside the RecyclerView. BmBaseActivity calls
 * initView before loadData and observe, and initView fills the view and adapter fields that those
 * two use.
 */
package com.torvenix.pellanix.basecommons.base.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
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
import app.common.base.contract.PageLoadContract.PageLoadView
import app.common.util.ActivityUtils
import app.ui.transform.LoadMoreView

/**
 * 描述：分页列表页面基类
 */
abstract class BasePageLoadActivity<T, Y : ViewDataBinding> : BmBaseActivity<Y>(), PageLoadView {

    protected var refreshLayout: SmartRefreshLayout? = null
    protected var recyclerView: RecyclerView? = null
    protected var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null

    /**
     * The accessors are renamed so they do not clash on the JVM with the explicit getLoadService
     * and setLoadService below.
     */
    @get:JvmName("loadServiceValue")
    @set:JvmName("loadServiceValue")
    protected var loadService: LoadService<*>? = null
    private var currentPage = 1

    override fun initView() {
        refreshLayout = findViewById(getRefreshLayoutId())
        recyclerView = findViewById(getRecyclerViewId())
        recyclerView?.layoutManager = createLayoutManager()
        adapter = createAdapter()
        // Paging is triggered by the adapter's load-more module, not by the refresh layout, whose
        // own load-more is switched off below.
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshListener { refresh() }
        refreshLayout?.setEnableLoadMore(false)
    }

    /**
     * The loading state is shown before the first request so the page is not blank while it runs.
     */
    override fun loadData() {
        showLoadingView()
        refresh()
    }

    /**
     * These observers are registered after loadData, but LiveData delivers its latest value to a
     * newly active observer, so a result set before this point still arrives.
     */
    override fun observe() {
        // The first-page flag is read from the view model's page when data arrives, so page must
        // already be 1 after a refresh for the list to be replaced rather than appended.
        getViewModel()?.pageData?.observe(this, Observer { showPageData(getViewModel()?.page == 1, it) })
        getViewModel()?.loadMoreEmpty?.observe(this, Observer { showLoadMoreEnd() })
        getViewModel()?.loadMoreError?.observe(this, Observer { showLoadMoreFailed() })
        getViewModel()?.refreshEmpty?.observe(this, Observer { showNoDataView() })
        getViewModel()?.errorMessage?.observe(this, Observer { showErrorView(it) })
    }

    open fun refresh() {
        // Load-more stays off during a refresh so that reaching the bottom cannot request a next
        // page while page one is reloading.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        getViewModel()?.refresh()
    }

    fun loadNextPage() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        getViewModel()?.loadNextPage()
    }

    override fun showLoadingView() {
        if (loadService != null) {
            loadService?.showCallback(LoadingCallback::class.java)
        } else {
            // With no LoadService, the loading layout becomes the adapter's empty view, which the
            // adapter shows only while its list is empty.
            if (recyclerView != null) {
                val emptyView = layoutInflater.inflate(
                    R.layout.view_default_page_loading,
                    recyclerView?.parent as ViewGroup,
                    false
                )
                showEmptyView(emptyView)
            }
        }
    }

    open fun showPageData(isFirstPage: Boolean, data: List<T>?) {
        // The refresh spinner is stopped on every result, including a page appended by load-more.
        refreshLayout?.finishRefresh(true)
        if (adapter == null) {
            return
        }
        if (isFirstPage) {
            loadService?.showSuccess()
            // A first page replaces the list. Later pages are appended, and an empty later page
            // adds nothing.
            adapter?.setNewInstance(data as MutableList<T>?)
        } else {
            if (data?.isNotEmpty() == true) {
                adapter?.addData(data)
            }
        }
        // Example with pageSize 10: a first page of 7 items ends paging at once, while a first
        // page of 10 completes the load so the next page can be requested. Later pages always
        // complete here, and the end of the list then comes through loadMoreEmpty.
        val size = data?.size ?: 0
        if (isFirstPage && size < pageSize) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun showNoDataView() {
        refreshLayout?.finishRefresh(true)
        // The spinner is stopped before this check, so it finishes even when the activity is
        // already destroyed, but no empty view is built for a destroyed activity.
        if (ActivityUtils.isActivityDestroyed(this)) {
            return
        }
        if (loadService != null) {
            loadService?.showCallback(EmptyCallback::class.java)
        } else {
            if (refreshLayout != null) {
                val emptyView = LayoutInflater.from(this).inflate(
                    R.layout.view_default_page_no_data,
                    recyclerView?.parent as ViewGroup,
                    false
                )
                showEmptyView(emptyView)
            }
        }
    }

    override fun showLoadMoreFailed() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun showLoadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun showErrorView(t: String?) {
        // Passing false ends the refresh as failed.
        refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityDestroyed(this)) {
            return
        }
        // With a network the error state is shown, and without one the timeout state is shown. The
        // inflated-layout branch below makes the same choice.
        if (loadService != null) {
            loadService?.showCallback(
                if (BmNetWorkUtils.isNetworkAvailable())
                    ErrorCallback::class.java else TimeoutCallback::class.java
            )
        } else {
            if (recyclerView != null) {
                var errorView: View? = null
                errorView = if (BmNetWorkUtils.isNetworkAvailable()) {
                    LayoutInflater.from(this).inflate(
                        R.layout.view_default_page_load_failure,
                        recyclerView?.parent as ViewGroup,
                        false
                    )
                } else {
                    LayoutInflater.from(this).inflate(
                        R.layout.view_default_page_net_work_error,
                        recyclerView?.parent as ViewGroup,
                        false
                    )
                }
                showEmptyView(errorView)

                // The same retry id is looked up in whichever layout was inflated, so both layouts
                // must contain it or the lookup fails.
                errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                    showLoadingView() // 显示加载中界面
                    refresh() // 请求刷新
                }

            }
        }
    }

    /**
     * Adapter空试图的显示
     *
     * @param emptyView 空试图的布局
     */
    private fun showEmptyView(emptyView: View) {
        // The data is cleared first because the adapter shows its empty view only when its list is
        // empty.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun getLoadService(): LoadService<*>? {
        return loadService
    }

    fun setLoadService(loadService: LoadService<*>?) {
        this.loadService = loadService
    }

    /**
     * This only toggles the pull gesture, so refresh can still be called from code.
     */
    fun setRefreshEnabled(refreshEnabled: Boolean) {
        refreshLayout?.setEnableRefresh(refreshEnabled)
    }

    companion object {
        /**
         * This is the page length that showPageData compares a first page against.
         */
        const val pageSize: Int = 10
    }

    abstract fun getRefreshLayoutId(): Int

    abstract fun getRecyclerViewId(): Int

    private fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    /**
     * This may return null, and in that case showPageData returns without touching the list.
     */
    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    abstract fun getViewModel(): BasePageLoadViewModel<T>?

}
