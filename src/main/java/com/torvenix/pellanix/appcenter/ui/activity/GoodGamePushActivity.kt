/*
 * Shows a detail page that fetches a notice by id, fills the action bar title and body text from
 * it, and then lists the apps tied to that notice page by page. initView reads the id, builds the
 * adapter and calls fetchData. GoodGamePushVM's noticeDetails observer passes the notice's dataId
 * to NewGameTopVM and starts a refresh, and NewGameTopVM's pageData observer feeds applyAppList,
 * which replaces or appends rows. The adapter's load-more switch is shared by refresh, loadMore
 * and applyAppList. Download progress, deletion and exception callbacks are forwarded to the
 * adapter so list rows reflect download state.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityGoodGamePushBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.pellanix.appcenter.vm.GoodGamePushVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameTopVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import core.lib.base.ui.contract.load.LoadStateContract
import app.ui.transform.LoadMoreView
import app.core.forum.utils.ContentTextUtils
import app.shared.download.manager.AppIdUtils

/**
 * @desc 好游速递 详情页面
 */
@Route(path = "/appCenter/GoodGamePushActivity")
class GoodGamePushActivity : BaseObserverFragmentActivity<ActivityGoodGamePushBinding>(),
    LoadStateContract.View {
    /**
     * Intent extra that carries the notice id; initView reads it into pageId.
     */
    private val idExtraKey = "id"

    private val goodGamePushViewModel by viewModels<GoodGamePushVM>()
    private val newGameTopViewModel by viewModels<NewGameTopVM>()

    private var appListAdapter: AppColumnListAdapter? = null
    private var loadService: LoadService<*>? = null
    /**
     * Null when the extra is missing, in which case fetchData sends an empty string.
     */
    private var pageId: String? = null

    override fun getLayoutId(): Int? {
        return R.layout.activity_good_game_push
    }

    override fun getClassName(): String {
        return getString(R.string.bm_good_game_push_page)
    }

    /**
     * The adapter and RecyclerView are set up before fetchData, so list results arriving later
     * always find an adapter; applyAppList does nothing while it is null.
     */
    override fun initView() {
        // Retry fetches the notice detail again, which then reloads the list from page 1.
        loadService = LoadSir.getDefault().register(binding?.mRecyclerView) {
            loadService?.showCallback(LoadingCallback::class.java)
            fetchData()
        }
        binding?.mActionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle("好游速递")
            backBtn?.setOnClickListener {
                onBackPressed()
            }
        }
        pageId = intent?.getStringExtra(idExtraKey)
        appListAdapter = AppColumnListAdapter(this@GoodGamePushActivity, null, "好游速递").apply {
            loadMoreModule.setOnLoadMoreListener {
                loadMore()
            }
            loadMoreModule.loadMoreView = LoadMoreView()
        }

        binding?.mRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@GoodGamePushActivity)
            adapter = appListAdapter
        }
        fetchData()
    }

    override fun observe() {
        // Whether NewGameTopVM's page is 1 decides replacing versus appending; a null list is
        // ignored.
        newGameTopViewModel.pageData.observe(this, Observer {
            (it as List<AppInfoEntity>?)?.let {
                applyAppList(
                    newGameTopViewModel.page == 1,
                    it.toMutableList()
                )
            }
        })

        newGameTopViewModel.loadMoreEmpty?.observe(this, Observer {
            loadMoreEnd()
        })
        newGameTopViewModel.loadMoreError?.observe(this, Observer {
            loadMoreFailed()
        })
        newGameTopViewModel.refreshEmpty.observe(this, Observer {
            showNoDataView()
        })
        newGameTopViewModel.errorMessage.observe(this, Observer {
            showErrorView(it)
        })

        // dataId is set before refresh so the list request targets this notice. An empty title or
        // content leaves the current text unchanged. A null detail shows the error callback.
        goodGamePushViewModel.noticeDetails.observe(this, Observer {
            it?.let {
                newGameTopViewModel.dataId = it.dataId.toString()
                binding?.mActionBar?.apply {
                    if (!TextUtils.isEmpty(it.title)) {
                        setMiddleTitle(it.title)
                    }
                }

                binding?.mTvContent?.apply {
                    if (!TextUtils.isEmpty(it.content)) {
                        text = ContentTextUtils.convert(it.content)
                    }
                }
                // The loading callback covers the page until page 1 arrives and applyAppList calls
                // showSuccess.
                showLoadingView()
                refresh()
            } ?: kotlin.run {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        })
    }

    override fun loadData() {

    }
    /**
     * Only app ids that AppIdUtils tracks update the adapter; the base class result is returned in
     * every case.
     */
    override fun updateProgress(progressObject: Any): Int {
        val appInfo = progressObject as AppInfo
        if (AppIdUtils.isTracked(appInfo.appid)) {
            appListAdapter?.updateProgress(appInfo)
        }
        return super.updateProgress(progressObject)
    }
    /**
     * Deletions are forwarded without the tracked-id check used by the other two download
     * callbacks.
     */
    override fun handleAppDelete(appInfo: Any?) {
        val appInfo = appInfo as? AppInfo
        appListAdapter?.updateProgress(appInfo)

    }

    /**
     * A non-AppInfo object is checked as id 0L.
     */
    override fun handleExcption(obj: Any) {
        val appInfo = obj as? AppInfo
        if (AppIdUtils.isTracked(appInfo?.appid ?: 0L)) {
            appListAdapter?.handleException(appInfo)
        }
    }


    private fun refresh() {
        // Load-more is switched off during a refresh so scrolling cannot request a next page while
        // page 1 reloads. It is turned back on when page 1 arrives.
        appListAdapter?.loadMoreModule?.isEnableLoadMore = false
        newGameTopViewModel.refresh()
    }

    private fun loadMore() {
        // Load-more is kept on while the next page is requested.
        appListAdapter?.loadMoreModule?.isEnableLoadMore = true
        newGameTopViewModel.loadNextPage()
    }

    private fun fetchData() {
        goodGamePushViewModel.getNoticeDetails(pageId ?: "")
    }

    /**
     * With refresh and 7 items, the list is replaced and 7 < 10 calls loadMoreEnd(true). With 10
     * or more items it calls loadMoreComplete. A later page that is empty adds nothing and still
     * calls loadMoreComplete; an empty result there is signalled separately through loadMoreEmpty.
     */
    private fun applyAppList(refresh: Boolean, appInfoList: MutableList<AppInfoEntity>?) {
        if (appListAdapter == null) return
        if (refresh) {
            loadService?.showSuccess()
            appListAdapter?.loadMoreModule?.isEnableLoadMore = true
            appListAdapter?.setNewInstance(appInfoList)
        } else if (!appInfoList.isNullOrEmpty()) {
            appListAdapter?.addData(appInfoList)
        }
        val bmAppInfoListSize = appInfoList?.size ?: 0
        if (refresh && bmAppInfoListSize < 10) {
            appListAdapter?.loadMoreModule?.loadMoreEnd(refresh)
        } else {
            appListAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun showLoadingView() {
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun showNoDataView() {
        loadService?.showCallback(EmptyCallback::class.java)
    }

    override fun loadMoreFailed() {
        appListAdapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Passes false, unlike the short-first-page case in applyAppList, which passes true.
     */
    override fun loadMoreEnd() {
        appListAdapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * The message is not shown. Without a network connection the timeout view appears; otherwise
     * the empty view is reused for errors.
     */
    override fun showErrorView(msg: String?) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            loadService?.showCallback(TimeoutCallback::class.java)
        } else {
            loadService?.showCallback(EmptyCallback::class.java)
        }
    }
}
