/*
 * Shows the user's received gift codes as a paged list, loaded through MyGiftVM ten records at a
 * time, with pull-to-refresh and adapter-driven load-more. onViewCreated builds the list and calls
 * refresh, which resets pageNum to 1 and calls request. request observes the returned LiveData and
 * sends each result to onPageLoaded, showNoDataView, showLoadMoreEnd or one of the error views.
 * pageNum and loadFailed are shared between these paths, and loadMore reads loadFailed to choose
 * the next page. EventBus is registered in onViewCreated and unregistered in onDestroy, and a
 * GiftSuccessEvent reloads from page one.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.pellanix.appcenter.data.event.GiftReceiveCountEvent
import com.torvenix.pellanix.appcenter.data.event.GiftSuccessEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentCollectionRecordsBinding
import com.torvenix.pellanix.appcenter.ui.adapter.CollectionRecordsAdapter
import com.torvenix.pellanix.appcenter.vm.MyGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import com.app.common.base.view.CommonLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Description:我的礼包-领取记录
 */
class CollectionRecordsFragment : LazyVmFragment<FragmentCollectionRecordsBinding>(), OnItemChildClickListener, OnRefreshListener,OnItemClickListener  {
    /**
     * Set to true only by onLoadMoreFailed, and cleared by onPageLoaded, showLoadMoreEnd and
     * showNoDataView.
     */
    private var loadFailed = false
    private var adapter: CollectionRecordsAdapter? = null
    private var giftViewModel: MyGiftVM? = null
    /**
     * One-based page index sent as "pageNum". refresh resets it to 1 and loadMore advances it.
     */
    private var pageNum = 1
    override fun lazyInit() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_records
    }

    override fun initViewModel() {
        super.initViewModel()
        giftViewModel = getFragmentViewModel(MyGiftVM::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * tv_gift_copy is the only child view registered in onViewCreated, so it is the only case
     * handled here. The tapped record's cdk goes to the clipboard.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.data[position] as UserGiftBagInfo
        when (view.id) {
            R.id.tv_gift_copy -> {
                val cmb = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("text", info.cdk))
                ToastUtils.showToast(activity, "复制成功~")
            }
        }
    }

    /**
     * Opens the app detail screen for the tapped record, passing its appId as a string under the
     * key "appId".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.data[position] as UserGiftBagInfo
        val bundle = Bundle()
        bundle.putString("appId", info.appId.toString())
        RouteNavigator.navigate(bundle, "/appCenter/BmAppDetailActivity")
    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same fragment when its view is recreated, and
        // EventBus throws on a second register of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val layout = LinearLayoutManager(context)
        layout.orientation = LinearLayoutManager.VERTICAL
        baseBinding?.recyclerView?.layoutManager = layout
        adapter = CollectionRecordsAdapter(null)
        adapter?.addChildClickViewIds(R.id.tv_gift_copy)
        // Load-more fires once the list is within six items of its end, before the last row is
        // reached.
        adapter?.loadMoreModule?.preLoadNumber = 6
        baseBinding?.recyclerView?.adapter = adapter
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        // SmartRefresh's own load-more is turned off, so the refresh layout handles only pull-down
        // and the adapter's loadMoreModule does the paging.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = CommonLoadMoreView()
        // showLoadingView clears the list and sets the loading placeholder, which stays until
        // request's result replaces it.
        refresh()
        showLoadingView()
    }



    fun refresh() {
        pageNum = 1
        request()
    }

    /**
     * A successful gift claim reloads the list from page one so the new record appears.
     */
    @Subscribe
    fun refreshInfo(info: GiftSuccessEvent?) {
        refresh()
    }

    private fun loadMore() {
        // after a failed load the same page is requested again
        if (!loadFailed) pageNum++
        adapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }

    /**
     * Each call starts a new observation of the LiveData from userCdkList, with this fragment as
     * owner. pageSize 10 matches the short-page threshold in onPageLoaded.
     */
    fun request() {
        val map = CommonParams.getPublicParams(context)
        map["pageNum"] = pageNum
        map["pageSize"] = 10
        val data = giftViewModel?.userCdkList(map)
        data?.observe(this){
            // The page is read from the map built for this call, not from pageNum, so a later
            // change to pageNum does not change how this response is handled. Example: pageNum 1
            // gives "1" and the response is treated as the first page.
            var isFirstPage = TextUtils.equals("1", map["pageNum"].toString())
            if (it !=null){
                if (isFirstPage){
                    // Counts are posted only for page one, with null totals sent as 0.
                    postGiftReceiveCount(it.total ?: 0, it.noCdkTotal ?: 0)
                    if ((it.userGiftBags?.size ?: 0) > 0) {
                        onPageLoaded(true, it.userGiftBags)
                    } else {
                        showNoDataView()
                    }
                }else{
                    // A later page with a null or empty list means the end of the data.
                    if ((it.userGiftBags?.size ?: 0) <= 0) {
                        showLoadMoreEnd()
                    } else {
                        onPageLoaded(false, it.userGiftBags)
                    }
                }
            }else{
                // With a null result on page one, the whole list becomes the error view. On later
                // pages with no network, the network error view replaces the records already
                // shown. Otherwise the failure footer keeps them.
                if (TextUtils.equals("1", map["pageNum"].toString())){
                    showErrorView()
                }else{
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        showNetWorkErrorView()
                    } else {
                        onLoadMoreFailed()
                    }
                }
            }
        }
    }



    fun postGiftReceiveCount(total: Int, noCdkTotal: Int) {
        EventBus.getDefault().post(GiftReceiveCountEvent(total, noCdkTotal))
    }

    fun onLoadMoreFailed() {
        loadFailed = true
        // Ends any pull-down spinner as failed. loadMoreFail shows the retry footer.
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    fun showLoadMoreEnd() {
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // With false, the end-of-list footer stays visible instead of being hidden.
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * The first page replaces the list and later pages append to it. Example: a first page of 7
     * items gives 7 < 10, so loadMoreEnd(true) hides the footer. A first page of 10 calls
     * loadMoreComplete so page 2 can load. Later pages always complete, even when short, and the
     * next request then gets an empty page and calls showLoadMoreEnd.
     */
    fun onPageLoaded(isFirstPage: Boolean, info: List<UserGiftBagInfo>?) {
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // If there is no adapter, the method returns after the refresh spinner has been stopped.
        val tempAdapter = adapter ?: return
        if (info != null) {
            if (isFirstPage) tempAdapter.setList(info) else tempAdapter.addData(info)
        }
        val dataSize = info?.size ?: 0
        if (isFirstPage && dataSize < 10) {
            tempAdapter.loadMoreModule?.loadMoreEnd(true)
        } else {
            tempAdapter.loadMoreModule?.loadMoreComplete()
        }
    }

    fun showErrorView() {
        // The spinner is finished before the activity check, so it stops even when the error view
        // is skipped.
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityFinishing(activity)) return
        val mErrorView = LayoutInflater.from(activity)
            .inflate(R.layout.view_default_page_load_failure, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(mErrorView)
        val retryTV = mErrorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
        // Retry shows the loading placeholder and reloads from page one.
        retryTV.setOnClickListener {
            showLoadingView()
            refresh()
        }
    }

    /**
     * Placeholder shown while page one loads. Setting it clears the current items through
     * setEmptyView.
     */
    fun showLoadingView() {
        val mLoadingView = LayoutInflater.from(activity)
            .inflate(R.layout.view_default_page_loading, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(mLoadingView)
    }

    /**
     * An empty first page counts as a successful refresh, not an error.
     */
    fun showNoDataView() {
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (ActivityUtils.isActivityFinishing(activity)) return
        val mNoDataView = LayoutInflater.from(activity)
            .inflate(R.layout.view_default_page_no_data, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(mNoDataView)
    }

    /**
     * Same flow as showErrorView but with the network-error layout. It is reached only when a
     * later page fails with no network.
     */
    fun showNetWorkErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityFinishing(activity)) return
        val mErrorView = LayoutInflater.from(activity)
            .inflate(R.layout.view_default_page_net_work_error, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(mErrorView)
        val retryTV = mErrorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
        retryTV.setOnClickListener {
            showLoadingView()
            refresh()
        }
    }

    /**
     * The adapter's empty view shows only when its data is empty, so the data is cleared before
     * the placeholder is set. Load-more is enabled again so paging works after the next successful
     * load.
     */
    private fun setEmptyView(view: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }


}
