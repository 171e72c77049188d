package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityCenteractivityBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ActivityCenterAdapter
import com.torvenix.pellanix.appcenter.vm.ActivityCenterVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.core.base.common.data.MenuStateHolder
import app.common.util.RouteNavigator
import app.core.common.jump.JumpRouter
import app.common.util.CommonParams
import app.common.util.RedDotManager
import app.common.util.PrefsCache
import app.ui.transform.LoadMoreView
import app.common.base.utils.page.EmptyPageHelper

@Route(path = "/appCenter/ActivityCenter")
class ActivityCenter : BmBaseActivity<ActivityCenteractivityBinding>(),OnRefreshListener,OnItemClickListener {

    private var adapter: ActivityCenterAdapter? = null
    private var loadService: LoadService<*>? = null
    private var loadFailed = false
    private var viewModel: ActivityCenterVM? = null
    private var pageNum = 1

    private val pageSize = 10

    /**
     * 初始化ActionBar
     */
    private fun initActionBar() {
        //设置标题
        binding?.actionBar?.setMiddleTitle(R.string.activity,"#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    private fun onLoadOnClick() {
        val sir: LoadSir = LoadSir.getDefault()
        // Error, timeout and empty pages cover the refresh layout; tapping one shows loading and
        // restarts from page 1.
        loadService = sir.register(
                binding?.refreshLayout,
                Callback.OnReloadListener {
                    //重新加载逻辑
                    loadService?.showCallback(LoadingCallback::class.java)
                    refresh()
                })
    }

    private fun refresh() {
        // First load, pull-to-refresh and reload all restart at page 1, so renderList replaces the
        // list instead of appending to it.
        pageNum = 1
        requestData()
    }

    private fun requestData() {
        // 请求列表数据
        val body = CommonParams.getBaseParams(this)
        body["pageNum"] = pageNum.toString()
        body["pgeSize"] = pageSize.toString()
        viewModel?.activityList(body)?.observe(this) {
            list ->
                renderList(list)
        }
    }

    private fun renderList(list: List<ActivityEntity>?) {
        binding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()

        // A null list means the request failed; an empty list is a successful response with no
        // items.
        if (list == null){
            loadFailed = true
            // Only a first-page failure swaps the whole view for a timeout or error page; a later
            // page fails just the load-more footer, so items already shown stay.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        }else{
            loadFailed = false
            if (pageNum == 1){
                if (list.isEmpty()){
                    EmptyPageHelper.showEmpty(loadService, "暂无活动", R.drawable.no_data_page)
                }else{
                    loadService?.showSuccess()
                    adapter?.setList(list)
                }
            }else{
                // An empty later page adds nothing; the size check below then ends load-more.
                if (list.isNotEmpty()){
                    adapter?.addData(list)
                }
            }
        }

        if (list != null) {
            // A page shorter than pageSize is the last one. With fewer than 6 items in total the
            // end footer is hidden, e.g. a first page of 4 items shows no end marker.
            if (list.size < pageSize) {
                if ((adapter?.data?.size ?: 0) < 6 ) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                }
            } else if (list.size == pageSize) {
                // A full page (10 items) means more may follow; loading the next page starts once
                // the list is scrolled to within 6 items of the end.
                adapter?.loadMoreModule?.preLoadNumber = 6
            }
        }
    }


    fun loadMore() {
        // After a failed request pageNum is not advanced, so the next load-more asks for the same
        // page again instead of skipping it.
        if (!loadFailed) {
            pageNum++
        }
        requestData()
    }

    override fun getClassName(): String {
        return getString(R.string.activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_centeractivity
    }

    override fun initView() {
        initActionBar()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = layoutManager
        adapter = ActivityCenterAdapter(null)
        binding?.recyclerView?.adapter = adapter
        onLoadOnClick()
        // 显示Loading视图
        loadService?.showCallback(LoadingCallback::class.java)
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.setOnItemClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()

        // 限时任务入口
        if (PrefsCache.getBoolean("task_switch")) {
            binding?.taskLayout?.visibility = View.VISIBLE
        }
        binding?.taskLayout?.setClickNoRepeat(1000L) {
            RouteNavigator.navigate("/appCenter/TimeLimitTaskActivity")
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(ActivityCenterVM::class.java)
    }

    override fun loadData() {
        refresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The field is an ActivityCenterAdapter, so its items are ActivityEntity; the parameter is
        // only a star-projected BaseQuickAdapter.
        val data = this.adapter?.data?.get(position)
        if (data != null) {
            val extras = Bundle()
            extras.putString("url", data.jumpUrl)
            extras.putString("activityCode",data.name)
            JumpRouter.jump(this, extras)
            // 标记该活动子项已读
            if (MenuStateHolder.getRedDotManager() != null) {
                val redDotManager = MenuStateHolder.getRedDotManager()
                // Only an unread item is marked read, reported and redrawn, so tapping a read item
                // sends no further report.
                if (redDotManager != null && redDotManager.isChildUnread(RedDotManager.CODE_ACTIVITY,data.name)) {
                    redDotManager.markChildRead(RedDotManager.CODE_ACTIVITY,data.name)
                    val body: MutableMap<String,String> = CommonParams.getExtendedParams(this)
                    body["code"] = data.name?:""
                    // 调用服务端接口
                    viewModel?.redPointCancel(body)
                    //刷新item红点
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

}
