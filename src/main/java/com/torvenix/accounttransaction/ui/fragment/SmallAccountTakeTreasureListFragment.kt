/*
 * Shows the treasure listing page as a paged list grouped under sticky header rows, with loading,
 * empty and error states. Data flows from TreasureListViewModel LiveData into
 * TakeTreasureListAdapter: full refreshes replace the list, and extra pages are appended. EventBus
 * is registered in lazyInit and unregistered in onDestroyView. Login events trigger a reload, and
 * purchase events patch single rows. A tab selection shared through the activity-scoped
 * BmTransactionViewModel also reloads the list. The app bar stays locked until a non-empty list
 * arrives.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.shared.common.binding.BindingIds
import app.core.common.base.config.DataBindingConfig
import app.ui.transform.LoadMoreView
import app.common.base.utils.page.EmptyPageHelper
import app.shared.trade.event.TreasureBuyEvent
import app.shared.trade.ui.widget.sticky.StickyListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.rvadapter.TakeTreasureListAdapter
import com.torvenix.accounttransaction.ui.widget.sticky.StickyHeadContainer
import com.torvenix.accounttransaction.ui.widget.sticky.StickyItemDecoration
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.accounttransaction.viewModel.TreasureListViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentSmallTakeTreasureListBinding
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 小号交易 - 夺宝列表
 */
