/*
 * Shows a paged list of app entries in a RecyclerView, fetching pages of ten through PlayOnlineVm
 * with a filter, a data id and package-size bounds taken from the fragment arguments. lazyInit
 * reads the arguments, connects the adapter's load-more callback to loadMore, shows a loading
 * placeholder and requests the first page. Each response is routed by page number and result: a
 * null list means failure, page one leads to the list, a no-data placeholder or an error
 * placeholder, and later pages either append rows or end paging. The loadMoreFailed flag is shared
 * by these paths and decides whether the next request moves to a new page or repeats the same one.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import com.app.common.base.view.CommonLoadMoreView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineCommentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameListAdapter
import com.torvenix.pellanix.appcenter.vm.PlayOnlineVm
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

class PlayOnlineCommentFragment : LazyVmFragment<FragmentPlayOnlineCommentBinding>() {

    private var viewModel: PlayOnlineVm? = null
    /**
     * Last requested page; it starts at 0 so the first loadMore asks for page 1.
     */
    private var pageNum: Int = 0
    private var adapter: GameListAdapter? = null
    /**
     * Set when a request returns null; while it is true, loadMore asks for the same page again
     * instead of the next one, and any success, empty result or end of paging clears it.
     */
    private var loadMoreFailed: Boolean = false
    private var dataId: String? = null
    private var filter: String? = null
    private var packageSizeStart: Long = 0
    private var packageSizeEnd: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_play_online_comment
    }

    override fun lazyInit() {
        viewModel = getFragmentViewModel(PlayOnlineVm::class.java)
        arguments?.let {
            filter = it.getString(FILTER_KEY)
            dataId = it.getString(DATA_ID_KEY)
            packageSizeStart = it.getLong(PACKAGE_SIZE_START_KEY, 0)
            // A missing end bound defaults to Long.MAX_VALUE, leaving the size range open at the
            // top; a missing start defaults to 0.
            packageSizeEnd = it.getLong(PACKAGE_SIZE_END_KEY, Long.MAX_VALUE)
        }
        baseBinding?.run {
            baseBinding?.rvOldUser?.layoutManager = LinearLayoutManager(context)
        }
        adapter = GameListAdapter(null).apply {
            loadMoreModule?.setOnLoadMoreListener {
                loadMore()
            }
            loadMoreModule?.loadMoreView = CommonLoadMoreView()
            // Lets the adapter start load-more before the last row is reached, so the next page is
            // requested before the user scrolls to the end.
            loadMoreModule?.preLoadNumber = 6
        }
        baseBinding?.run {
            baseBinding?.rvOldUser?.adapter = adapter
        }
        // The placeholder stays up while the list is empty, and then the first request starts.
        showLoadingView()
        loadMore()
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        // Example: page 1 fails, so loadMoreFailed stays true and a retry sends pageNum 1 again;
        // after a success the next call sends 2.
        if (!this.loadMoreFailed) {
            pageNum ++
        }
        val params = CommonParams.instance.getPublicParams(context)
        if (!TextUtils.isEmpty(filter)) params["filter"] = filter ?: ""
        params["terminal"] = "h5"
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        params["dataId"] = dataId ?: ""
        params["packageSizeStart"] = packageSizeStart
        params["packageSizeEnd"] = packageSizeEnd
        // The observer checks the page from the params sent with this request, not from the field,
        // so it handles each result by the page that request asked for.
        viewModel?.getCommonList(params)?.observe(this,Observer{ list ->
            if(list == null){
                loadMoreFailed = true
                // A failed first page replaces the list with an error placeholder that offers
                // retry; a failed later page keeps the loaded rows and marks load-more as failed.
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    showErrorView()
                } else {
                    loadMoreAppListFail()
                }
            }else{
                //1、列表为第一页
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    if (list.size > 0){
                        // 刷新数据
                        updateAppList(true, list)
                    }else{
                        showNoDataView()
                    }
                } else {
                    //2、非第一页且没有获取到数据
                    if (list.size <=  0){
                        // An empty later page means there is nothing more to fetch.
                        loadMoreAppListEnd()
                    }else{
                        //3、加载的页码不等于1但有数据
                        updateAppList(false, list)
                    }
                }
            }
        })
    }

    private fun loadMoreAppListEnd() {
        loadMoreFailed = false
        adapter?.run {
            this.loadMoreModule?.loadMoreEnd()
        }
    }

    private fun loadMoreAppListFail() {
        loadMoreFailed = true
        adapter?.run {
            this.loadMoreModule?.loadMoreFail()
        }
    }

    /**
     * 除了显示对应EmptyView，同时还清空列表数据并重置加载更多的状态
     */
    private fun setEmptyView(emptyView: View) {
        // Clearing the data lets the empty view show, and load-more is turned back on so paging
        // works again once the placeholder is replaced.
        adapter?.run {
            this.data?.clear()
            this.notifyDataSetChanged()
            this.setEmptyView(emptyView)
            this.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * 显示 ErrorView，无网络或列表数据请求失败
     */
    private fun showErrorView() {
        if (ActivityUtils.isContextInvalid(context)) return
        baseBinding?.rvOldUser?.let {
            // 显示加载错误布局
            val view: View
            // Both branches set up the same retry; only the inflated layout differs, chosen by
            // whether a network is available right now.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                //  无网络
                view = layoutInflater.inflate(R.layout.view_default_page_net_work_error,
                    it.parent as ViewGroup, false)
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                    showLoadingView()
                    loadMore()
                }
            } else {
                // 列表数据请求失败
                view = layoutInflater.inflate(R.layout.view_default_page_load_failure,
                    it.parent as ViewGroup, false)
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                    showLoadingView()
                    loadMore()
                }
            }
            setEmptyView(view)
        }
    }

    /**
     * 显示 加载中的View
     */
    private fun showLoadingView() {
        baseBinding?.rvOldUser?.let {
            val view = layoutInflater.inflate(R.layout.view_default_page_loading,
                    it.parent as ViewGroup, false)
            setEmptyView(view)
        }
    }

    /**
     * 显示无数据的View
     */
    private fun showNoDataView() {
        // An empty first page is not a failure, so the next request moves on to a new page.
        loadMoreFailed = false
        if (ActivityUtils.isContextInvalid(activity)) return
        baseBinding?.rvOldUser?.let {
            // 为空时，显示无数据页面
            val view: View = layoutInflater.inflate(R.layout.view_default_page_no_data,
                    it.parent as ViewGroup, false)
            setEmptyView(view)
        }
    }

    /**
     * 更新AppList
     *
     * @param isFresh 是否为刷新
     * @param list    列表数据
     */
    private fun updateAppList(isFresh: Boolean, list: List<AppInfoEntity>) {
        loadMoreFailed = false
        adapter ?: return
        if (isFresh) {
            adapter?.run {
                this.setNewInstance(list.toMutableList())
            }
        } else if (list.size > 0) {
            //列表不为空时,添加数据
            adapter?.addData(list)
        }
        // The threshold 10 matches pageSize; a first page of 7 items shows the end of the list at
        // once, while a later page always completes and paging ends only on an empty page.
        if (isFresh && list.size < 10) {
            adapter?.run {
                this.loadMoreModule?.loadMoreEnd(true)
            }
        } else {
            adapter?.run {
                this.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    companion object{

        const val FILTER_KEY = "filter"

        const val DATA_ID_KEY = "dataId"

        const val PACKAGE_SIZE_START_KEY = "packageSizeStart"

        const val PACKAGE_SIZE_END_KEY = "packageSizeEnd"

        /**
         * The bundle becomes the arguments unchanged; lazyInit reads it with the key constants
         * above.
         */
        fun newInstance(bundle: Bundle?): PlayOnlineCommentFragment {
            val fragment = PlayOnlineCommentFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

}
