/*
 * Lists the apps the user has shared, page by page, inside a refresh layout wrapped by a LoadSir
 * loading, error and empty view. lazyInit wires the adapter, retry, pull-to-refresh and load-more,
 * then requests page 1; request observes the view model's result, and onDataLoaded decides what to
 * show based on the page that was asked for. pageNum is shared state: refresh resets it to 1, and
 * load-more advances it only when the last page did not fail. Download callbacks are forwarded to
 * the adapter, which redraws the matching row.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.BmAppShareDetailActivity
import com.torvenix.pellanix.appcenter.ui.adapter.MyCollectAdapter
import com.torvenix.pellanix.appcenter.vm.MyCollectVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.databinding.FragmentMyCollectBinding
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.util.CommonParams
import app.common.base.utils.page.EmptyPageHelper
import app.ui.transform.LoadMoreView

/**
 * 我的分享: the apps the user has shared (MyCollectVM.getAppShareList), ten a page; pulling down
 * reloads the first page and scrolling to the end asks for the next one; a row opens the game's
 * share page, as one's own share.
 */
class MyShareFragment : BaseObserverLazyFragment<FragmentMyCollectBinding>() {

    private var adapter: MyCollectAdapter? = null
    private var viewModel: MyCollectVM? = null
    private var loadService: LoadService<*>? = null
    /**
     * Set by onDataLoaded; while true, the next load-more repeats the same page instead of
     * skipping past it.
     */
    private var loadFailed = false
    private var pageNum = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_collect
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(MyCollectVM::class.java)
    }

    override fun lazyInit() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = MyCollectAdapter(null)
        baseBinding?.recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            startActivity(Intent(context, BmAppShareDetailActivity::class.java)
                .putExtra("appId", adapter?.data?.get(position)?.app?.id.toString()).putExtra("isMyShare", true))
        }
        loadService = LoadSir.getDefault().register(baseBinding?.smartRefreshLayout) {
            // A retry repeats the page that failed.
            loadService?.showCallback(LoadingCallback::class.java)
            request()
        }
        loadService?.showCallback(LoadingCallback::class.java)
        // Paging comes from the adapter's load-more module, so the refresh layout's own load-more
        // is turned off.
        baseBinding?.smartRefreshLayout?.setEnableLoadMore(false)
        baseBinding?.smartRefreshLayout?.setOnRefreshListener {
            pageNum = 1
            request()
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // Example: page 2 fails, so loadFailed is true and the next scroll asks for page 2
            // again rather than page 3.
            if (!loadFailed) pageNum++
            request()
        }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        request()
    }

    private fun request() {
        val params = CommonParams.getParams(context)
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        // Captured now because pageNum may change before the response arrives; each result is
        // judged by the page it answers.
        val requestPage = pageNum
        viewModel?.getAppShareList(params)?.observe(viewLifecycleOwner) { onDataLoaded(it, requestPage) }
    }

    /** A null list is a failed page: the first one fails the whole view, a later one its footer. */
    private fun onDataLoaded(list: List<AppInfoEntity>?, requestPage: Int) {
        baseBinding?.smartRefreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        loadFailed = list == null
        if (list == null) {
            if (requestPage == 1) {
                loadService?.showCallback(
                    if (BmNetWorkUtils.isNetworkAvailable()) ErrorCallback::class.java else TimeoutCallback::class.java
                )
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
            return
        }
        if (requestPage == 1) {
            if (list.isEmpty()) {
                EmptyPageHelper.showEmptyView(loadService, "暂无数据", R.drawable.no_data_page)
            } else {
                loadService?.showSuccess()
                adapter?.setList(list)
            }
        } else if (list.isNotEmpty()) {
            adapter?.addData(list)
        }
        // Fewer than ten items means there is no further page; on page 1 the end footer is hidden,
        // since loadMoreEnd is passed true.
        if (list.size < 10) {
            adapter?.loadMoreModule?.loadMoreEnd(requestPage == 1)
        }
    }

    override fun updateProgress(o: Any?): Int {
        adapter?.updateProgress(o as AppInfo)
        return 0
    }

    override fun updateAppState(o: Any?) {
        adapter?.updateState(o as AppInfo)
    }

    /**
     * Status changes take the same path as progress: the adapter stores the AppInfo on its row and
     * redraws that row.
     */
    override fun updateAppStatus(o: Any?) {
        adapter?.updateState(o as AppInfo)
    }
}
