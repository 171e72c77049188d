/*
 * Shows the user's own comments as a paged list with pull-to-refresh and load-more. lazyInit
 * builds the list and adapter, wires the listeners and the LoadSir page, then requests page 1.
 * Each request sends pageNum and pageSize through the view model. The observed result goes to
 * showComments along with the page number captured when the request was made, and showComments
 * chooses between error, empty, replace or append handling and decides whether load-more should
 * end. Item clicks open a comment-detail route or an app jump unless AppPackageChecker intercepts
 * them, and a sticky RefreshCommentEvent patches the counts of one row.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppCommonBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyDiscussAdapter
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.pellanix.appcenter.vm.MyCollectVM
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.util.RouteNavigator
import app.core.common.jump.JumpRouter
import app.common.util.CommonParams
import app.ui.transform.LoadMoreView
import modules.app.common.support.check.AppPackageChecker
import app.common.base.utils.page.EmptyPageHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 类描述 我的评论
 */
class MyCommentsFragment : BaseObserverLazyFragment<FragmentAppCommonBinding>(), OnItemClickListener,
    OnItemChildClickListener {
    /**
     * Assigned in initViewModel; while it is null, request builds its params but nothing is sent
     * or observed.
     */
    private var viewModel: MyCollectVM? = null
    var adapter: MyDiscussAdapter? = null
    /**
     * One-based page index: onRefresh resets it to 1, and onLoadMore advances it only when the
     * previous response was not a failure.
     */
    var page = 1
    private val pageSize = 10
    var divider: GridLayoutDivider? = null
    var loadService: LoadService<*>? = null
    /**
     * Set by showComments when the result is null; it makes onLoadMore repeat the same page
     * instead of moving to the next.
     */
    private var hasError = false


    /**
     * 事件处理
     */
    private fun initListeners() {
        // Only the adapter's load-more module triggers onLoadMore, so the refresh layout's own
        // load-more stays off.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)

        //下拉刷新
        baseBinding?.refreshLayout?.setOnRefreshListener {
            onRefresh()
        }

        //自动加载
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            onLoadMore()
        }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()

    }

    /**
     * 错误页面处理
     */
    private fun initLoadSir() {
        // Tapping a callback page shows the loading page, then repeats request with the current
        // page value.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout) { _: View? ->
            loadService?.showCallback(LoadingCallback::class.java)
            request()
        }
    }

    /**
     * 数据初始化
     */
    private fun initData() {
        divider = GridLayoutDivider(context, 4, -0x50506)
        adapter = MyDiscussAdapter(null)
        adapter?.addChildClickViewIds(
            R.id.my_comment_item_showall,
            R.id.my_comment_item_reply_img,
            R.id.my_comment_item_appInfo
        )
        //设置布局管理器
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        baseBinding?.recyclerView?.layoutManager = manager
        baseBinding?.recyclerView?.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        baseBinding?.recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        // Must run after the adapter is created, because the load-more listener and view are
        // attached through adapter.
        initListeners()
        initLoadSir()
    }

    private fun request() {
        val params = CommonParams.getParams(context)
        params["pageNum"] = page
        params["pageSize"] = pageSize
        // Captured now so the response is handled for the page it was asked for; if onRefresh
        // resets page while page 3 is in flight, that reply is still treated as page 3 and
        // appended.
        val requestPage = page
        // The observer is bound to the view lifecycle, so results that arrive after the view is
        // destroyed are not delivered.
        viewModel?.myComment(params)?.observe(viewLifecycleOwner,
            Observer { comments -> showComments(comments, requestPage) })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_common
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(MyCollectVM::class.java)
    }

    /**
     * initData must come first: showComments returns early while adapter or loadService is still
     * null.
     */
    override fun lazyInit() {
        initData()
        request()
    }


    /**
     * 展示评论数据
     * @param comments List<CommentListInfo>?
     */
    fun showComments(comments: List<CommentListInfo>?, requestPage: Int) {
        if (adapter == null) return
        if (baseBinding?.refreshLayout == null || loadService == null) return
        // Both the refresh and the load-more indicators are stopped before the outcome is
        // examined.
        baseBinding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        // A null list means failure. On page 1 the whole page becomes a Timeout view when there is
        // no network, or an Error view otherwise; on later pages only the load-more footer fails
        // and the loaded rows stay.
        if (comments == null) {
            hasError = true
            if (requestPage == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            hasError = false
            if (requestPage == 1) {
                if (comments.isEmpty()) {
                    EmptyPageHelper.showEmptyView(
                        loadService, "暂无评论", R.drawable.no_data_page
                    )
                } else {
                    loadService?.showSuccess()
                    adapter?.setList(comments)
                }
            } else if (comments.isNotEmpty()) {
                adapter?.addData(comments)
            }
        }

        // A page shorter than 10 means there is nothing more to load. If page 1 returns 4 rows,
        // size is 4, under 6, so loadMoreEnd(true) hides the end footer. If page 2 returns 3 rows
        // after 10, size is 13, so loadMoreEnd(false) shows it. A full page of 10 sets
        // preLoadNumber to 6, so the next page starts loading when the list is within 6 items of
        // its end.
        if (comments != null) {
            if (comments.size < 10) {
                val size = adapter?.data?.size?: 0
                if (size < 6) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                }
            } else if (comments.size == 10) {
                adapter?.loadMoreModule?.preLoadNumber = 6
            }
        }
    }


    /**
     * 给列表中的Item设置事件
     * @param adapter BaseQuickAdapter<*, *>
     * @param view View
     * @param position Int
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes adapter.data directly, and the cast expects every item to be a
        // CommentListInfo.
        val commentListInfo = adapter.data[position] as CommentListInfo
        // The show-all text and the reply icon open the detail page, and the app-info area follows
        // jumpUrl; each is skipped when isIntercepted returns true.
        if (view.id == R.id.my_comment_item_showall || view.id == R.id.my_comment_item_reply_img) {
            if (!AppPackageChecker.isIntercepted(commentListInfo)) {
                openDetail(commentListInfo, position)
            }
        } else if (view.id == R.id.my_comment_item_appInfo) {
            if (!AppPackageChecker.isIntercepted(commentListInfo)) {
                JumpRouter.jump(context, commentListInfo.jumpUrl, null)
            }
        }
    }

    /**
     * 点击条目打开评论详情
     * @param adapter BaseQuickAdapter<*, *>
     * @param view View
     * @param position Int
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val commentListInfo = adapter.data[position] as CommentListInfo
        if (!AppPackageChecker.isIntercepted(commentListInfo)) {
            openDetail(commentListInfo, position)
        }
    }

    /**
     * 加载更多
     */
    fun onLoadMore() {
        // A failed load leaves page unchanged: if page 2 fails, the next load-more asks for page 2
        // again.
        if (adapter != null && !hasError) {
            page++
        }
        request()
    }


    /**
     * 刷新加载
     */
    fun onRefresh() {
        // Page 1 makes showComments replace the list instead of appending.
        page = 1
        request()
    }

    /**
     * 刷新评论详情中的一条数据
     * @param commentRefreshEvent RefreshCommentEvent
     */
    @Subscribe(sticky = true)
    fun refresh(commentRefreshEvent: RefreshCommentEvent) {
        // Removing the sticky event first makes it take effect once instead of being delivered
        // again to later subscribers.
        EventBus.getDefault().removeStickyEvent(commentRefreshEvent)
        // addCommentSize is added to replyCount, with a null count treated as 0; if commentCount
        // is null, nothing changes.
        if (commentRefreshEvent.addCommentSize != 0) {
            (adapter?.data?.get(commentRefreshEvent.position) as CommentListInfo?)?.let {
                it.commentCount?.replyCount = (adapter?.data?.get(commentRefreshEvent.position)?.commentCount?.replyCount
                    ?: 0) + commentRefreshEvent.addCommentSize

            }
        }
        (adapter?.data?.get(commentRefreshEvent.position) as CommentListInfo?)?.let {
            // praiseCount goes up by 1 only when isHostStar is set; this method never lowers it.
            it.commentCount?.praiseCount = (adapter?.data?.get(commentRefreshEvent.position)?.commentCount?.praiseCount
                ?: 0) + if (commentRefreshEvent.isHostStar) 1 else 0

        }
        (adapter?.data?.get(commentRefreshEvent.position) as CommentListInfo?)?.let {
            // praise becomes 1 when isHostStar is set and otherwise keeps its current value.
            it.praise = if (commentRefreshEvent.isHostStar) {
                1
            } else {
                adapter?.data?.get(commentRefreshEvent.position)?.praise ?:0
            }

        }
        // The event's position is used as an index into adapter.data, and List.get throws when it
        // is out of range.
        adapter?.notifyItemChanged(commentRefreshEvent.position)
    }

    /**
     * 打开详情
     * @param commentListInfo CommentListInfo
     * @param position Int
     */
    private fun openDetail(commentListInfo: CommentListInfo, position: Int) {
        // Carries the comment and target ids, the current praise and whetherBiu flags, and the
        // row's list index as position.
        val bundle = Bundle()
        bundle.putString("appId", commentListInfo.targetId.toString())
        bundle.putInt("commentId", commentListInfo.id)
        bundle.putInt("position", position)
        bundle.putInt("isPraise", commentListInfo.praise)
        bundle.putInt("whetherBiu", commentListInfo.whetherBiu)
        // This screen always opens details in non-thematic mode.
        bundle.putBoolean("isThematic", false)
        RouteNavigator.navigate(bundle, "/appCenter/CommentDetailsActivity")
    }
}
