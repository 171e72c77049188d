/*
 * Shows a paged list of account-trade items in a RecyclerView, driven by
 * AccountTransactionListViewModel. lazyInit builds the adapter and LoadSir page states and
 * registers for EventBus. observe() then turns the view model's first page, next pages, has-more
 * flag and errors into rows, footer states and full-page states. When a picked game yields an
 * empty first page, or the last page arrives, TreasureGuideViewModel is asked for that game's
 * treasures, which TreasureGuideAttachView shows. Search, game-pick, refresh and treasure-close
 * events feed the view model and then reload through refresh().
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.ui.widget.TreasureGuideAttachView
import com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.accounttransaction.viewModel.TreasureGuideViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentSmallTransactionListBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.eventbus.transaction.TreasureCloseEvent
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.common.event.RefreshEvent
import app.common.base.utils.page.EmptyPageHelper
import app.prefs.UserManager
import app.ui.transform.LoadMoreView
import app.common.transaction.event.SearchEvent
import com.shared.trade.event.GameSelectEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SmallAccountTransactionListFragment : LazyVmFragment<FragmentSmallTransactionListBinding>() {

    //是否刷新
    private var isRefresh = false

    /**
     * Created in initView over mList; it is null until lazyInit runs, so every use goes through ?.
     * and is skipped before then.
     */
    private var mAdapter: AtHomeAdapter? = null

    private val mList = mutableListOf<AtHomeBean>()
    /**
     * Wraps the RecyclerView with loading, error, timeout and empty states; onDestroyView clears
     * it so the next view registers its own.
     */
    private var mLoadService: LoadService<*>? = null

    private var mGuideAttachView: TreasureGuideAttachView? = null

    override fun getLayoutId() = R.layout.fragment_small_transaction_list

    private var fragmentViewModel: AccountTransactionListViewModel? = null

    /**
     * Scoped to the activity's ViewModelStore, so selectedTab is the instance shared with the
     * activity's other screens, not a per-fragment copy.
     */
    private val bmViewModelLazy = createViewModelLazy(
        BmTransactionViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private val treasureViewModelLazy = createViewModelLazy(
        TreasureGuideViewModel::class,
        { viewModelStore },
        null
    )

    private val bmTransactionViewModel get() = bmViewModelLazy.value

    private val treasureGuideViewModel get() = treasureViewModelLazy.value

    override fun initViewModel() {
        // getDataBindingConfig reads this field, so if it were still null the layout's viewModel
        // variable would be bound to null.
        fragmentViewModel = getFragmentViewModel(AccountTransactionListViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), fragmentViewModel)
        dataBindingConfig.addBindingParam(BR.viewModel, fragmentViewModel)
        return dataBindingConfig
    }

    private fun initView() {
        baseBinding?.let {
            it.recyclerView?.run {
                mAdapter = AtHomeAdapter(mList)
                layoutManager = LinearLayoutManager(baseActivity)
                setHasFixedSize(true)
                adapter = mAdapter
                if (mLoadService == null) {
                    // Registered once per view, because initView can run again on the same view.
                    // Retrying shows loading, then reloads.
                    mLoadService = LoadSir.getDefault().register(
                        it.recyclerView
                    ) { v: View? ->
                        mLoadService?.showCallback(
                            LoadingCallback::class.java
                        )
                        this@SmallAccountTransactionListFragment.refresh()
                    }
                }

                mAdapter?.run {
                    // The next page comes back through moreListData on success, or through
                    // errorMsg on failure.
                    loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                        override fun onLoadMore() {
                            fragmentViewModel?.loadNextPage()
                        }
                    })
                    loadMoreModule.loadMoreView = LoadMoreView()
                    setOnItemClickListener(
                        ItemClickListener(
                            mAdapter as AtHomeAdapter,
                            this@SmallAccountTransactionListFragment
                        )
                    )
                }
            }
        }
        // App-bar scrolling stays off until a non-empty page arrives and the listData observer
        // turns it on.
        BmTransactionFragment.setAppBarScrollEnabled(baseActivity, false)
        mGuideAttachView = TreasureGuideAttachView(context)
        // Subscribes the @Subscribe methods below; onDestroyView undoes this.
        EventBus.getDefault().register(this)
    }


    override fun lazyInit() {
        initView()
    }

    private class ItemClickListener internal constructor(
        private val adapter: AtHomeAdapter,
        private val fragment: SmallAccountTransactionListFragment
    ) : OnItemClickListener {
        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val bean = this.adapter.getItem(position)
            val userId = bean.userId
            // Seller branch. With no logged-in user getUser() gives null, the let is skipped and
            // null == true is false, so the tap falls through both branches to the item page.
            if (UserManager.getUser()
                    ?.let { userId == it.userId } == true
            ) {
                val detailIntent = Intent(fragment.baseContext, TransactionDetailsActivity::class.java)
                detailIntent.putExtra("id", bean.id.toString())
                if (TextUtils.isEmpty(bean.clinchTime)) {   //出售中商品详情(卖家)
                    detailIntent.putExtra("status", "2")
                } else {                                    //已售出商品详情(卖家)
                    detailIntent.putExtra("orderNo", bean.orderNo)
                    detailIntent.putExtra("status", "4")
                }
                detailIntent.putExtra("transactionIn", true)
                fragment.startActivity(detailIntent)
            } else if (UserManager.getUser()
                    ?.let { bean.buyUserId == it.userId } == true
            ) {      //买到商品详情(买家)
                val intent = Intent(fragment.baseContext, TransactionDetailsActivity::class.java)
                intent.putExtra("id", bean.id.toString())
                intent.putExtra("orderNo", bean.orderNo)
                intent.putExtra("status", "1")
                intent.putExtra("transactionIn", true)
                fragment.startActivity(intent)
            } else {
                // Neither seller nor buyer: the item page is keyed by goodsId, not by the listing
                // id used in the two detail branches.
                val intent = Intent(fragment.baseContext, CommodityDetailsActivity::class.java)
                intent.putExtra("game_id", bean.gameId)
                intent.putExtra("id", bean.goodsId.toString())
                // is_clinch is the inverse of the empty-clinchTime test in the seller branch, so
                // any row with a clinchTime is sent as sold.
                intent.putExtra("is_clinch", TextUtils.isEmpty(bean.clinchTime).not())
                fragment.startActivity(intent)
            }
        }
    }



    override fun observe() {
        fragmentViewModel?.listData?.observe(this, Observer { data: List<AtHomeBean>? ->
            data ?: return@Observer
            // The guide is bound to the adapter on every delivery, before the empty check.
            mAdapter?.let { mGuideAttachView?.bindAdapter(it) }
            BmTransactionFragment.setRefreshEnabled(baseActivity, true)
            BmTransactionFragment.setAppBarScrollEnabled(baseActivity, false)
            // An empty page with a game picked (gameId > 0): the list is cleared and the game's
            // treasures are asked instead of showing the empty message.
            if (data.isEmpty()) {
                // Example: gameId 12 gives totalCount 12, so the rows are cleared and treasures
                // for game 12 are requested; a gameId of 0 or null shows the empty message
                // instead.
                val totalCount = fragmentViewModel?.gameId ?: 0
                if (totalCount > 0) {
                    mAdapter?.setList(null)
                    treasureGuideViewModel.listTreasureByGame(
                        fragmentViewModel?.gameId ?: 0
                    )
                } else {
                    // A filterType of "sale" picks the for-sale empty text; any other value,
                    // including null, picks the completed-deals text.
                    if (TextUtils.equals("sale", fragmentViewModel?.filterType))
                        EmptyPageHelper.showMessage(mLoadService, "抱歉,暂无相关出售数据", 0)
                    else
                        EmptyPageHelper.showMessage(mLoadService, "抱歉,暂无相关成交数据", 0)
                }
            } else {
                BmTransactionFragment.setAppBarScrollEnabled(baseActivity, true)
                mLoadService?.showSuccess()
                // setList replaces all rows, so a new first page drops the rows of an earlier
                // query.
                mAdapter?.setList(data)
            }
        })
        fragmentViewModel?.hasMore?.observe(this) { hasMore: Boolean? ->
            if (hasMore == true) {
                mAdapter?.run {
                    loadMoreModule?.isEnableLoadMore = true
                }
            } else {
                mAdapter?.run {
                    // Passing true on page 1 hides the end footer, so a single-page list shows no
                    // end row; on later pages the footer stays.
                    loadMoreModule?.loadMoreEnd(fragmentViewModel?.pageNum == 1)
                    loadMoreModule?.isEnableLoadMore = false
                }
                // Treasure suggestions are requested only after the last page, and only when a
                // game is picked.
                if ((fragmentViewModel?.gameId ?: 0) > 0) {
                    treasureGuideViewModel.listTreasureByGame(
                        fragmentViewModel?.gameId ?: 0
                    )
                }
            }
        }
        fragmentViewModel?.moreListData?.observe(this, Observer { data: List<AtHomeBean>? ->
            if (data?.size ?: 0 > 0) {
                mAdapter?.run {
                    loadMoreModule?.loadMoreComplete()
                }
                if (!data.isNullOrEmpty()) {
                    mAdapter?.addData(data)
                }
            }
        })
        fragmentViewModel?.errorMsg?.observe(this) {
            BmTransactionFragment.setRefreshEnabled(baseActivity, false)
            BmTransactionFragment.setAppBarScrollEnabled(baseActivity, false)
            // On page 1 a failure replaces the whole list with a timeout page when offline, or an
            // error page otherwise, and both retry through the LoadSir callback. On later pages
            // only the footer is marked failed, so loaded rows stay.
            if (fragmentViewModel?.pageNum == 1) {
                if (BmNetWorkUtils.isNetConnected().not()) {
                    mLoadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    mLoadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                mAdapter?.run {
                    loadMoreModule?.loadMoreFail()
                }
            }
        }
        // 筛选
        fragmentViewModel?.sortIndex?.observe(this) { showSortDialog(it) }

        // Switching to TAB_TRANSACTION reloads from page 1 each time the shared tab value is set
        // to it.
        bmTransactionViewModel.selectedTab.observe(this) {
            if (it !== null && it == BmTransactionFragment.TAB_TRANSACTION) {
                refresh()
            }
        }

        treasureGuideViewModel.treasureList.observe(this) { data ->
            val adapter = mAdapter ?: return@observe
            if (data.isNotEmpty()) {
                mLoadService?.showSuccess()
                mGuideAttachView?.showTreasureList(adapter, data)
            } else {
                // With no rows and no treasures the empty message is shown; if rows exist, an
                // empty treasure list changes nothing.
                if (adapter.data.size <= 0) {
                    if (TextUtils.equals("sale", fragmentViewModel?.filterType))
                        EmptyPageHelper.showMessage(mLoadService, "抱歉,暂无相关出售数据", 0)
                    else
                        EmptyPageHelper.showMessage(mLoadService, "抱歉,暂无相关成交数据", 0)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the next view's initView passes the null check and registers LoadSir on the
        // new RecyclerView.
        mLoadService = null
        // Guarded because registration happens only in initView, which may not have run for this
        // view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onEvent(searchBus: SearchEvent) {
        fragmentViewModel?.apply {
            // Keyword, tag and the changed flag are all set before refresh(), so the reload uses
            // the new search.
            searchKeyword().value = searchBus.keyword
            updateTag(searchBus.tag)
            searchChanged().value = true
            this@SmallAccountTransactionListFragment.refresh()
        }
    }

    /** A game picked in the game search (onGameClick) filters the list by it. */
    @Subscribe
    fun onGameSelected(event: GameSelectEvent) {
        fragmentViewModel?.apply {
            // Set before refresh(); the observers compare it with 0 to decide whether to request
            // treasures.
            gameId = event.gameId
            gameText.value = event.gameName
            gameSelected.value = true
        }
        refresh()
    }

    @Subscribe
    fun onTreasureClose(event: TreasureCloseEvent) {
        if (TextUtils.isEmpty(event.goodNo).not()) {
            mGuideAttachView?.removeClosed(event.goodNo)
        }
    }

    fun refresh() {
        // updateData ignores RefreshEvent until this flag is set, and this class never sets it
        // back to false.
        isRefresh = true
        mAdapter?.run {
            // Load more stays off while reloading, so a scroll cannot ask for page 2 of the old
            // query; the hasMore observer turns it back on.
            loadMoreModule.isEnableLoadMore = false
        }
        fragmentViewModel?.refresh()
    }

    @Subscribe
    fun updateData(event: RefreshEvent?) {
        // Example: after one refresh, an event with isRefresh true reloads at once. A null event
        // or a false flag reloads only while pageNum is 1, so a user who has paged further keeps
        // their place.
        if (isRefresh) {
            if (event != null && event.isRefresh) {
                refresh()
            } else {
                if (fragmentViewModel?.pageNum == 1) {
                    refresh()
                }
            }
        }
    }

    //弹出筛选
    private fun showSortDialog(type: Int) {
        // The sort the dialog reports goes to applySort; the lambda's type parameter shadows the
        // type the dialog was opened with.
        SortDialogFragment.newInstance(type).apply {
            listener = { type ->
                fragmentViewModel?.applySort(type)
            }
        }.show(childFragmentManager, "sortFragment")
    }

}
