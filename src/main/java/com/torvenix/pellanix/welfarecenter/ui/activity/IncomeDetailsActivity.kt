/*
 * Shows a paged income list: initView wires up the RecyclerView, pull-to-refresh and the adapter's
 * load-more footer, then observe maps IncomeDetailsViewModel's LiveData onto them. Refresh and
 * load-more both go through the view model, which tracks page; pageData replaces the list when
 * page is 1 and appends to it otherwise. A LoadSir LoadService wrapped around refreshLayout
 * switches between the loading, error, timeout, empty and content states.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.utils.page.EmptyPageHelper
import app.ui.transform.LoadMoreView
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.mvp.ui.adapter.IncomeDetailsAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityIncomeDetailsBinding
import com.torvenix.pellanix.welfarecenter.viewmodel.IncomeDetailsViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 *
 * @Description 收入明细
 */
class IncomeDetailsActivity : BmBaseActivity<ActivityIncomeDetailsBinding>(), OnRefreshListener {

    private val viewModel: IncomeDetailsViewModel by viewModels()

    private var loadService: LoadService<*>? = null
    private var adapter = IncomeDetailsAdapter()

    override fun getLayoutId() = R.layout.activity_income_details

    override fun getClassName(): String = getString(R.string.income_details)

    override fun initView() {
        initActionBar()

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter


        // Paging comes from the adapter's loadMoreModule, so the refresh layout only handles
        // pull-down refresh.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)

        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }
        adapter.loadMoreModule.loadMoreView = LoadMoreView()

        loadService =
            LoadSir.getDefault().register(binding?.refreshLayout) {
                loadService?.showCallback(LoadingCallback::class.java)
                loadData()
            }
        loadService?.showCallback(LoadingCallback::class.java)

        loadData()
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun observe() {
        // Any error switches the whole page to a state view; with no connection it is shown as a
        // timeout rather than a failure.
        viewModel.errorMessage.observe(this) {
            if (!BmNetWorkUtils.isNetworkConnected()) {
                //如果当前没网络 就显示超时
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                //如果当前有网络 就显示加载失败
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
        viewModel.pageData.observe(this) {
            // Turns load-more back on once results arrive, after onRefresh turned it off.
            adapter.loadMoreModule.isEnableLoadMore = true
            binding?.refreshLayout?.finishRefresh()
            if (it != null) {
                if (viewModel.page == 1) {
                    loadService?.showSuccess()
                    adapter.setNewInstance(it.toMutableList())
                } else {
                    adapter.addData(it)
                    adapter.loadMoreModule.loadMoreComplete()
                }

                // A page shorter than 10 is treated as the last one. Example: a first page of 4
                // leaves 4 items in total, under 6, so loadMoreEnd(true) hides the end footer; a
                // third page of 3 after 20 items gives 23, so the footer stays shown.
                if (it.size < 10) {
                    if (adapter.data.size < 6) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                } else if (it.size == 10) {
                    // With a full page, loading the next one starts when the list scrolls within 6
                    // items of its end.
                    adapter.loadMoreModule.preLoadNumber = 6
                }
            }

        }
        viewModel.loadMoreEmpty.observe(this) { adapter.loadMoreModule.loadMoreEnd(true) }
        viewModel.loadMoreError.observe(this) { adapter.loadMoreModule.loadMoreFail() }
        viewModel.refreshEmpty.observe(this) {
            EmptyPageHelper.showViewEmptyPage(loadService, "暂无收入明细", R.drawable.no_data_page)
        }
    }

    private fun initActionBar() {
        binding?.appBar?.setMiddleTitle(R.string.income_details, "#000000")
        binding?.appBar?.setActionBarBackgroundColor("#ffffff")
        binding?.appBar?.setBackBtnResource(R.drawable.back_black)
        binding?.appBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Blocks load-more during a refresh, so a next-page request cannot run alongside the
        // page-1 reload.
        adapter.loadMoreModule.isEnableLoadMore = false
        viewModel.refresh()
    }

}
