/*
 * Shows the user's bill list with paged loading, pull-to-refresh, a date filter, and tap-through
 * to a details page. The shared state pageNum, startDate and endDate feeds every refresh() call.
 * Pull-to-refresh and a new date range reset pageNum to 1, and loadNextPage advances it. Each
 * response goes to handlePageInfo. There, page 1 picks the whole-screen LoadSir state (error,
 * timeout, empty or success), while later pages only append rows or flag a load-more failure. The
 * adapter's load-more module, not the refresh layout, drives paging. Page size 10 decides when
 * paging ends.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.appcenter.databinding.ActivityMybillBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyBillAdapter
import com.torvenix.pellanix.appcenter.vm.MyBillVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.DateBean
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.common.util.CommonParams
import app.common.util.RouteNavigator
import app.ui.transform.LoadMoreView
import app.common.base.utils.page.EmptyPageHelper
import app.common.base.core.widget.dialog.ScreenDataDialog
import app.prefs.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/appCenter/MyBillActivity")
class MyBillActivity: BmBaseActivity<ActivityMybillBinding>(), OnRefreshListener,
    OnItemClickListener {


    /**
     * Created in onLoadOnClick, so it stays null until that method runs.
     */
    private  var loadService: LoadService<*>? = null
    /**
     * Set when the last response had no content. loadNextPage reads it to retry the same page
     * instead of skipping it.
     */
    private var loadFailed: Boolean = false
    private var adapter: MyBillAdapter?=null
    private var viewModel: MyBillVM?=null

    /**
     * Both dates start empty and are sent as empty filters until selectTime supplies a range.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private var pageNum =1


    private fun initActionBar() {

        binding?.actionBar?.setMiddleTitle(R.string.my_bill, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)

        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }

    }

    /**
     * Wraps refreshLayout in a LoadSir state view. Tapping the error or timeout view shows the
     * loading state and calls refresh() again with the current pageNum.
     */
    private fun onLoadOnClick() {
        val loadSir: LoadSir = LoadSir.getDefault()
        loadService = loadSir.register(binding?.refreshLayout, Callback.OnReloadListener {
            loadService?.showCallback(LoadingCallback::class.java)
            refresh()
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mybill
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        initActionBar()
        adapter = MyBillAdapter(null)
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.adapter = adapter
        onLoadOnClick()
        // This must run after onLoadOnClick, because before that loadService is null and the call
        // would do nothing.
        loadService?.showCallback(LoadingCallback::class.java)
        // The refresh layout's own load-more is switched off, since paging goes through
        // adapter.loadMoreModule below.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.setOnItemClickListener(this)

        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()

        }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        //筛选
        binding?.filterLayout?.setOnClickListener {
            var dailog = ScreenDataDialog(this, binding?.anchor)
            dailog.title = getString(R.string.screen_data)
            dailog.show()
        }
    }


    override fun initViewModel() {
        super.initViewModel()
        this.viewModel = getActivityViewModel(MyBillVM::class.java)
    }



    override fun loadData() {
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getClassName(): String {
        return getString(R.string.my_bill)
    }

    /**
     * Copies the tapped bill's fields into a Bundle under lowercase keys and routes to the details
     * screen, which reads those same keys.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val bundle = Bundle()
        bundle.putString("transname",  this.adapter?.data?.get(position)?.transName)//业务名称
        bundle.putString("createtime",  this.adapter?.data?.get(position)?.createTime)//订单时间
        bundle.putString("orderno",  this.adapter?.data?.get(position)?.orderNo)//订单编号
        bundle.putString("transamountstr",  this.adapter?.data?.get(position)?.transAmountStr)//支付金额
        bundle.putString("bmbamountstr",  this.adapter?.data?.get(position)?.bmbAmountStr)//BM币支付
        bundle.putString("bmbcardamountstr",  this.adapter?.data?.get(position)?.bmbCardAmountStr)//BM卡种支付
        bundle.putString("voucheramountstr",  this.adapter?.data?.get(position)?.voucherAmountStr)//V证支付
        bundle.putString("combination",  this.adapter?.data?.get(position)?.combination)//卡券组合支付
        // payProcess is converted with toString on a nullable value, so a missing value is sent as
        // the text "null" rather than as an absent string.
        bundle.putString("payprocess",  this.adapter?.data?.get(position)?.payProcess.toString())//支付流程
        RouteNavigator.navigate(bundle, "/appCenter/BillDetailsActivity")
    }

    /**
     * Pull-to-refresh always restarts from the first page, so handlePageInfo replaces the list
     * instead of appending to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        refresh()
    }

    /**
     * Builds the request with the current pageNum, a fixed pageSize of 10, and the date range,
     * then observes the returned LiveData. Nothing is requested when UserManager.getUser() returns
     * null.
     */
    fun refresh(){
        var user  = UserManager.getUser()
        user?.also {
            val map: Map<String, String> = CommonParams.buildParams(this,it,("pageNum=$pageNum"),
                ("pageSize=" + 10), ("startDate=$startDate"), ("endDate=$endDate"))
            viewModel?.billList(map)?.observe(this){
                handlePageInfo(it)
            }
        }
    }

    /**
     * Receives a DateBean from EventBus on the main thread. Delivery depends on the register call
     * in initView and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectTime(dateBean: DateBean){

        startDate = dateBean.starttime
        endDate = dateBean.endtime
        pageNum = 1
        refresh()
    }


    /**
     * Ends both the refresh and the load-more spinners first, so each response clears whichever
     * one is showing.
     */
    private fun handlePageInfo(info: ModelPageInfo<BillBean>?){
        binding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        // A null content list counts as a failure. On page 1, no network shows the timeout view
        // and anything else shows the error view. On later pages, only the load-more footer shows
        // a failure.
        if (info?.content == null){
            loadFailed = true
            if (pageNum == 1){
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }else{
                adapter?.loadMoreModule?.loadMoreFail()
            }

        }else{
            loadFailed = false
            if (pageNum == 1) {
                // An empty first page shows the no-bill placeholder instead of an empty list.
                if (info.content.size == 0)  run {
                    EmptyPageHelper.show(loadService, getString(R.string.no_bill), R.drawable.no_data_page)
                } else {
                    loadService?.showSuccess()
                    adapter?.setList(info.content)
                }
            } else {
                if (info.content.size != 0) adapter?.addData(info.content)
            }
        }

        // A page with fewer than 10 items is the last one. For example, page 1 returning 4 rows
        // gives a total below 6, so loadMoreEnd(true) hides the end footer. Page 2 returning 3
        // rows after 10 gives 13 rows, so the footer stays visible.
        info?.content?.also {
            if (it.size < 10){
                if ((adapter?.data?.size ?: 0) < 6){
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }else{
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                }
            }else if (it.size == 10){
                // On a full page of 10, load-more is triggered once the user scrolls to within 6
                // rows of the end.
                adapter?.loadMoreModule?.preLoadNumber = 6
            }
        }
    }

    /**
     * After a failure pageNum is not increased, so the same page is requested again. After a
     * success it goes, for example, from 1 to 2.
     */
    fun loadNextPage(){
        if(!loadFailed) pageNum++
        refresh()
    }
}
