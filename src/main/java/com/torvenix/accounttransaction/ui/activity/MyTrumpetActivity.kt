/*
 * Shows a searchable, paged list of games whose account children load only when a game row is
 * expanded, and lets the user bind one of those accounts. The user-driven triggers set up in
 * initView (pull, search, load-more, overlay reload) end in refresh() or loadNextPage(), which
 * only adjust view-model fields and ask it to fetch. Replies come back through LiveData in
 * observe(): pageData replaces or appends top-level rows, trumpetList fills one parent's children,
 * and bindState moves the selected flag among siblings. selectedPosition and bindPosition carry
 * the row index from each request to its reply, so a reply is applied to the row that asked.
 */
package com.torvenix.accounttransaction.ui.activity

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appcenter.BR2
import app.core.common.base.config.DataBindingConfig
import app.ui.transform.LoadMoreView
import app.common.module.adapter.listener.ExpandCallbacks
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity
import com.torvenix.accounttransaction.ui.rvadapter.TrumpetExpandableItemAdapter
import com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityMytrumpetBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MyTrumpetActivity :
    BmBaseActivity<ActivityMytrumpetBinding>(),
    OnRefreshListener,
    ExpandCallbacks.ExpandListener {
    /**
     * Set true by refresh(); the search subscriber drops empty text only while this is still
     * false, so after the first refresh clearing the box also reloads.
     */
    private var refreshing = false
    private var adapter: TrumpetExpandableItemAdapter? = null

    // 获取点击绑定小号的位置的item
    private var bindPosition = 0

    /**
     * Overlays refreshLayout with loading, empty, error or timeout views; the observers in
     * observe() pick which one is shown.
     */
    private var loadService: LoadService<*>? = null

    val viewModel by viewModels<MyTrumpetViewModel>()

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun getClassName(): String {
        return getString(R.string.my_trumpet)
    }

    /**
     * The same view model is given both as the config's view model and as the layout variable
     * BR2.viewModel.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig =
            DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BR2.viewModel, viewModel)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mytrumpet
    }

    override fun initView() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.my_trumpet))
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // The lambda is the reload listener: tapping an overlay shows loading again and restarts
        // from the first page.
        loadService = LoadSir.getDefault().register(
            binding?.refreshLayout
        ) {
            loadService?.showCallback(LoadingCallback::class.java)
            refresh()
        }

        adapter = TrumpetExpandableItemAdapter(this)
        val layoutManager = LinearLayoutManager(
            this
        )
        layoutManager.orientation = RecyclerView.VERTICAL
        if (binding != null) {
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.setHasFixedSize(true)
            adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
            adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
            binding?.recyclerView?.adapter = adapter
            // The refresh layout's own load-more is turned off because paging runs through the
            // adapter's loadMoreModule instead.
            binding?.refreshLayout?.setEnableLoadMore(false)
            binding?.refreshLayout?.setOnRefreshListener(this)
        }

        //edittext自动查询设置
        binding?.searchInput?.setOnEditorActionListener(
            TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // IME_ACTION_UNSPECIFIED is included so an Enter key that reports no action
                    // still searches; returning true consumes the event.
                    refresh()
                    return@OnEditorActionListener true
                }
                false
            },
        )

        // Typing is debounced by 500 ms, so only the last text in a burst reloads the list, and
        // the reload runs on the main thread.
        binding?.searchInput?.let { RxTextView.textChanges(it) }?.debounce(500, TimeUnit.MILLISECONDS)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe { charSequence ->
                if (!refreshing && TextUtils.isEmpty(charSequence)) return@subscribe
                refresh()
            }
        // Only views with this id dispatch child clicks, so ChildClickListener sees bind taps
        // only.
        adapter?.addChildClickViewIds(R.id.bind_number)
        // adapter was assigned above in this method, so the !! cannot fail here.
        adapter?.setOnItemChildClickListener(ChildClickListener(adapter!!, this))
    }

    override fun loadData() {
        loadService?.showCallback(LoadingCallback::class.java)
        refresh()
    }

    /**
     * 刷新列表数据
     */
    private fun refresh() {
        // Load-more is disabled first so a next-page request cannot run while the list is being
        // replaced.
        refreshing = true
        adapter?.loadMoreModule?.isEnableLoadMore = false
        viewModel.loading = true
        viewModel.pageSize = 2
        viewModel.listSize = 2
        viewModel.refresh()
    }

    /**
     * 加载下一页数据
     */
    private fun loadNextPage() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        viewModel.loadNextPage()
    }

    override fun observe() {
        viewModel.pageData.observe(this) { bmTrumpetFathersEntities ->
            val isRefresh = viewModel.page == 1
            val listNode = viewModel.buildNodes(bmTrumpetFathersEntities)
            applyData(isRefresh, listNode)
        }
        viewModel.loadMoreEmpty.observe(this) { adapter?.loadMoreModule?.loadMoreEnd() }
        viewModel.loadMoreError.observe(this) { adapter?.loadMoreModule?.loadMoreFail() }
        viewModel.refreshEmpty.observe(this) { loadService?.showCallback(EmptyCallback::class.java) }
        viewModel.errorMessage.observe(this) {
            // With a network the failure shows the error view, otherwise the timeout view.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(ErrorCallback::class.java)
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
        viewModel.trumpetList.observe(this) {
            dismissProgressDialog()
            // Cleared on every reply so the same game can be requested again later.
            selectedPosition = -1
            if (it == null || it.data.isEmpty()) {
                return@observe
            }
            setChildEntities(it.data, it.position)
        }

        viewModel.bindState.observe(this) {
            dismissProgressDialog()
            if (!it) return@observe
            // bindPosition was recorded by ChildClickListener; if the list has since shrunk below
            // it the reply is ignored.
            val list = adapter?.data ?: return@observe
            if (list.size <= bindPosition) return@observe
            val entity = list[bindPosition]
            if (entity !is TrumpetTwoEntity) return@observe
            val parentPosition = findPositionByGameId(entity.parentId)
            val parentNode = list[parentPosition]
            if (parentNode is TrumpetOneEntity) {
                val childNodeCount = parentNode.childNode?.count() ?: 0
                // Every sibling's flag is cleared before the bound entry is set, so within that
                // parent only the bound account remains flagged.
                for (index in 0 until childNodeCount) {
                    val node = parentNode.childNode?.get(index)
                    if (node is TrumpetTwoEntity) {
                        node.flag = false
                    }
                }
            }
            entity.flag = true
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Linear scan for the first parent row with this gameId; returns 0 when none matches or the
     * adapter is null.
     */
    private fun findPositionByGameId(gameId: Int): Int {
        adapter?.let { adapter ->
            val list = adapter.data
            for (position in list.indices) {
                val entity = list[position]
                if (entity is TrumpetOneEntity && entity.gameId == gameId) return position
            }
        }
        return 0
    }

    /**
     * Ends the refresh animation first; if the adapter is null nothing else happens.
     */
    private fun applyData(isRefresh: Boolean, listNode: MutableList<BaseNode>?) {
        binding?.let { binding ->
            binding.refreshLayout?.finishRefresh(true)
            adapter ?: return
            if (isRefresh) {
                loadService?.showSuccess()
                adapter?.loadMoreModule?.isEnableLoadMore = true
                adapter?.setNewInstance(listNode);
            } else if (listNode != null && listNode.isNotEmpty()) {
                adapter?.addData(listNode)
            }
            val size = listNode?.size ?: 0
            // Only a first page can end paging here: a refresh returning 7 nodes calls
            // loadMoreEnd(true), while 10 or more, or any appended page, calls loadMoreComplete
            // and leaves paging open until loadMoreEmpty fires.
            if (isRefresh && size < 10) { // 不够一页显示完成都可以显示
                adapter?.loadMoreModule?.loadMoreEnd(isRefresh);
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /**
     * Adapter index of the parent whose children are being fetched; -1 when no fetch is pending.
     */
    private var selectedPosition = -1  // 代表没有点击
    /**
     * 给展开的item添加子节点数据
     */
    private fun setChildEntities(list: List<TrumpetEntity?>, position: Int) {
        adapter?.let { adapter ->
            var count = 0
            val node = adapter.data[position] as BaseNode
            val listNode: MutableList<BaseNode> = mutableListOf()
            node.let {
                if (node is TrumpetOneEntity) {
                    val childNode = node.childNode
                    childNode?.let {
                        val index = childNode.size - 1
                        // 已有子节点时先移除最后一个子节点并收起
                        if (childNode.size != 0) {
                            val pos = childNode.size + position
                            adapter.removeAt(pos)
                            childNode.removeAt(index)
                            adapter.collapse(position, false, true)
                            count = childNode.size - 1

                        }
                        val size = count + list.size

                        for (mindex in count until size) {
                            val entity = list[mindex - count] ?: continue
                            val twoEntity = TrumpetTwoEntity()
                            // When count is 0 this is list's first entry, which is always flagged
                            // regardless of its own flag.
                            if (mindex == 0)
                                twoEntity.flag = true//默认固定第一个为当前选中的号
                            else
                                twoEntity.flag = entity.flag
                            twoEntity.buyDate = entity.buyDate
                            twoEntity.childUserId = entity.childUserId
                            twoEntity.createDate = entity.createDate
                            twoEntity.currentTotalRecharge = entity.currentTotalRecharge
                            twoEntity.roleName = entity.roleName
                            twoEntity.sourceType = entity.sourceType
                            twoEntity.tips = entity.tips
                            twoEntity.activationStatus = entity.activationStatus
                            twoEntity.availableness = entity.availableness
                            twoEntity.parentId = node.gameId
                            //设置是否显示绑定按钮
                            if (node.sysFlag == 1 && node.status.toInt() == 1)
                                twoEntity.noBind = false
                            else
                                twoEntity.noBind = true
                            twoEntity.name = entity.name
                            twoEntity.totalRecharge = entity.totalRecharge
                            listNode.add(twoEntity)
                        }
                        adapter.nodeReplaceChildData(adapter.data[position] as BaseNode, listNode)
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter's expand callback. A parent that already has children is left to the
     * adapter; otherwise a TrumpetOneEntity row starts a fetch through selectTrumpet, and other
     * row types are ignored.
     */
    override fun onExpandRequest(expand: Boolean, position: Int) {
        adapter?.let {
            val node: BaseNode = it.data[position] as BaseNode
            //点击的item是否有子节点
            val isExpanded =
                node is BaseExpandNode && node.childNode != null && node.childNode!!.isNotEmpty()

            //没有子节点所有需要加载
            if (!isExpanded) {
                val nodeBean: TrumpetOneEntity =
                    it.data[position] as? TrumpetOneEntity ?: return
                // The dialog is shown even for a repeated tap on the pending row; it is dismissed
                // when trumpetList replies.
                showProgressDialog("正在获取小号")
                if (position == selectedPosition) return
                selectedPosition = position
                viewModel.selectTrumpet(nodeBean.gameId, position)
            }
        }
    }

    /**
     * Nested in the activity so it can write bindPosition and call the activity's dialog and view
     * model.
     */
    private class ChildClickListener(
        private val itemAdapter: TrumpetExpandableItemAdapter,
        private val activity: MyTrumpetActivity
    ) :
        OnItemChildClickListener {
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Taps are ignored while the refresh layout reports an opening state, such as during a
            // pull-to-refresh.
            if (activity.binding?.refreshLayout?.state?.isOpening == true) return
            if (view.id == R.id.bind_number) {
                val node = itemAdapter.data[position]
                if (node is TrumpetTwoEntity) {
                    val childId = node.childUserId
                    activity.bindPosition = position
                    activity.showProgressDialog("正在绑定中")
                    // The bind request uses the child account's id as a string; its outcome
                    // arrives through bindState, which reads bindPosition set just above.
                    activity.viewModel.gameBindChild(childId.toString())
                }
            }

        }
    }
}
