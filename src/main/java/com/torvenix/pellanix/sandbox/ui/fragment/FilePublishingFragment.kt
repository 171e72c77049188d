/*
 * Shows a paged list taken from cloudArchiveShareVos, fetched through SandboxCloudVM one page at a
 * time by pageNum. Pull-to-refresh goes back to page one, and the adapter's load-more module asks
 * for the next page. Every response goes through getListMyShare. It stops both spinners, posts a
 * count on EventBus, and picks a timeout, error, empty or success page for page one, or appends or
 * marks failure for later pages. The fail flag links a failed response to the next load-more.
 * lazyInit creates loadService, so it must run before any request relies on the status pages.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MyFilePublishingAdapter
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.event.CloudFileCountEvent
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishingBinding
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.core.common.ui.util.LogUtils
import app.ui.transform.LoadMoreView
import app.common.base.utils.page.EmptyPageHelper
import org.greenrobot.eventbus.EventBus

class FilePublishingFragment : LazyVmFragment<FragmentFilePublishingBinding>(),
    OnRefreshListener {

    /**
     * Starts empty; page one replaces its data and later pages append to it.
     */
    private var mAdapter = MyFilePublishingAdapter(mutableListOf())
    private var mSandboxCloudVM: SandboxCloudVM? = null
    /**
     * One-based; only onRefresh resets it, and load-more advances it only after a successful
     * response.
     */
    private var pageNum: Int = 1
    private var loadService: LoadService<*>? = null
    /**
     * Set on a null response so the next load-more retries the same page, e.g. a failed page 3
     * leaves pageNum at 3.
     */
    private var fail: Boolean = false

    private fun requestData() {
        LogUtils.e("dev", "FilePublishingFragment:::::" + 0)
        // Each call adds a new lifecycle-bound observer to the LiveData returned for this page.
        mSandboxCloudVM?.getListMyShare(pageNum, 0)?.observe(
            this
        ) {
            LogUtils.e("dev", "FilePublishingFragment:::::")
            getListMyShare(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_file_publishing
    }

    override fun initViewModel() {
        mSandboxCloudVM = getFragmentViewModel(SandboxCloudVM::class.java)
    }

    override fun lazyInit() {
        // Must come before showCallback below, since loadService is still null until this
        // registers it.
        onLoadOnClick()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseBinding?.recyclerView?.layoutManager = linearLayoutManager
        baseBinding?.recyclerView?.adapter = mAdapter
        loadService?.showCallback(LoadingCallback::class.java)
        // The refresh layout only handles pull-to-refresh; paging belongs to the adapter's
        // load-more module.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // 上次加载失败时重试同一页
            if (!fail) {
                pageNum += 1
            }
            requestData()
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        requestData()
    }


    fun getListMyShare(bean: FilePublishedBean?) {
        baseBinding?.refreshLayout?.finishRefresh()
        mAdapter.loadMoreModule.loadMoreComplete()
        if (bean != null) {
            // Posted for every non-null response, later pages included, not only page one.
            EventBus.getDefault().post(CloudFileCountEvent(CloudFileCountEvent.TAG_UNDER_CHECK,bean.archiveNum))
        }
        if (bean == null) {
            fail = true
            // A first-page failure replaces the whole content: timeout page when there is no
            // network, error page otherwise.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable) {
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
                // A null or empty first page shows the placeholder page instead of the list.
                if (bean.cloudArchiveShareVos == null || bean.cloudArchiveShareVos.size == 0) {
                    EmptyPageHelper.init(loadService, "暂无数据", R.drawable.no_data_page)
                } else {
                    loadService?.showSuccess()
                    mAdapter.setNewInstance(bean.cloudArchiveShareVos)
                }
            } else {
                if (bean.cloudArchiveShareVos != null && bean.cloudArchiveShareVos.size != 0) {
                    mAdapter.addData(bean.cloudArchiveShareVos)
                }
            }
        }
        // 返回不足 10 条时视为没有更多数据
        if (bean != null && (bean.cloudArchiveShareVos == null || bean.cloudArchiveShareVos.size < 10)) {
            // A page of 9 items ends paging; exactly 10 keeps it on, so one more request may
            // return empty, add nothing, and end it then.
            mAdapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    private fun onLoadOnClick() {
        // Retrying from a status page shows loading again and requests the current pageNum
        // unchanged.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With pageNum back at 1, the response replaces the adapter data instead of appending.
        pageNum = 1
        requestData()
    }

}
