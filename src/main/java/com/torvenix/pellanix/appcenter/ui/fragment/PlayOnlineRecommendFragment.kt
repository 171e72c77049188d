/*
 * Shows a pull-to-refresh, load-more list of home templates, then, once the last item is flagged
 * as the end of the templates, pages through apps for that item's dataId. refresh resets all
 * paging state and asks the view model for page 1. Each response goes to a handler that replaces
 * or appends list data, shows an empty, error or loading placeholder, or sets the load-more footer
 * state. Two page counters, two failure flags and lastDataId are kept between calls. A failure
 * flag makes the next request repeat the same page instead of advancing.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineRecommendBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.PlayOnlineRecommendVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.common.util.ActivityUtils
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.ui.transform.LoadMoreView

/**
 * @Desc:盘找游戏-在线玩精选
 */
class PlayOnlineRecommendFragment : LazyVmFragment<FragmentPlayOnlineRecommendBinding>(){

    /**
     * 当前页号
     */
    private var homePageNum = 1

    /**
     * app当前页
     */
    private var appPageNum = 0

    /**
     * 标识列表是否加载失败
     */
    private var loadFailed = false

    /**
     * Set only when an app-list page fails; while true, requestNextAppPage sends the same
     * appPageNum again instead of advancing it.
     */
    private var appListFailed = false

    /**
     * Null until lazyInit calls initAdapter, so every use goes through safe calls and does nothing
     * before then.
     */
    private var adapter: HomeMultipleItemRvAdapter? =null

    override fun getLayoutId(): Int =R.layout.fragment_play_online_recommend

    private var viewModel: PlayOnlineRecommendVM? = null

    /**
     * If viewModel is null, requestHomeData and loadAppList make no request and nothing observes a
     * result.
     */
    override fun initViewModel() {
        viewModel =
            getFragmentViewModel(PlayOnlineRecommendVM::class.java)
    }

