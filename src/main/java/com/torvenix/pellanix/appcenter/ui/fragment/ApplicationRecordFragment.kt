/*
 * Shows the user's gift-bag application records as a paged list fetched through MyGiftVM, with
 * pull-to-refresh and adapter-driven load-more. refresh() resets pageNum to 1 and request() sends
 * it with a page size of 10. The observer then branches on whether page 1 was asked for, ending in
 * updateRecords, showNoDataView, showErrorView, showNetworkErrorView, onLoadMoreFailed or
 * onNoMoreData. pageNum and loadMoreFailed are shared by loadMore, request and these handlers, so
 * a failed load-more asks again for the same page. Loading, error and no-data states replace the
 * adapter's rows with an empty view.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.pellanix.appcenter.databinding.FragmentApplicationRecordBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ApplicationRecordAdapter
import com.torvenix.pellanix.appcenter.vm.MyGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.ui.transform.LoadMoreView
import app.dialog.GiftCodeDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ApplicationRecordFragment : LazyVmFragment<FragmentApplicationRecordBinding>(),
    OnItemChildClickListener,
    OnRefreshListener, OnItemClickListener {

    private var recordAdapter: ApplicationRecordAdapter? = null
    private var giftViewModel: MyGiftVM? = null
    /**
     * Page number sent as "pageNum", starting at 1; refresh() resets it and loadMore() advances it
     * unless the last load-more failed.
     */
    private var pageNum = 1
    /**
     * Set only by onLoadMoreFailed and cleared by updateRecords, showNoDataView and onNoMoreData,
     * so it records whether the most recent later-page request got no data while online.
     */
    private var loadMoreFailed: Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_application_record
    }

    override fun initViewModel() {
        super.initViewModel()
        giftViewModel = getFragmentViewModel(MyGiftVM::class.java)
    }

    override fun lazyInit() {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id = view.id
        when (id) {
            R.id.tv_gift_result -> {
                //领取结果
                val userGiftBagInfo = adapter.data[position] as UserGiftBagInfo
                // Status 2 shows the record's cdk in a GiftCodeDialog, with an empty string if cdk
                // is null; status 4 passes giftBagApplicationId and appId to JumpRouter; any other
                // status does nothing.
                when(userGiftBagInfo?.status){
                    2->{
                        val list: MutableList<String> = ArrayList()
                        list.add(userGiftBagInfo?.cdk ?: "")
                        context?.let {
                            GiftCodeDialog(it,list).show()
                        }
                    }
                    4->{
                        JumpRouter.jump(view.context,2,userGiftBagInfo.giftBagApplicationId,userGiftBagInfo.appId)
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val userGiftBagInfo = adapter.data[position] as UserGiftBagInfo
        val bundle = Bundle()
        // appId goes through toString(), so the detail screen always receives a String under the
        // "appId" key.
        bundle.putString("appId", userGiftBagInfo?.appId.toString())
        RouteNavigator.navigate(bundle,"/appCenter/BmAppDetailActivity")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        recordAdapter = ApplicationRecordAdapter(null)
        recordAdapter?.addChildClickViewIds(R.id.tv_gift_result)
        // The adapter's load-more fires when the list is scrolled to within 6 items of its end.
        recordAdapter?.loadMoreModule?.preLoadNumber = 6
        baseBinding?.recyclerView?.adapter = recordAdapter
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        // The refresh layout's own load-more is turned off, so paging comes only from the
        // adapter's loadMoreModule.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        recordAdapter?.setOnItemClickListener(this)
        recordAdapter?.setOnItemChildClickListener(this)
        //加载更多
        recordAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        recordAdapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        // The first-page request starts before the loading view is set, and the loading view is
        // shown as the empty view until a result arrives.
        refresh()
        showLoadingView()
    }

    private fun loadMore() {
        // 上次加载失败时重新请求同一页
        if (!loadMoreFailed) {
            pageNum++
        }
        recordAdapter?.loadMoreModule?.let {
            it.isEnableLoadMore = true
        }
        request()
    }

    fun refresh() {
        pageNum = 1
        request()
    }

    fun request() {
        // pageNum is copied into mapReq at call time, and the observer checks mapReq["pageNum"]
        // rather than the field, so the branch follows the page that was actually requested.
        val mapReq = CommonParams.getPublicParams(context)
        mapReq["pageNum"] = pageNum
        mapReq["pageSize"] = 10
        giftViewModel?.userNoCdkList(mapReq)?.observe(this, object : Observer<CollectionRecordsInfo?> {
            override fun onChanged(data: CollectionRecordsInfo?) {
                // No data on page 1 shows the failure page; on later pages it shows the
                // network-error page when offline, otherwise it marks only the load-more as failed
                // and keeps the rows already shown.
                if (data == null) {
                    if (TextUtils.equals("1", mapReq["pageNum"].toString())) {
                        showErrorView()
                    } else {
                        if(!BmNetWorkUtils.isNetworkAvailable()){
                            showNetworkErrorView()
                        }else{
                            onLoadMoreFailed()
                        }
                    }
                    return
                }
                if (TextUtils.equals("1", mapReq["pageNum"].toString())) {
                    // A non-empty first page replaces the whole list; a null or empty first page
                    // shows the no-data view.
                    if(data?.userGiftBags != null && (data?.userGiftBags?.size ?: 0) > 0){
                        updateRecords(true, data?.userGiftBags)
                    }else{
                        showNoDataView()
                    }
                } else {
                    var userGiftBags = data?.userGiftBags
                    // An empty or null later page means the end of the list, not an error.
                    if (userGiftBags == null || userGiftBags?.size ==  0) {
                        onNoMoreData()
                    } else {
                        updateRecords(false, data?.userGiftBags)
                    }
                }
            }
        })
    }


    fun updateRecords(isRefresh: Boolean, records: List<UserGiftBagInfo>?) {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (isRefresh) {
            recordAdapter?.setList(records)
        } else {
            if (records != null) {
                recordAdapter?.addData(records)
            }
        }
        var listSize = 0
        listSize = records?.size ?: 0

        // Example: a first page of 7 rows (fewer than 10) ends paging at once; a full first page
        // of 10, or any later page of any size, only completes this load, so the end is found when
        // the next page comes back empty.
        if (isRefresh && listSize < 10) {
            recordAdapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            recordAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }


    fun showLoadingView() {
        if (baseBinding?.recyclerView != null) {
            // The view is inflated against the RecyclerView's parent without being attached, so
            // that parent must be a ViewGroup or the cast throws.
            val emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_loading, baseBinding?.recyclerView?.getParent() as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }

    fun showErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        // The refresh indicator is stopped before this check, so it stops even when the activity
        // is already destroyed.
        if (ActivityUtils.isDestroyed(activity)) return
        if (baseBinding?.recyclerView != null) {
            val emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_load_failure, baseBinding?.recyclerView?.getParent() as ViewGroup, false)
            setEmptyView(emptyView)
            val errorTryBtn = emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            // Retry shows the loading view again and reloads from page 1.
            errorTryBtn.setOnClickListener { v ->
                showLoadingView()
                refresh()
            }
        }
    }

    fun showNetworkErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isDestroyed(activity)) return
        if (baseBinding?.recyclerView != null) {
            val emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_net_work_error, baseBinding?.recyclerView?.getParent() as ViewGroup, false)
            setEmptyView(emptyView)
            val errorTryBtn = emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            // Same retry path as the failure page: loading view, then a first-page reload.
            errorTryBtn.setOnClickListener { v ->
                showLoadingView()
                refresh()
            }
        }
    }

    fun showNoDataView() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // Clearing loadMoreFailed here means the first load-more after a later refresh moves on to
        // page 2.
        if (ActivityUtils.isDestroyed(activity)) return
        if (baseBinding?.recyclerView != null) {
            val emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_no_data, baseBinding?.recyclerView?.getParent() as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }

    private fun setEmptyView(emptyView: View) {
        if (recordAdapter != null) {
            // Clearing the rows is what lets the empty view appear; load-more is then enabled
            // again for the next list.
            recordAdapter?.data?.clear()
            recordAdapter?.notifyDataSetChanged()
            recordAdapter?.setEmptyView(emptyView)
            recordAdapter?.loadMoreModule?.let {
                it.isEnableLoadMore = true
            }
        }
    }

    fun onLoadMoreFailed() {
        loadMoreFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        // The adapter shows its load-more failure state, and the next loadMore sends the same
        // pageNum again.
        recordAdapter?.loadMoreModule?.loadMoreFail()
    }

    fun onNoMoreData() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // Marks the end of paging so the adapter stops firing load-more until refresh() resets the
        // list.
        recordAdapter?.loadMoreModule?.loadMoreEnd()
    }

}
