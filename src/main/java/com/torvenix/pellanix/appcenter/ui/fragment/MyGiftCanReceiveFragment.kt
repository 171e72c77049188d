/*
 * Shows a paged list of claimable gift bags grouped under app headers, and lets the user claim a
 * bag or open its details. lazyInit sets up the adapter, the refresh layout and load-more, shows a
 * loading placeholder, then calls refresh. refresh resets the page to 1 and calls request, which
 * asks MyGiftVM for that page. The observer then picks renderGifts, a placeholder, or a load-more
 * end or fail state, depending on whether page 1 was asked for. loadMore and the result handlers
 * share page and loadMoreFailed so that a failed page is fetched again rather than skipped.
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
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.gift.AppGiftBagListEntity
import com.torvenix.pellanix.appcenter.data.bean.gift.GiftReceiveSection
import com.torvenix.pellanix.appcenter.data.event.GiftSuccessEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentMyGiftCanReceiveBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyGiftCanReceiveAdapter
import com.torvenix.pellanix.appcenter.vm.MyGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.common.util.ToastUtils
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import core.app.common.base.view.CustomLoadMoreView
import modules.app.common.support.check.AppPackageChecker
import org.greenrobot.eventbus.EventBus

class MyGiftCanReceiveFragment : LazyVmFragment<FragmentMyGiftCanReceiveBinding>(), OnItemChildClickListener, OnItemClickListener, OnRefreshListener {
    private var adapter: MyGiftCanReceiveAdapter? = null
    private var viewModel: MyGiftVM? = null
    /**
     * One-based page number sent as pageNum; refresh resets it to 1 and loadMore advances it.
     */
    private var page = 1
    /**
     * Only showLoadMoreFailed sets this; renderGifts, showNoDataView and showLoadMoreEnd clear it.
     * While it is true, loadMore fetches the same page again.
     */
    private var loadMoreFailed = false


    override fun getLayoutId(): Int = R.layout.fragment_my_gift_can_receive

    override fun initViewModel() {
        viewModel = getFragmentViewModel(MyGiftVM::class.java)
    }

    override fun lazyInit() {
        val rvData = baseBinding?.rvData ?: return
        rvData.layoutManager = LinearLayoutManager(context)
        adapter = MyGiftCanReceiveAdapter(R.layout.item_gift_content, R.layout.item_gift_head, null)
        adapter?.addChildClickViewIds(R.id.item_btn_gift_receive)
        adapter?.loadMoreModule?.preLoadNumber = 6
        rvData.adapter = adapter
        baseBinding?.srlRefresh?.setOnRefreshListener(this)
        // Pull-up loading on the refresh layout is off; paging goes only through the adapter's
        // load-more module.
        baseBinding?.srlRefresh?.setEnableLoadMore(false)
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()

        // setEmptyView clears the adapter data, so the loading placeholder is what shows until the
        // first response arrives.
        showLoadingView()

        refresh() //刷新
    }

    /*
     *领取按钮点击事件
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: GiftReceiveSection = adapter.data[position] as GiftReceiveSection
        // When this check returns true, the tap is ignored entirely.
        if (AppPackageChecker.compatHuaweiAppPackage(item.giftBagEntity)) {
            return
        }
        val id = view.id
        if (id == R.id.item_btn_gift_receive) { //领取
            // Type 3 bags are not claimed here; they are routed through JumpRouter.jumpBackDetail
            // with the bag id and app id. Every other type is claimed through receiveGift.
            if (item.giftBagEntity.type == 3) {
                JumpRouter.jumpBackDetail(view.context,
                        1,
                        item.giftBagEntity.id,
                        item.giftBagEntity.appId)
            } else {
                val params = CommonParams.getCommonParamsMD5(context)
                params["appId"] = item.giftBagEntity.appId
                params["giftBagId"] = item.giftBagEntity.id
                // Each tap attaches a new observer. Only a non-null result counts as success; a
                // null result does nothing here.
                viewModel?.receiveGift(params)?.observe(this, Observer { detailsEntity: RechargeGiftDetailsEntity? ->
                    if (detailsEntity != null) { //领取成功
                        onReceiveSuccess()
                    }
                })
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: GiftReceiveSection = adapter.data[position] as GiftReceiveSection
        if (AppPackageChecker.compatHuaweiAppPackage(item.giftBagEntity)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("appId", item.giftBagEntity.appId.toString())
        bundle.putString("giftBagId", item.giftBagEntity.id.toString())
        bundle.putString("mH5GameFlag", "h5_game_page")
        RouteNavigator.apply(bundle, "/appCenter/GiftDetailsActivity")

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    fun refresh() {
        // Always restarts from the first page, whatever loadMoreFailed holds.
        page = 1
        request()
    }

    private fun loadMore() {
        // Example: page 3 fails, so loadMoreFailed is true and the next loadMore requests page 3
        // again. Once a handler clears the flag, the call after that moves to page 4.
        if (!loadMoreFailed) {
            page += 1
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }

    fun request() {
        //请求参数
        val params = CommonParams.getCommonParamsMD5(context)
        params["pageNum"] = page
        // The page size of 10 matches the size < 10 check in renderGifts, which treats a short
        // first page as the last one.
        params["pageSize"] = 10

        viewModel?.getCanDrawList(params)?.observe(this, Observer{ appGiftBagList ->
            if (appGiftBagList != null) {//网络请求成功
                // First page versus load-more is read from the pageNum stored in this request's
                // params, not from the page field. So a response is judged by the page it asked
                // for, even if page has changed since.
                if (TextUtils.equals("1", params["pageNum"].toString())) {//--第一页的时候
                    if (appGiftBagList.isNotEmpty()) {
                        renderGifts(true, appGiftBagList)
                    } else {
                        showNoDataView()
                    }
                } else {//加载更多
                    if (appGiftBagList.isNotEmpty()) {
                        renderGifts(false, appGiftBagList)
                    } else {
                        showLoadMoreEnd()
                    }
                }
            } else {//网络请求失败
                if (TextUtils.equals("1", params["pageNum"].toString())) {//--第一页的时候
                    showErrorView()
                } else {//加载更多
                    // For a later page with no network, setEmptyView clears the loaded items and
                    // shows the network placeholder. Otherwise a load-more failure footer appears
                    // and the loaded items stay.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        showNetWorkErrorView()
                    } else {
                        showLoadMoreFailed()
                    }
                }
            }
        })
    }

    companion object {
        fun newInstance() = MyGiftCanReceiveFragment()
    }

    /**
     * 错误显示界面
     */
    fun showErrorView() {
        baseBinding?.srlRefresh?.finishRefresh(false)
        // The refresh indicator is stopped before this check, so it finishes even when no
        // placeholder is shown.
        if (ActivityUtils.isActivityInvalid(activity)) return
        val rvData = baseBinding?.rvData ?: return
        // Inflated against the RecyclerView's parent to get layout params, without attaching to
        // it.
        val view = LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure, rvData.parent as ViewGroup, false)
        setEmptyView(view)
        view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
            showLoadingView()
            refresh()
        }
    }

    /**
     * loading View
     */
    fun showLoadingView() {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_default_page_loading, baseBinding?.rvData?.parent as ViewGroup, false)
        setEmptyView(view)
    }

    /**
     * 无数据的界面
     */
    fun showNoDataView() {
        loadMoreFailed = false
        baseBinding?.srlRefresh?.finishRefresh(true)
        if (ActivityUtils.isActivityInvalid(activity)) return
        // The second argument carries the gift bag total, which renderGifts fills from the server;
        // an empty first page reports zero.
        EventBus.getDefault().post(ReceiveEvent(0, 0))
        val rvData = baseBinding?.rvData ?: return
        val view = LayoutInflater.from(activity).inflate(R.layout.view_default_page_no_data, rvData.parent as ViewGroup, false)
        setEmptyView(view)
    }

    private fun showNetWorkErrorView() {
        baseBinding?.srlRefresh?.finishRefresh(false)
        if (ActivityUtils.isActivityInvalid(activity)) return
        val rvData = baseBinding?.rvData ?: return
        val view = LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, rvData.parent as ViewGroup, false)
        setEmptyView(view)
        view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
            showLoadingView()
            refresh()
        }
    }

    /**
     * 加载更多-失败
     */
    fun showLoadMoreFailed() {
        loadMoreFailed = true
        baseBinding?.srlRefresh?.finishRefresh(false)
        adapter?.apply {
            loadMoreModule.loadMoreFail()
        }
    }

    /**
     * 加载更多-没有数据
     */
    fun showLoadMoreEnd() {
        loadMoreFailed = false
        baseBinding?.srlRefresh?.finishRefresh(true)
        adapter?.apply {
            loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Clears the list before setting the placeholder, because BaseQuickAdapter shows its empty
     * view only when its data is empty. It then re-enables load-more.
     */
    private fun setEmptyView(view: View?) {
        if (null != adapter) {
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            adapter?.setEmptyView(view!!)
            adapter?.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * Flattens each app entry into one header section followed by one section per gift bag, and
     * flags each app's last bag to show an underline. Null entries are skipped, a null giftBagList
     * yields only the header, and a null list returns null. Example: apps with 2 and 1 bags give
     * header, bag, bag(underline), header, bag(underline), which is five sections.
     */
    private fun convertToSections(list: List<AppGiftBagListEntity>?): List<GiftReceiveSection>? {

        var sections: MutableList<GiftReceiveSection>? = null
        if (list != null) {
            sections = ArrayList()

            for (i in list.indices) {
                val entity = list[i] ?: continue
                sections.add(GiftReceiveSection(true, entity.appInfo?.name, entity.appInfo?.icon))

                val size = entity.giftBagList?.size ?: 0
                for (j in 0 until size) {
                    val section = GiftReceiveSection(entity.giftBagList?.get(j))
                    if (j == size - 1) {
                        section.isShowUnderLine = true
                    }
                    sections.add(section)
                }
            }
        }

        return sections
    }

    /**
     * firstLoad replaces the list and posts the total from the first entry's otherData, or 0 if it
     * is missing. Otherwise the converted sections are appended.
     */
    fun renderGifts(firstLoad: Boolean, appGiftBagList: List<AppGiftBagListEntity>) {
        loadMoreFailed = false
        baseBinding?.srlRefresh?.finishRefresh(true)
        val adapter = adapter ?: return
        if (firstLoad) {
            adapter.setList(convertToSections(appGiftBagList))
            EventBus.getDefault().post(ReceiveEvent(0, appGiftBagList[0]?.otherData?.giftBagTotal ?: 0))
        } else {
            if (appGiftBagList.isNotEmpty()) {
                adapter.addData(convertToSections(appGiftBagList)!!)
            }
        }
        val size = appGiftBagList.size
        // size counts app entries, not gift bags. A first page with fewer than 10 apps ends
        // load-more. Later pages always complete normally, and an empty later page is handled by
        // showLoadMoreEnd instead.
        if (firstLoad && size < 10) {
            adapter.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 领取成功以后
     */
    fun onReceiveSuccess() {
        dismissProgressDialog()
        ToastUtils.showToast(activity, "领取成功，可在已领取查看~")
        // Reloads from page one after a successful claim and posts GiftSuccessEvent for other
        // EventBus subscribers.
        refresh()
        EventBus.getDefault().post(GiftSuccessEvent())
    }
}