    /**
     * initAdapter must run before showLoadingView, because setEmptyView puts the placeholder on
     * the adapter, and a null adapter would drop it.
     */
    override fun lazyInit() {
        baseBinding?.a?.layoutManager = LinearLayoutManager(context)
        baseBinding?.b?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

        })
        initAdapter()
        showLoadingView()
        refresh()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // Every load-more event goes to loadMore, which chooses between the next template page and
        // the next app page.
        adapter = HomeMultipleItemRvAdapter(400, null).also {
            it?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        baseBinding?.a?.adapter = adapter
    }

    /**
     * 请求下一页
     */
    private fun requestNextPage() = if (loadFailed.not()) {
        // Both branches enable load-more and request; they differ only in whether homePageNum
        // moves on. If page 2 failed, loadFailed is true and page 2 is asked for again; after it
        // succeeds the next call asks for page 3.
        this@PlayOnlineRecommendFragment.homePageNum++
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestHomeData()
    } else {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestHomeData()
    }

    /**
     * 请求首页的数据
     */
    private fun requestHomeData() {
        // Params are built fresh for each request, so the response handler below reads the pageNum
        // this request was sent with, not the live counter.
        val params = CommonParams.getStringParams(context)
        context?.let {
            params["appVersion"] = AppInfoUtils2.getVersionCode(it).toString()
        }
        params["terminal"] = "h5"
        params["pageNum"] = homePageNum.toString()
        viewModel?.getHomeData(params)?.observe(this) { bean ->
            bean?.run {
                // Page "1" either replaces the list or shows the no-data view; later pages append
                // or end paging. A null result shows the error view on page 1 and a load-more
                // failure on any other page.
                val first = TextUtils.equals("1", "${params["pageNum"]}")
                if (first) {
                    if ((templates?.size ?: 0) > 0) {
                        onHomeDataLoaded(true, pageSize, templates)
                    } else {
                        showNoDataView()
                    }
                } else {
                    if ((templates?.size ?: 0) > 0) {
                        onHomeDataLoaded(false, pageSize, templates)
                    } else {
                        onHomeDataEnd()
                    }
                }
            } ?: run {
                if (TextUtils.equals("1", "${params["pageNum"]}")) {
                    showErrorView()
                } else {
                    onHomeDataFail()
                }
            }
        }

    }

    /**
     * 首页数据加载成功
     * [isRefresh] 表示是否为第一页数据，是则替换列表，否则追加;
     * [pageSize] 表示每页的数据数量
     */
    fun onHomeDataLoaded(isRefresh: Boolean, pageSize: Int, templates: List<BmHomeNewTemplates>?) {
        // Clearing the flag lets the next requestNextPage advance homePageNum.
        loadFailed = false
        baseBinding?.b?.finishRefresh(true)
        context?.let { ctx ->
            if (isRefresh) {
                // The first page replaces all adapter data with setList; later pages are appended
                // with addData after the same template conversion.
                val list = HomeMultipleTypeModel.transformTemplatesDatas(ctx, templates)
                adapter?.setList(list)
            } else {
                val list = HomeMultipleTypeModel.transformTemplatesDatas(ctx, templates)
                adapter?.addData(list)
            }
        }
        // This sits outside the context check, so the load-more state is finished even when no
        // data could be converted.
        adapter?.loadMoreModule?.loadMoreComplete()
    }


    /**
     * 加载失败
     */
    fun onHomeDataFail() {
        // With this set, the next requestNextPage asks for the same homePageNum again.
        loadFailed = true
        baseBinding?.b?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }


    /**
     * 加载结束
     */
    fun onHomeDataEnd() {
        loadFailed = false
        baseBinding?.b?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 显示错误视图
     */
    fun showErrorView() {
        baseBinding?.b?.finishRefresh(false)
        // The refresh is already finished above, so a destroyed context only skips the
        // placeholder.
        if (ActivityUtils.isContextDestroyed(this@PlayOnlineRecommendFragment.context)) return
        var loadFailureView: View? = null
        val container: ViewGroup = baseBinding?.a ?: return
        // The network check only picks the layout; both retry buttons show the loading view and
        // call refresh, which resets all paging state.
        if (!BmNetWorkUtils.isNetworkConnected()) { //先判断网络是否连接
            //加载网络异常页面
            loadFailureView = this@PlayOnlineRecommendFragment.layoutInflater.inflate(
                R.layout.view_default_page_net_work_error,
                container.getParent() as ViewGroup, false
            )
            loadFailureView?.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        showLoadingView()
                        refresh()
                    }
                })
        } else {
            //加载失败页面
            loadFailureView = this@PlayOnlineRecommendFragment.layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                container.getParent() as ViewGroup, false
            )
            loadFailureView?.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        showLoadingView()
                        refresh()
                    }
                })
        }
        // setEmptyView clears the adapter data, so an error on page 1 also removes any list still
        // on screen.
        setEmptyView(loadFailureView!!)
    }

    /**
     * 加载完更多应用-->无数据
     */
    fun loadMoreAppListEnd() {
        // App-list versions of onHomeDataEnd and onHomeDataFail; they touch only appListFailed, so
        // template paging state is kept.
        appListFailed = false
        baseBinding?.b?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 加载失败
     */
    fun loadMoreAppListFail() {
        appListFailed = true
        baseBinding?.b?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 显示数据为空的布局
     */
    fun showNoDataView() {
        // Resets both failure flags so the next paging request advances normally.
        loadFailed = false
        appListFailed = false
        baseBinding?.b?.finishRefresh(true)
        var noDataView: View? = null
        val container = baseBinding?.a ?: return
        noDataView = layoutInflater.inflate(
            R.layout.view_default_page_no_data,
            container.parent as ViewGroup, false
        )
        setEmptyView(noDataView)
    }

    /**
     * Data is cleared and notified before the placeholder is set, so the placeholder replaces the
     * list rather than sitting beside it.
     */
    private fun setEmptyView(emptyView: View) {
        adapter?.apply {
            //先将list 清空
            data?.clear()
            notifyDataSetChanged()
            setEmptyView(emptyView)
            // showLoadingView runs before refresh in lazyInit and the retry buttons, so refresh
            // turns load-more back off after this turns it on.
            loadMoreModule?.isEnableLoadMore = true
        }
    }


    /**
     *  显示加载中的布局
     */
    fun showLoadingView() {
        val container = baseBinding?.a ?: return
        val loadingView =
            layoutInflater.inflate(
                R.layout.view_default_page_loading,
                container.parent as ViewGroup, false
            )
        setEmptyView(loadingView)
    }

    /**
     * Only the last item decides what comes next. An empty list makes no request.
     */
    private fun loadMore() {
        var model: HomeMultipleTypeModel? = null
        val currentData = adapter?.data
        if ((currentData?.size ?: 0) > 0) {
            model = currentData?.get(currentData.size - 1)
        }
        model?.let {
            // The dataId comes from the first app entry of the last item and is kept in
            // lastDataId. For example, dataId 37 is stored and page requests use 37; a later last
            // item with no app entries reuses 37. If no id was ever stored, nothing is requested.
            if (1 == it.hasEndModule) {
                //已经达到底部,继续获取更多应用并加载到列表
                var dataId = -1
                if (it.homeAppInfoDatas != null && (it.homeAppInfoDatas?.size ?: 0) > 0) {
                    dataId = it.homeAppInfoDatas?.get(0)?.dataId ?: -1
                    lastDataId = dataId
                    requestNextAppPage(dataId)
                } else if (lastDataId != -1) {
                    requestNextAppPage(lastDataId)
                }

            } else { //未达到底部,继续获取下一页数据并显示
                requestNextPage()
            }
        }

    }

    /**
     * -1 means no dataId is known yet; refresh sets it back to -1.
     */
    private var lastDataId = -1

    /**
     * 请求下一页应用
     */
    private fun requestNextAppPage(dataId: Int) {
        // appPageNum starts at 0, so the first app request sends pageNum 1.
        if (appListFailed.not()) {
            appPageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        loadAppList(dataId)
    }

    /**
     * Unlike the home request, this map carries Int values, and pageSize is fixed at 10.
     */
    private fun loadAppList(dataId: Int) {
        val map = CommonParams.getObjectParams(context)
        map["pageNum"] = appPageNum
        map["pageSize"] = 10
        map["dataId"] = dataId
        // A non-empty list is appended, an empty list ends paging, and null is a failure.
        viewModel?.getCommonList(map)?.observe(this) { list ->
            if (list != null) {
                if (list.isNotEmpty()) {
                    //加载成功 , 并且有返回数据
                    onAppListLoaded(list);
                } else {
                    //没有更多数据了，代表是最后一页
                    loadMoreAppListEnd();
                }
            } else {
                //加载失败
                loadMoreAppListFail();
            }

        }
    }

    fun onAppListLoaded(list: List<AppInfoEntity>?) {
        appListFailed = false
        // loadAppList passes only non-empty lists, so the guard skips work only when the adapter
        // is null.
        if (adapter != null && !list.isNullOrEmpty()) {
            val transformH5AppInfoDatas = HomeMultipleTypeModel.transformH5AppInfoDatas(context, list)
            adapter?.addData(transformH5AppInfoDatas)
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 刷新
     */
    private fun refresh() {
        // Resetting homePageNum to 1 makes the next response count as the first page. Only
        // setEmptyView and the two next-page methods turn load-more back on.
        homePageNum = 1
        appPageNum = 0
        loadFailed = false
        appListFailed = false
        lastDataId = -1
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestHomeData()
    }

    companion object{
        fun newInstance(): PlayOnlineRecommendFragment {
            return PlayOnlineRecommendFragment()
        }
    }
}