class SmallAccountTakeTreasureListFragment : LazyVmFragment<FragmentSmallTakeTreasureListBinding>() {
    private val treasureListViewModel by viewModels<TreasureListViewModel>()
    private val bmTransactionViewModel: BmTransactionViewModel by activityViewModels()
    private var loadService: LoadService<*>? = null
    private val adapter = TakeTreasureListAdapter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_small_take_treasure_list
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The view model is bound under the viewModel id, which LoadMoreListener later reads back
        // from the binding, and headerModel is bound under the load id.
        val config = DataBindingConfig(getLayoutId(), treasureListViewModel)
        config.addParam(BindingIds.viewModel, treasureListViewModel)
        config.addParam(BindingIds.load, treasureListViewModel.headerModel)
        return config
    }

    override fun lazyInit() {
        getBaseBinding()?.let { binding ->
            BmTransactionFragment.setAppBarScrollEnabled(baseActivity, false)
            setupStickyHeader(binding)
            setupRecyclerView(binding)
        }
        treasureListViewModel.refresh()
        EventBus.getDefault().register(this)
    }

    override fun observe() {
        // The tab index is shared with the host through the activity-scoped view model, so
        // returning to the treasure tab reloads the list.
        bmTransactionViewModel.selectedTab.observe(this) { selectIndex ->

            if (selectIndex == BmTransactionFragment.TAB_TREASURE) {
                treasureListViewModel.refresh()
            }
        }
        //捡宝列表
        treasureListViewModel.listData.observe(this) {
            BmTransactionFragment.setRefreshEnabled(baseActivity, true)
            if (it.isEmpty()) {
                EmptyPageHelper.showEmptyView(loadService, "暂无相关夺宝数据", 0)
            } else {
                BmTransactionFragment.setAppBarScrollEnabled(baseActivity, true)
                // A null second argument starts the transform with no previous row, unlike the
                // load-more path.
                val treasureData = TakeTreasureBean.transform(it, null)
                adapter.setNewInstance(treasureData.toMutableList())
                loadService?.showSuccess()
            }
        }
        //错误提示
        treasureListViewModel.errorMsg.observe(this) {
            loadService?.showCallback(ErrorCallback::class.java)
        }
        //加载更多
        treasureListViewModel.moreListData.observe(this) {
            BmTransactionFragment.setRefreshEnabled(baseActivity, true)
            if (it.isNotEmpty()) {
                // With the load-more module on, the adapter count includes the footer row, so
                // minus 2 is the last data row; for example, 10 rows plus the footer gives 11, and
                // index 9.
                val lastIndex = adapter.itemCount - 2
                val lastItem = adapter.getItem(lastIndex)
                // The current last row is passed to transform along with the new page, so the new
                // rows are built with the existing tail as context.
                val moreTreasureData = TakeTreasureBean.transform(it, lastItem)
                adapter.addData(moreTreasureData)
            }
        }
        //更多
        treasureListViewModel.hasMore.observe(this) { hasMore ->
            adapter.loadMoreModule.apply {
                // Load-more is switched on only once paging state is known. A false hasMore shows
                // the end-of-list view instead of hiding it.
                isEnableLoadMore = true
            }.run {
                if (hasMore) {
                    loadMoreComplete()
                } else {
                    loadMoreEnd(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLoginEvent(event: LoginComplete) {
        treasureListViewModel.refresh()
    }

    @Subscribe
    fun onTreasureBuyEvent(event: TreasureBuyEvent) {
        // Only type 1 purchase events are handled here. The position is the one sent to
        // TakeTreasureDetailActivity, and the row is also checked by goodsNo in case the list has
        // changed since then.
        if (event.type == 1) {
            val adapterDataPosition = event.position
            val item = adapter.data.getOrNull(adapterDataPosition) ?: return
            if (item.goodsNo == event.detail?.goodsNo) {
                // A value of -1 leaves the group header's purchased count untouched.
                if (event.buyTreasureNum != -1) {
                    // Walks upward from the purchased row to its nearest header of type 100 with
                    // the same termNo. For example, from row 5 it checks 5, 4, 3 and so on, and
                    // stops at the first match.
                    for (index in adapterDataPosition downTo 0) {
                        val headerItem = adapter.getItem(index)
                        if (item.termNo == headerItem.termNo && headerItem.itemType == 100) {
                            headerItem.buyTreasureNum = event.buyTreasureNum
                            adapter.notifyItemChanged(index, headerItem)
                            break
                        }
                    }
                }
                event.detail?.let {
                    item.updateInfo(it)
                    adapter.notifyItemChanged(adapterDataPosition, item)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry taps on the error or empty view show loading again and reload through the same
        // refresh path.
        loadService = LoadSir.getDefault().register(getBaseBinding()?.statusContainer) {
            loadService?.showCallback(LoadingCallback::class.java)
            treasureListViewModel.refresh()
        }
        loadService?.showCallback(LoadingCallback::class.java)
    }

    private fun setupStickyHeader(binding: FragmentSmallTakeTreasureListBinding) {
        val stickyHeader = binding.headerBinding
        baseContext?.resources?.let {
            // Adds a 4dp bottom padding to the floating header copy.
            stickyHeader.headerContent.setPadding(0, 0, 0, it.getDimensionPixelSize(R.dimen.dp4))
        }
        binding.mStickyContainer.setDataCallback(StickyHeaderCallback(stickyHeader, this, binding))
        // Item type 100 is the view type treated as a sticky header, the same value
        // onTreasureBuyEvent looks for.
        val headerDecoration = StickyItemDecoration(binding.mStickyContainer, 100)
        headerDecoration.setStickyListener(StickyVisibilityListener(binding))
        binding.recyclerView.addItemDecoration(headerDecoration)
    }

    private fun setupRecyclerView(binding: FragmentSmallTakeTreasureListBinding) {
        adapter.loadMoreModule.setOnLoadMoreListener(LoadMoreListener(binding))
        adapter.loadMoreModule.loadMoreView = LoadMoreView()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // A treasure's row opens its page, which reports the purchase back for this row
        // (onTreasureBuyEvent).
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.itemType != TakeTreasureBean.TYPE_HEADER) {
                startActivity(Intent(context, TakeTreasureDetailActivity::class.java)
                    .putExtra(TakeTreasureDetailActivity.EXTRA_ID, item.goodsNo)
                    .putExtra(TakeTreasureDetailActivity.EXTRA_POSITION, position)
                    .putExtra(TakeTreasureDetailActivity.EXTRA_IS_REFRESH, true))
            }
        }
    }

    class LoadMoreListener(val binding: FragmentSmallTakeTreasureListBinding) : OnLoadMoreListener {
        override fun onLoadMore() {
            // Calls loadNextPage on the view model that getDataBindingConfig bound into the
            // layout. Nothing is requested if that binding variable is null.
            binding.viewModel?.loadNextPage()
        }
    }

    class StickyHeaderCallback(
        private val stickyHeader: RecycleItemTakeTreasureHeaderBinding,
        private val fragment: SmallAccountTakeTreasureListFragment,
        private val binding: FragmentSmallTakeTreasureListBinding
    ) : StickyHeadContainer.DataCallback {
        /**
         * Refills the floating header from the adapter row at the new header position, resetting
         * the model first so values from the previous group are cleared.
         */
        override fun onHeaderChanged(position: Int) {
            val bindData = fragment.adapter.getItem(position)
            stickyHeader.treasureHeaderModel?.reset()
            stickyHeader.treasureHeaderModel?.bind(bindData)
        }
    }

    class StickyVisibilityListener(private val binding: FragmentSmallTakeTreasureListBinding) : StickyListener {
        override fun onShow(position: Int) {
            // The position is set before the container is made visible, so it shows the right
            // group.
            binding.mStickyContainer.setHeaderPosition(position)
            binding.mStickyContainer.visibility = View.VISIBLE
        }

        override fun onHide() {
            binding.mStickyContainer.reset()
            // INVISIBLE keeps the container's layout space while hiding it.
            binding.mStickyContainer.visibility = View.INVISIBLE
        }
    }
}
