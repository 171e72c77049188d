/*
 * Shows the user's published cloud archives as a paged list with pull-to-refresh and load-more.
 * lazyInit registers the LoadSir wrapper, wires the list and its listeners, then requests page 1.
 * Every response lands in getListMyShare, whatever triggered it. That method picks the loading,
 * error, empty or list state, replaces or appends data, and decides whether paging ends. pageNum
 * and fail are shared state: refresh resets pageNum to 1, and load-more advances it only after a
 * successful response.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MyFilePublishedAdapter
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.event.CloudFileCountEvent
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishedBinding
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.ui.transform.LoadMoreView
import app.common.base.utils.page.EmptyPageHelper
import org.greenrobot.eventbus.EventBus

class FilePublishedFragment : LazyVmFragment<FragmentFilePublishedBinding>(),OnRefreshListener {
    override fun getLayoutId(): Int = R.layout.fragment_file_published
    private var loadService: LoadService<*>? = null
    private var mSandboxCloudVM: SandboxCloudVM? = null
    private var mAdapter: MyFilePublishedAdapter = MyFilePublishedAdapter(arrayListOf())
    /**
     * Page index sent with each request. Page 1 replaces the list and drives the full-screen
     * states; later pages append.
     */
    private var pageNum = 1
    /**
     * Set by getListMyShare on every response: true for a null bean, false otherwise.
     */
    private var fail = false
    override fun initViewModel() {
        mSandboxCloudVM = getFragmentViewModel(SandboxCloudVM::class.java)
    }
    override fun lazyInit() {
        // Runs first so that loadService exists before the loading callback is shown below.
        onLoadOnClick()
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseBinding?.recyclerView?.layoutManager = mLayoutManager
        baseBinding?.recyclerView?.adapter = mAdapter
        loadService?.showCallback(LoadingCallback::class.java)
        // The refresh layout's own load-more is off; paging goes through the adapter's
        // loadMoreModule instead.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // a failed page is requested again instead of skipping to the next one
            if (!fail) pageNum++
            requestData()
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        requestData()
    }
    private fun requestData() {
        // The second argument is always 1. The observer passes each emitted value to
        // getListMyShare.
        mSandboxCloudVM?.getListMyShare(pageNum, 1)
            ?.observe(this, Observer {
                getListMyShare(it as FilePublishedBean?)
            })
    }
    fun getListMyShare(filePublishedBean: FilePublishedBean?) {
        baseBinding?.refreshLayout?.finishRefresh()
        mAdapter.loadMoreModule.loadMoreComplete()
        // The archive count is posted for every non-null response, even one with no items.
        if (null != filePublishedBean) EventBus.getDefault()
            .post(CloudFileCountEvent(CloudFileCountEvent.TAG_PUBLISHED, filePublishedBean.getArchiveNum()))
        if (filePublishedBean == null) {
            fail = true
            if (pageNum == 1) {
                // A failed first page fills the screen, with the timeout view when offline and the
                // error view otherwise. A failed later page only marks the load-more footer as
                // failed.
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        } else {
            fail = false
            if (pageNum == 1) {
                if (filePublishedBean.getCloudArchiveShareVos() != null && filePublishedBean.getCloudArchiveShareVos().size != 0) {
                    loadService?.showSuccess()
                    mAdapter.setNewInstance(filePublishedBean.getCloudArchiveShareVos())
                } else {
                    EmptyPageHelper.showEmptyView(loadService, "暂无数据", R.drawable.no_data_page)
                }
            } else {
                // A later page with no items adds nothing, and the check below then ends paging.
                if (filePublishedBean.getCloudArchiveShareVos() != null && filePublishedBean.getCloudArchiveShareVos().size != 0) {
                    val cloudArchiveShareVos: List<FilePublishedBean.CloudArchiveShareVosBean> =
                        filePublishedBean.getCloudArchiveShareVos()
                    mAdapter.addData(cloudArchiveShareVos)
                }
            }
        }
        // Fewer than 10 entries, or no result on the first page, ends paging. For example, a page of 7 items stops
        // further load-more requests.
        if (if (filePublishedBean == null) pageNum == 1 else filePublishedBean.getCloudArchiveShareVos() == null || filePublishedBean.getCloudArchiveShareVos().size < 10) {
            // A null later page skips this, which leaves load-more open so the same pageNum can be
            // retried.
            mAdapter.loadMoreModule.loadMoreEnd(false)
        }
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh restarts at page 1, and a successful result replaces the whole list through
        // setNewInstance.
        pageNum = 1
        requestData()
    }
    private fun onLoadOnClick() {
        // Wraps the refresh layout so LoadSir can swap in the loading, error, timeout and empty
        // views. Its reload listener shows loading and re-requests the current pageNum.
        loadService = LoadSir.getDefault().register(
            baseBinding?.refreshLayout,
            Callback.OnReloadListener { v ->
                loadService?.showCallback(
                    LoadingCallback::class.java
                )
                requestData()
            })
    }
}
