/*
 * Shows a paged list of apps, ten per page, inside a pull-to-refresh layout, filtered by the
 * column id, filter text and package-size range passed in the arguments. lazyInit runs initView,
 * which reads the arguments, wires the adapter's load-more module, shows a loading placeholder and
 * requests page 1. request sends the parameters to ThreeClassificationVM and routes the result by
 * page: page 1 goes to the list, no-data or error view, later pages append, end or fail. pageNum
 * and isLoading are shared by every path: a failure leaves isLoading true so the next loadMore
 * asks for the same page again.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentClassificationCommentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameClassificationAdapter
import com.torvenix.pellanix.appcenter.vm.ThreeClassificationVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.ui.transform.LoadMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ClassificationCommentFragment : BaseObserverLazyFragment<FragmentClassificationCommentBinding> (), OnRefreshListener {
    //参数
    private var viewModel: ThreeClassificationVM? = null
    private var adapter : GameClassificationAdapter? = null
    /**
     * Starts at 0 so the first loadMore call raises it to 1.
     */
    private var pageNum = 0
    private var title: String? = null//标题
    private var filter: String? = null
    private var dataId : String? = null//栏目id
    /**
     * Set true only by the failure paths, so loadMore skips the increment and retries. Example:
     * page 3 fails, pageNum stays 3, and the next scroll requests page 3 again.
     */
    private var isLoading = false
    private var packageSizeStart: Long? = 0L
    /**
     * These defaults only change when arguments exist. Without arguments, request sends 0 as the
     * end of the range.
     */
    private var packageSizeEnd: Long? = 0L

    companion object {
        const val TITLE = "title"
        const val FILTER = "filter"
        const val DATA_ID = "dataId"
        const val PACKAGE_SIZE_START = "packageSizeStart"
        const val PACKAGE_SIZE_END = "packageSizeEnd"

        /**
         * The bundle may be null; initView then keeps every field at its default.
         */
        fun newInstance(bundle: Bundle?): ClassificationCommentFragment {
            val fragment = ClassificationCommentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_classification_comment
    }

    fun initView() {
        viewModel = getFragmentViewModel(ThreeClassificationVM::class.java)
        if(arguments != null){
            title = arguments?.getString(TITLE)
            filter = arguments?.getString(FILTER)
            dataId = arguments?.getString(DATA_ID)
            packageSizeStart = arguments?.getLong(PACKAGE_SIZE_START, 0L)
            // A missing end key gives Long.MAX_VALUE, so the range has no upper bound.
            packageSizeEnd = arguments?.getLong(PACKAGE_SIZE_END, Long.MAX_VALUE)
        }
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = GameClassificationAdapter(null)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }//加载更多
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        // Makes the load-more module fire while several items are still below the visible area,
        // before the very end of the list.
        adapter?.loadMoreModule?.preLoadNumber = 6
        adapter?.setTitle(title)
        baseBinding?.recyclerView?.adapter = adapter
        // The refresh layout's own paging is turned off because the adapter's load-more module
        // drives paging.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this ) //刷新数据
        // The loading view is set as the adapter's empty view, so it shows until the first result
        // replaces it.
        showLoadingView()
        loadMore()
    }

    override fun lazyInit() {
        initView()
    }

    /**
     * 加载更多数据
     */
    private fun loadMore() {
        if (!isLoading){
            // After a failure pageNum is left unchanged, so the same page is requested again.
            pageNum++
        }
        //请求数据
        request()
    }

    private fun loadMoreAppListFail() {
        isLoading = true
       baseBinding?.refreshLayout?.finishRefresh(false )
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun setEmptyView(view: View) {
        adapter?.apply {
            data.clear()
            notifyDataSetChanged()
            setEmptyView(view)//没有数据显示空布局
            //让模块再次能点击
            loadMoreModule.isEnableLoadMore = true
        }
    }

    /**
     * 刷新数据
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always restarts at page 1, whatever state isLoading is in.
        pageNum = 1
        //请求数据
        request()
    }

    /**
     * Hands the progress update to the adapter as an AppInfo and always returns 0.
     */
    override fun updateAppProgress(data: Any?): Int {
        adapter?.updateProgress(data as AppInfo?)
        return 0
    }


    fun request(){
        val mParams = CommonParams.instance.buildParams(context)
        if (!TextUtils.isEmpty(filter)) mParams["filter"] = filter ?: ""
        mParams["dataId"] = dataId  ?: ""//栏目id
        // Captured here so the observer routes by the page this call asked for. pageNum may change
        // again before the result arrives.
        val requestPage = pageNum
        mParams["pageNum"] = requestPage
        mParams["pageSize"] = 10
        mParams["packageSizeStart"] = packageSizeStart ?: 0L
        mParams["packageSizeEnd"] = packageSizeEnd ?: 0L
        // The observer is bound to viewLifecycleOwner, so results stop arriving once the view is
        // destroyed.
        this.viewModel?.getInfiniteAppList(mParams)?.observe(viewLifecycleOwner, Observer {
            //集合
            val appList = it as List<AppInfoEntity>?
            if (appList != null) {
                // An empty first page means no data. An empty later page means the end of the
                // list.
                if (requestPage == 1) {
                    if (appList.size > 0){
                        showAppList(true, appList)
                    }else{
                        //没有数据
                        showNoDataView()
                    }
                } else {
                    if (appList.size <=0){
                        loadMoreAppListEnd()
                    }else{
                        showAppList(false, appList)
                    }
                }
            } else {
                // A null list is treated as a failed request.
                if (requestPage == 1) {
                    showErrorView()
                } else {
                    loadMoreAppListFail()
                }
            }
        })
    }

    /**
     * 加载失败的布局
     */
    private fun showErrorView() {
        val errorView : View
        // Leaves the failure flag set so a later loadMore does not skip a page.
        this.isLoading = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        val recyclerView = baseBinding?.recyclerView
        if (recyclerView != null) {
            //检查网络
            if(BmNetWorkUtils.isNetworkAvailable()){
                //显示空异常布局
                errorView = this.layoutInflater.inflate(R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false)
                // Retry goes back to page 1 and shows the loading view first.
                val emptyViewIV = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                emptyViewIV?.setOnClickListener {
                    showLoadingView()
                    pageNum = 1
                    request()
                }
            }else{
                //展示网络异常布局
                errorView = this.layoutInflater.inflate(R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false)
                val reTryTV = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                reTryTV?.setOnClickListener {
                    showLoadingView()
                    pageNum = 1
                    request()
                }
            }
            // setEmptyView also clears the current items, so the error view replaces the whole
            // list.
            setEmptyView(errorView) //让模块再次能点击
        }
    }

    private fun showLoadingView() {
        // Needs the binding and the list's parent to exist, because the parent is cast to
        // ViewGroup without a null check.
        val loadingView = this.layoutInflater.inflate(R.layout.view_default_page_loading, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(loadingView)
    }

    /**
     * 没有数据
     */
    fun showNoDataView() {
        this.isLoading = false
        // isLoading is already reset at this point, even when the method returns early because the
        // activity is gone.
        if (ActivityUtils.isDestroyed(activity)) {
            return
        }
        baseBinding?.refreshLayout?.finishRefresh(true)
        val recyclerView = baseBinding?.recyclerView
        if (recyclerView != null) {
            //显示空布局
            val view = this.layoutInflater.inflate(R.layout.view_default_page_no_data, recyclerView.parent as ViewGroup, false)
            setEmptyView(view)
        }
    }

    fun showAppList( selectFirst : Boolean , list: List<AppInfoEntity>?) {
        isLoading = false
        baseBinding?.refreshLayout?.finishRefresh(true)//关闭刷新
        adapter?.let { mAdapter ->
            //显示数据--
            if (selectFirst) {
                mAdapter.setList(list)
            } else {
                list?.let { mAdapter.addData(it) }
            }
            val size: Int = list?.size ?: 0
            //第一页数据量不够，但是能回调成功，也说明后面数据没有了
            if (selectFirst && size < 10) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                //完成本次加载
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    fun loadMoreAppListEnd(){
        isLoading = false
        // Only ends paging. The refresh indicator is not finished here.
        adapter?.loadMoreModule?.loadMoreEnd()
    }
}
