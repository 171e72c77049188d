/*
 * Shows a paged list of apps in a RecyclerView, either the collected apps or the played apps,
 * chosen by the boolean that newInstance stores in the arguments. lazyInit reads that flag, builds
 * the list, wraps the refresh layout in a LoadSir service and sends the first request. Every
 * response goes through onDataLoaded, which uses the page that was asked for to pick between
 * whole-view error or empty states and footer load-more states. Pull-to-refresh goes back to page
 * 1, and load-more moves to the next page unless the last load failed. Download progress and state
 * callbacks are cast to AppInfo and passed on to the adapter.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.torvenix.pellanix.appcenter.R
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.common.base.utils.page.EmptyPageHelper
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.ui.transform.LoadMoreView

/**
 * 我的收藏Fragment
 */
class MyCollectFragment : BaseObserverLazyFragment<FragmentMyCollectBinding>(), OnRefreshListener,
    OnItemLongClickListener {

    private var adapter: MyCollectAdapter? = null
    /**
     * True selects the collect list and turns on the long-press cancel dialog; false selects the
     * played list.
     */
    private var isCancelMode = false // 是否是取消收藏
    private var loadService: LoadService<*>? = null //异常页面管理者
    /**
     * Set by onDataLoaded; while true, loadMore asks for the same page again instead of the next
     * one.
     */
    private var loadFailed = false //数据加载失败

    /**
     * The page number starts at 1 and is sent as pageNum; onRefresh puts it back to 1.
     */
    private var pageNum = 1

    private var viewModel: MyCollectVM? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_collect
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(MyCollectVM::class.java)
    }

    override fun lazyInit() {
        val bundle = arguments
        // With no arguments this stays false, so the played list is shown.
        isCancelMode =
            bundle?.getBoolean("status") ?: false //false:我玩过的，true:我的收藏
        initView()
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        baseBinding?.recyclerView?.layoutManager = layoutManager
        adapter = MyCollectAdapter(null)
        baseBinding?.recyclerView?.adapter = adapter
        // loadService is null until this registration, so it must come before the showCallback
        // call below.
        onLoadOnClick()
        request()
        loadService?.showCallback(LoadingCallback::class.java)
        // The refresh layout's own load-more is off; paging goes through the adapter's
        // loadMoreModule instead.
        baseBinding?.smartRefreshLayout?.setEnableLoadMore(false)
        baseBinding?.smartRefreshLayout?.setOnRefreshListener(this)//刷新
        adapter?.setOnItemLongClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
    }

    /**
     * The row that onCollectCanceled removes; the cancel observer sets it just before that call.
     */
    private var selectedPosition = 0
    /**
     * For example, if page 2 fails, pageNum stays 2 and the next loadMore asks for page 2 again.
     */
    private fun loadMore() {
        if (loadFailed) {
        } else {
            pageNum++
        }
        request()
    }

    private fun onLoadOnClick() {
        loadService =
            LoadSir.getDefault().register(baseBinding?.smartRefreshLayout) { // 点击重试
                loadService?.showCallback(LoadingCallback::class.java)
                request()
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onCollectCanceled() {
        ToastUtils.showToast(context, getString(R.string.canceled))
        val remove = adapter?.data?.removeAt(selectedPosition)
        adapter?.notifyDataSetChanged()
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        context?.let {
            if (isCancelMode) {
                DialogFactory.createTwoButtonDialog(
                    it, getString(R.string.is_cancel_collect),
                    getString(R.string.string_yes),
                    getString(R.string.string_no),
                    object : CommonDialog.DialogClickListener {
                        override fun onViewClick(dialog: CommonDialog?, which: Int) {
                            // Only the value 2 starts the cancel request; any other value does
                            // nothing here.
                            if (which == 2) {
                                // The row is looked up again when the observer fires, since earlier
                                // removals may have shifted it.
                                val item = this@MyCollectFragment.adapter?.data?.get(position)
                                val params = CommonParams.getStringParams(context)
                                // If the row or its app is missing, "0" is sent as the appId.
                                params["appId"] =
                                    (this@MyCollectFragment.adapter?.data?.get(position)?.app?.id ?: 0).toString()
                                // The row is matched by identity (===), so an equal but different
                                // object does not count; if the row is already gone, the index is
                                // -1 and nothing is removed.
                                viewModel?.cancelCollect(params)?.observe(viewLifecycleOwner) {
                                    val index = this@MyCollectFragment.adapter?.data
                                        ?.indexOfFirst { row -> row === item } ?: -1
                                    if (index >= 0) {
                                        selectedPosition = index
                                        onCollectCanceled()
                                    }
                                }
                            }
                        }
                    }).show()
            }
        }
        return false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        request()
    }

    /**
     * The page size is fixed at 10; requestPage keeps the page that was asked for, so onDataLoaded
     * judges the reply by it even if pageNum changes before the reply arrives.
     */
    fun request() {
        val params = CommonParams.getParams(context)
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        val requestPage = pageNum

        if (isCancelMode) {
            viewModel?.collectList(params)?.observe(viewLifecycleOwner) {
                onDataLoaded(it, requestPage)
            }
        } else {
            viewModel?.myPlayList(params)?.observe(viewLifecycleOwner) {
                onDataLoaded(it, requestPage)
            }
        }
    }

    /**
     * A null list means the request failed; a non-null list, even an empty one, counts as success
     * and clears loadFailed.
     */
    fun onDataLoaded(list: List<AppInfoEntity>?, requestPage: Int) {
        baseBinding?.smartRefreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()

        if (list == null) {
            loadFailed = true

            // The requested page decides where a failure shows: page 1 replaces the whole view,
            // later pages only fail the load-more footer.
            if (requestPage == 1) {
                // 第一页请求失败才显示总布局的加载失败视图
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            loadFailed = false

            if (requestPage == 1) {
                if (list.isEmpty()) {
                    // An empty first page shows the empty view instead of the list.
                    EmptyPageHelper.showEmptyView(loadService, "暂无数据", R.drawable.no_data_page)
                } else {
                    loadService?.showSuccess()
                    adapter?.setList(list)
                }
            } else {
                // An empty later page adds nothing; the end-of-list handling below still runs.
                if (list.isNotEmpty()) {
                    adapter?.addData(list)
                }
            }
        }

        if (list != null) {
            // A page shorter than 10 means there are no more pages; for example, a first page of 4
            // rows leaves 4 in the adapter, which is under 6, so the end footer is hidden, but 13
            // rows in total would show it.
            if (list.size < 10) {
                if ((adapter?.data?.size ?: 0) < 6) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                }

            } else if (list.size == 10) {
                // A full page of 10 means more may follow, so the next page is loaded before the
                // user reaches the end of the list.
                adapter?.loadMoreModule?.preLoadNumber = 6
            }
        }
    }

    /**
     * adapter更新下载进度
     */
    override fun updateProgress(o: Any?): Int {
        if (adapter != null) {
            // The cast throws if the object is not an AppInfo; 0 is always returned.
            val appInfo = o as AppInfo
            adapter?.updateProgress(appInfo)
        }
        return 0
    }

    /**
     * adapter更新下载状态
     */
    override fun updateAppState(o: Any?) {
        // The cast runs before the adapter check, so an object that is not an AppInfo throws even
        // when there is no adapter.
        val appInfo = o as AppInfo
        if (adapter != null) {
            adapter?.updateState(appInfo)
        }
    }

    /**
     * adapter更新下载状态
     */
    override fun updateAppStatus(o: Any?) {
        // This does the same as updateAppState and passes the object to adapter.updateState.
        val appInfo = o as AppInfo
        if (adapter != null) {
            adapter?.updateState(appInfo)
        }
    }

    companion object {
        /**
         * The status is stored under the "status" key, which lazyInit reads back into
         * isCancelMode.
         */
        fun newInstance(status: Boolean): MyCollectFragment {
            val fragment = MyCollectFragment()
            val bundle = Bundle()
            bundle.putBoolean("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }
}
