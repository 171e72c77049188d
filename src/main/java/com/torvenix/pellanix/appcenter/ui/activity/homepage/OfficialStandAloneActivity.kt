/*
 * Shows a paged list of home-style templates in a RecyclerView, with pull-to-refresh, load-more
 * and an action bar with download and search buttons. refresh() and loadNextPage() set pageNum and
 * call requestData(), which observes the view model's result and routes it by page: page 1 fills
 * or replaces the list, or shows an error or no-data placeholder, while later pages append, end or
 * fail load-more. Placeholders are shown as the adapter's empty view after its data is cleared.
 * The download badge is computed from the download manager's task list at setup and again on each
 * EventBus event, so registration in initView and unregistration in onDestroy bracket that.
 */
package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.databinding.ActivityOfficialStandAloneBinding
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.OfficialStandAloneVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService

import app.ui.transform.LoadMoreView
import app.util.holder.ObjectHolder
import app.core.base.common.ui.click.NoDoubleClickListener
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.ActivityUtils
import app.common.util.AppInfoUtils
import app.event.AppEventMessage
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 单机页
 */
@Route(path = "/appCenter/OfficialStandAloneActivity")
class OfficialStandAloneActivity : BmBaseActivity<ActivityOfficialStandAloneBinding>() {
    override fun getClassName(): String {
        return getString(R.string.official_stand)
    }
    /**
     * Page sent with the next request; 1 means the result replaces the list, and any higher page
     * is appended.
     */
    private var pageNum = 1
    /**
     * Set only when a later page fails, so the next load-more asks for the same page again;
     * cleared by refresh, success, end of data and no-data.
     */
    private var loadFailed = false
    private var homeAdapter: HomeMultipleItemRvAdapter? = null
    private var viewModel: OfficialStandAloneVM? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_official_stand_alone
    }

    override fun initView() {
        // Registered before the first request so download events can update the badge from the
        // start; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        initActionBar()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.refreshLayout?.setOnRefreshListener {
            refresh()
        }
        initAdapter()
        // The loading placeholder stays as the empty view until page 1 answers.
        showLoadingView()
        refresh()
    }

    private fun initAdapter() {
        homeAdapter = HomeMultipleItemRvAdapter(500, null)
        homeAdapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        homeAdapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        binding?.recyclerView?.adapter = homeAdapter
    }

    private fun loadNextPage() {
        // Example: page 2 fails, so loadFailed is true and pageNum stays 2; the next scroll
        // requests page 2 again instead of skipping to 3.
        if (!loadFailed) {
            pageNum++
        }
        homeAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    private fun onLoadMoreEnd() {
        loadFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        homeAdapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun onLoadMoreFailed() {
        loadFailed = true
        binding?.refreshLayout?.finishRefresh(false)
        homeAdapter?.loadMoreModule?.loadMoreFail()
    }

    private fun requestData() {

        // The page number is copied into the params as a string here, so the observer below
        // decides by the page this request asked for, even if pageNum has changed since.
        val breedParams =  CommonParams.instance.getCommonParams(this).apply {
            put("appVersion", AppInfoUtils.getAppVersion(this@OfficialStandAloneActivity).toString())
            put("pageNum", pageNum.toString())
        }

        // A null result is treated as a failed request.
        viewModel?.getStandAloneData(breedParams)?.observe(this, Observer {
            if (it == null) {
                // A first-page failure replaces the whole list with an error view; a later-page
                // failure keeps the shown items and only marks the footer as failed.
                if (TextUtils.equals("1", breedParams["pageNum"].toString())) {
                    showErrorView()
                } else {
                    onLoadMoreFailed()
                }
            } else {
                if (TextUtils.equals("1", breedParams["pageNum"].toString())) {
                    // A null templates list counts as size 0, so page 1 shows the no-data view and
                    // a later page ends load-more.
                    if ((it.templates?.size ?: 0) > 0) {
                        it.templates?.let { it1 -> renderTemplates(true, it1) }
                    } else {
                        showNoDataView()
                    }
                }else{
                    if ((it.templates?.size ?: 0) > 0) {
                        it.templates?.let { it1 -> renderTemplates(false, it1) }
                    } else {
                        onLoadMoreEnd()
                    }
                }

            }
        })

    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(OfficialStandAloneVM::class.java)
    }

    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun loadData() {

    }

    /**
     * 显示网络连接异常 重试
     */
    private fun showErrorView() {
        // Refresh is finished as failed before the early returns, so the spinner stops even when
        // no error view can be shown.
        binding?.refreshLayout?.finishRefresh(false)

        if (ActivityUtils.isActivityDestroyed(this)) return
        val recyclerView = binding?.recyclerView ?: return
        //默认显示重试界面
        var layoutView: View
        // Only the layout differs by network state; both retry buttons show the loading view and
        // restart from page 1.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            layoutView = layoutInflater.inflate(
                R.layout.view_default_page_net_work_error,
                recyclerView.parent as ViewGroup,
                false
            )
            val tvRetry = layoutView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            tvRetry?.setOnClickListener {
                showLoadingView()
                refresh()
            }
        } else {
            layoutView = layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                recyclerView.parent as ViewGroup,
                false
            )
            val tvRetry = layoutView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            tvRetry?.setOnClickListener {
                showLoadingView()
                refresh()
            }

        }
        showEmptyView(layoutView)
    }

    private fun showEmptyView(view: View) {
        // Old items are cleared and the adapter notified first, so the empty view is what appears.
        homeAdapter?.data?.clear()
        homeAdapter?.notifyDataSetChanged()
        homeAdapter?.setEmptyView(view)
        homeAdapter?.loadMoreModule?.isEnableLoadMore = true
    }

    private fun renderTemplates(isRefreshOrLoadMore: Boolean, templates: List<BmHomeNewTemplates>) {
        // Any successful page clears the failure flag, so the next load-more moves on to the
        // following page.
        loadFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        homeAdapter?.let {
            // True only for page 1, whose items replace the list; other pages are appended to the
            // items already shown.
            if (isRefreshOrLoadMore) {
                homeAdapter?.setNewInstance(HomeMultipleTypeModel.transformTemplatesDatas(this, templates))
                homeAdapter?.loadMoreModule?.isEnableLoadMore = true
            }else {
                if (templates.isNotEmpty()) {
                    homeAdapter?.addData(HomeMultipleTypeModel.transformTemplatesDatas(this,templates))
                }
            }
            // Called after both replacing and appending, so the footer can start the next
            // load-more.
            homeAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 显示默认页-加载中
     */
    private fun showLoadingView() {
        val recyclerView = binding?.recyclerView ?: return
        val layoutView = layoutInflater.inflate(R.layout.view_default_page_loading,
            recyclerView.parent as ViewGroup,
            false
        )

        showEmptyView(layoutView)
    }

    /**
     * 显示默认页-暂无数据
     */
    private fun showNoDataView() {
        // An empty first page counts as a successful load, so the refresh finishes as succeeded
        // and no retry of the page is pending.
        loadFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        val recyclerView = binding?.recyclerView ?: return
        val layoutView = layoutInflater.inflate(R.layout.view_default_page_no_data,
            recyclerView.parent as ViewGroup,
            false
        )
        showEmptyView(layoutView)
    }

    private fun refresh() {
        pageNum = 1
        loadFailed = false
        // Load-more stays off while page 1 loads, so the footer cannot request page 2 at the same
        // time; renderTemplates turns it back on.
        homeAdapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    private fun initActionBar() {

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.actionBar?.setMiddleTitle(getString(R.string.official_stand), R.color.black_000000)
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
        binding?.actionBar?.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Opens the download manager screen.
                startActivity(
                    Intent(
                        this@OfficialStandAloneActivity,
                        DownloadManagerActivity::class.java
                    )
                )
            }
        })
        // The badge is first set here and then recomputed by the EventBus subscribers below.
        initDownStatus()
        //添加搜索按钮
        binding?.actionBar?.setRightBtn2Resource(R.drawable.search_black)
        binding?.actionBar?.rightBtn2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reports the search tap to the event tracker before the search screen opens.
                EventReporter.tracker.trackEvent(
                    this@OfficialStandAloneActivity,
                    "精品单机-搜索", "搜索框搜索"
                )
                val intent = Intent(this@OfficialStandAloneActivity, BmSearchActivity::class.java)
                startActivity(intent)
            }
        })
    }

    private fun initDownStatus() {
        var isDowning = false
        // The badge is on when any task has state 0 to 4 or appstatus 3, unless its package is one
        // of the two names below. Example: one task with state 2 for another package turns it on;
        // a list with only those two packages leaves it off.
        val downloadList = BMDownloadService.getDownloadManager(applicationContext).getDownloadInfoList()
        if (downloadList != null) {
            for (i in downloadList.indices) {
                if (downloadList[i].state in 0..4 || downloadList[i].appstatus == 3) {
                    if (!TextUtils.equals(
                            "com.google.android.gms",
                            downloadList[i].apppackagename
                        ) && !TextUtils.equals(
                            "com.android.vending",
                            downloadList[i].apppackagename
                        )
                    ) {
                        isDowning = true
                    }
                }
            }
        }
        if (isDowning) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }

    /**
     * Delivered on the main thread, where the action bar can be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEventMessage?) {
        initDownStatus()
    }

    /**
     * No thread mode is given, so EventBus uses its default and calls this on the thread that
     * posted the event.
     */
    @Subscribe
    fun onEvent(appUpdate: ObjectHolder?) {
        initDownStatus()
    }

}
