/*
 * Shows a paged list of comments for one thematic item, loaded through ThematicCommentVM, and
 * sends row taps to the comment details or report screens. initView registers with EventBus, reads
 * the arguments, wires the adapter and its load-more module, shows a loading placeholder and
 * requests page 1. request sends pageNum and pageSize and observes the result, then passes it to
 * updateComments or to one of the placeholder views, which all go through setEmptyView and clear
 * the list. pageNum and loadMoreFailed are shared between request, loadMore and the view helpers.
 * EventBus events either reload from page 1 or patch the counts of one row.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.Intent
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
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ThematicCommentFragmentBindingImpl
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.pellanix.appcenter.ui.adapter.ThematicCommentAdapter
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicCommentVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.common.util.DensityUtils
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.ui.transform.LoadMoreView
import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class ThematicCommentFragment : BaseVmFragment<ThematicCommentFragmentBindingImpl>(), OnItemClickListener, OnItemChildClickListener{
    /**
     * Stays 0 without arguments, becomes -1 when the bundle lacks the key, and is sent as the "id"
     * request parameter.
     */
    var detailsId = 0
    var title: String? = null
    /**
     * One-based page counter; request treats page 1 as a first load or refresh and any higher page
     * as load-more.
     */
    var pageNum = 1
    val pageSize = 10
    /**
     * Set by showLoadMoreFailed and cleared by updateComments, showNoDataView and showLoadMoreEnd;
     * loadMore reads it to decide whether to advance pageNum.
     */
    var loadMoreFailed = false
    var adapter: ThematicCommentAdapter? = null
    /**
     * Assigned in initViewModel; if it is still null when initView runs, adapter stays null and
     * every adapter?. call in this class does nothing.
     */
    var viewModel: ThematicCommentVM? = null

    @NotNull
    override fun getLayoutId(): Int {
        return R.layout.thematic_comment_fragment
    }

    override fun onViewCreated(@NotNull view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        // Registration lasts until onDestroy, not onDestroyView, so a recreated view would call
        // initView again; EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!AppCheckHelpers.Companion.isEmpty(arguments)) {
            detailsId = arguments?.getInt("detailsId", -1) ?: -1
            title = arguments?.getString("title")
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        getBaseBinding()?.recyclerView?.layoutManager = linearLayoutManager
        // The adapter needs the view model and the title, with an empty title when none was
        // passed.
        adapter = if (viewModel != null) {
            ThematicCommentAdapter(null, viewModel!!, title?:"")
        } else {
            null
        }

        //item子控件的点击事件
        adapter?.addChildClickViewIds(R.id.comment_item_reply_img, R.id.tv_view_all_comments, R.id.comment_item_report)
        getBaseBinding()?.recyclerView?.adapter = adapter

        // The refresh layout's own pull gestures are off; paging is driven only by the adapter's
        // load-more module.
        getBaseBinding()?.refreshLayout?.setEnableLoadMore(false)
        getBaseBinding()?.refreshLayout?.setEnableRefresh(false)

        // Makes the load-more module fire onLoadMore while about six items are still left, before
        // the last row is reached.
        adapter?.loadMoreModule?.preLoadNumber = 6
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }

        })
        val loadMoreView = LoadMoreView()
        adapter?.loadMoreModule?.loadMoreView = loadMoreView

        // The cast assumes the list is laid out directly inside a SmartRefreshLayout; the list
        // then gets a bottom margin of dp_50.
        val smartRefreshLayoutLayoutParams = getBaseBinding()?.recyclerView?.layoutParams as SmartRefreshLayout.LayoutParams
        smartRefreshLayoutLayoutParams.setMargins(0, 0, 0, DensityUtils.Companion.getDimensionPixelSize(R.dimen.dp_50))
        getBaseBinding()?.recyclerView?.layoutParams = smartRefreshLayoutLayoutParams

        //页面加载开始前显示加载动画布局
        showLoadingView()
        // pageNum is still 1 here, so this is the first-page request.
        request()
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(ThematicCommentVM::class.java)
    }

    companion object {
        /**
         * Stores the two keys that initView reads back from arguments.
         */
        fun newInstance(detailsId: Int, title: String?): ThematicCommentFragment {
            val args = Bundle()
            args.putInt("detailsId", detailsId)
            args.putString("title", title)
            val fragment = ThematicCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the isRegistered check in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * A reply made on the main page reloads the list from page 1.
     */
    @Subscribe
    fun onEvent(@Nullable replySuccessEvent: ReplySuccessEvent?) {
        // 这里是主页面回复之后的事件
        refresh()
    }

    override fun onItemChildClick(
            @NotNull adapter: BaseQuickAdapter<*, *>,
            @NotNull view: View,
            position: Int
    ) {
        // Only the three child ids registered in initView reach this handler.
        val communityBean = adapter.data[position] as CommentListInfo
        when (view.id) {
            R.id.comment_item_reply_img, R.id.tv_view_all_comments -> {
                if (!AppCheckHelpers.Companion.isEmpty(communityBean)) {
                    openCommentDetails(communityBean, position)
                }
            }

            R.id.comment_item_report -> {
                // 未登录时跳转登录页
                val userManager = UserManager.Companion.getInstance()
                // Reporting requires a logged-in user; otherwise a toast is shown, the login route
                // is opened and no report screen starts.
                if (userManager == null || !userManager.isLogin()) {
                    ToastUtils.showToast(context, getString(R.string.not_logged_in))
                    RouteNavigator.Companion.navigate("/userCenter/LoginActivity")
                    return
                }
                startActivity(Intent(activity, CommentReportActivity::class.java).putExtra("commentId",communityBean.id))
            }
        }
    }

    override fun onItemClick(
            @NotNull adapter: BaseQuickAdapter<*, *>,
            @NotNull view: View,
            position: Int
    ) {
        val communityBean = adapter.data[position] as CommentListInfo
        if (!AppCheckHelpers.Companion.isEmpty(communityBean)) {
            openCommentDetails(communityBean, position)
        }
    }

    /**
     * Resetting pageNum sends request into its first-page branch, so the returned list replaces
     * the current rows instead of being appended.
     */
    fun refresh() {
        pageNum = 1
        request()
    }

    fun request() {
        // pageNum is copied into the map as a string, so the observer checks the page this call
        // asked for, even if the field changes before the result arrives.
        val pramasMap = CommonParams.Companion.getPublicParamsText(context)
        pramasMap["sortType"] = (1).toString()
        pramasMap["pageNum"] = pageNum.toString()
        pramasMap["pageSize"] = pageSize.toString()
        pramasMap["id"] = detailsId.toString()
        // Each call observes the LiveData returned by the view model with viewLifecycleOwner, so
        // the observer is removed when the view is destroyed.
        viewModel?.loadSpecialComments(pramasMap)?.observe(viewLifecycleOwner, object : Observer<List<CommentListInfo>?> {
            override fun onChanged(value: List<CommentListInfo>?) {
                // A null list means the request failed. On page 1 the full error view replaces the
                // list. On later pages, no network gives the network error view, which also clears
                // the rows, and otherwise the footer shows a failed load.
                if (value == null) {
                    // 在获取网络的时候出错了
                    if (TextUtils.equals("1", pramasMap["pageNum"].toString())) {
                        showErrorView()
                    } else {
                        if (!BmNetWorkUtils.Companion.isNetworkAvailable()) {
                            showNetworkErrorView()
                        } else {
                            showLoadMoreFailed()
                        }

                    }
                } else {
                    // 在获取网络的时候不出错
                    // 如果是第一页或者刷新
                    if (TextUtils.equals("1", pramasMap["pageNum"].toString())) {
                        // 有数据
                        if (value.isNotEmpty()) {
                            // A non-empty first page replaces the data; an empty one shows the
                            // no-data view.
                            updateComments(true, value)
                        } else {
                            showNoDataView()
                        }

                        // 如果是加载更多
                    } else {
                        // An empty later page marks the end, so no further pages are requested.
                        if (value.isEmpty()) {
                            showLoadMoreEnd()
                        } else {
                            updateComments(false, value)
                        }
                    }
                }
            }
        })
    }

    /**
     * 评论错误
     */
    fun showErrorView() {
        // Skips inflating when the host activity is no longer usable.
        if (ActivityUtils.isActivityInvalid(activity)) return
        getBaseBinding()?.recyclerView?.let {
            val listParent: ViewGroup = it.parent as ViewGroup
            // The parent is passed only for layout params; the view is not attached, because the
            // adapter hosts it as its empty view.
            val errorView = LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure, listParent,false)
            setEmptyView(errorView)
            // Retry shows the loading view and starts again from page 1.
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showLoadingView()
                    refresh()
                }
            })
        }
    }

    private fun showNetworkErrorView() {
        if (ActivityUtils.isActivityInvalid(activity)) return
        getBaseBinding()?.recyclerView?.let {
            val listParent: ViewGroup = it.parent as ViewGroup
            val errorView = LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, listParent,false)
            setEmptyView(errorView)
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoadingView()
                refresh()
            }
        }
    }

    /**
     * 数据为空时的页面布局
     */
    fun showNoDataView() {
        // Cleared before the activity check, so the flag resets even when no view is shown.
        loadMoreFailed = false
        if (ActivityUtils.isActivityInvalid(activity)) return
        getBaseBinding()?.recyclerView?.let {
            val listParent: ViewGroup = it.parent as ViewGroup
            val noDataView = LayoutInflater.from(activity).inflate(R.layout.view_default_page_empty_comment, listParent,false)
            setEmptyView(noDataView)
        }
    }

    /**
     * 页面加载开始前显示加载动画布局
     */
    fun showLoadingView() {
        getBaseBinding()?.recyclerView?.let {
            val listParent: ViewGroup = it.parent as ViewGroup
            val errorView = LayoutInflater.from(activity)
                    .inflate(R.layout.view_default_page_loading, listParent,false)
            setEmptyView(errorView)
        }

    }

    /**
     * 清空列表数据并显示EmptyView
     */
    private fun setEmptyView(view: View) {
        // The adapter shows its empty view only while data is empty, so the rows are cleared
        // first; load-more is then re-enabled for the next list.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    private fun loadMore() {
        // 当当前上拉加载更多失败了那么就继续让它上拉加载更多
        if (!loadMoreFailed) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }

    /**
     * 加载更多失败的方法
     */
    fun showLoadMoreFailed() {
        loadMoreFailed = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 默认默认每页面size只有10个 如果显示到底了 就不再加载更多了
     */
    fun showLoadMoreEnd() {
        loadMoreFailed = false
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 传进来的list赋值给 adapter
     *
     * @param isOpenRefresh true => setNewInstance  false => addData
     * 加上是否打开刷新
     * @param list
     */
    private fun updateComments(isOpenRefresh: Boolean, list: List<CommentListInfo>?) {
        loadMoreFailed = false

        // Refresh is disabled on this layout, yet finishRefresh is still called on every
        // successful load.
        getBaseBinding()?.refreshLayout?.finishRefresh(true)

        if (adapter == null) return

        // 如果是刷新 那么就用setNewInstance 如果是加载更多 就用addData
        if (isOpenRefresh) {
            // setNewInstance takes the list as the adapter's data, so the List is cast to
            // MutableList.
            adapter!!.setNewInstance(list as MutableList<CommentListInfo>?)
        } else {
            if (list != null && list.isNotEmpty()) {
                adapter!!.addData(list)
            }
        }
        // Resets the footer so the next scroll can trigger another page.
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    private fun openCommentDetails(item1: CommentListInfo, position: Int) {
        var bundle = Bundle()
        bundle.putInt("commentId", item1.id)
        bundle.putInt("position", position)
        bundle.putInt("isPraise", item1.praise)
        bundle.putInt("whetherBiu", item1.whetherBiu)
        //积分
        bundle.putInt("rewardPoints", if (AppCheckHelpers.Companion.isEmpty(item1.commentReward)) 0 else item1.commentReward?.amount ?: 0)
        bundle.putBoolean("isThematic", true)
        bundle.putString("title", title)
        RouteNavigator.Companion.navigate(bundle, "/appCenter/CommentDetailsActivity")
    }

    /**
     * Comment评论列表标记状态变更
     */
    @Subscribe(sticky = true)
    fun refresh(@NotNull event: RefreshCommentEvent) {
        // Removing the sticky event stops it from being delivered again the next time a subscriber
        // registers.
        EventBus.getDefault().removeStickyEvent(event)

        //进行了新的回复,更新回复数
        if (event.addCommentSize != 0) {
            // event.position must index an existing row. Example: replyCount 3 with addCommentSize
            // 2 becomes 5; a null commentCount skips the write, and a null replyCount becomes 0.
            adapter?.data?.get(event.position)?.commentCount?.replyCount =
                    adapter?.data?.get(event.position)?.commentCount?.replyCount?.plus(event.addCommentSize) ?: 0
        }
        // Adds one like when isHostStar is true and leaves the count unchanged otherwise.
        adapter?.data?.get(event.position)?.commentCount?.praiseCount =
                adapter?.data?.get(event.position)?.commentCount?.praiseCount?.plus(if (event.isHostStar) 1 else 0) ?: 0
        // Sets praise to 1 on isHostStar; otherwise it keeps its value, and this handler never
        // sets it back to 0 from 1.
        adapter?.data?.get(event.position)?.praise =
                if (event.isHostStar) 1 else adapter?.data?.get(event.position)?.praise ?: 0
        // Redraws only the patched row.
        adapter?.notifyItemChanged(event.position)
    }
}
