/*
 * Shows one game's trade listings as a paged list in the app details screen. BasePageLoadFragment
 * loads the pages from AppDetailsTransactionVM into the adapter. Both the adapter and the
 * presenter come from the transaction module that ServiceLocator returns; without that module both
 * stay null. initView has to run before loading starts, because it sets the game id and sort field
 * and sets up LoadSir and EventBus. After that, observe passes the end of paging to the presenter,
 * and a TreasureCloseEvent closes a listing through it.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTransactionBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsTransactionVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.eventbus.transaction.TreasureCloseEvent
import com.torvenix.pellanix.forum.view.LoadingCallback
import app.common.util.RouteNavigator
import app.common.util.ServiceLocator
import app.prefs.UserManager
import app.ui.transform.TransactionPresenter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * App详情-交易
 */
class AppDetailsTransactionFragment : BasePageLoadFragment<AtHomeBean, FragmentAppDetailsTransactionBinding>() {
    /**
     * Set only in initView when the transaction module exists; every use goes through a safe call,
     * so a null presenter quietly skips the no-more-data and close handling.
     */
    @JvmField
    var presenter: TransactionPresenter? = null

    var transactionAdapter: BaseQuickAdapter<AtHomeBean, BaseViewHolder>? = null

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout
    override fun getRecyclerViewId(): Int = R.id.recyclerView

    private val viewModel: AppDetailsTransactionVM by viewModels()
    override fun getViewModel(): BasePageLoadViewModel<AtHomeBean> = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_app_details_transaction

    override fun createAdapter(): BaseQuickAdapter<AtHomeBean, BaseViewHolder>? {
        // Without a transaction module, transactionAdapter stays null. No click listener is set, and a null
        // adapter is returned.
        ServiceLocator.Companion.getTransactionModule()?.let { transactionAdapter = it.createTransactionAdapter(context) }
        transactionAdapter?.apply {
            // The treasures' footer comes after the last page, an empty one too: the empty page
            // shown over the list then gives way to the list that holds the footer.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (hasFooterLayout()) loadService?.showSuccess()
                }
            })
            // Taps do nothing when no user is logged in.
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                val user = UserManager.Companion.getCurrentUser()
                if (null != user) {
                    // The seller opens the order details, everyone else the goods page
                    if (item.userId == user.userId) {
                        val bundle = Bundle()
                        bundle.putString("id", item.id.toString())
                        // TextUtils.isEmpty treats both null and "" as empty, so either sends
                        // status "2" with just the id; a non-empty clinchTime also sends orderNo
                        // and status "4".
                        if (TextUtils.isEmpty(item.clinchTime)) {
                            bundle.putString("status", "2")
                        } else {
                            bundle.putString("orderNo", item.orderNo)
                            bundle.putString("status", "4")
                        }
                        bundle.putBoolean("transactionIn", true)
                        RouteNavigator.Companion.navigate(bundle, "/transaction/TransactionDetailsActivity")
                    } else {
                        val bundle = Bundle()
                        // The game id comes from the view model, so it is 0 when the fragment was
                        // created without a "gameId" argument.
                        bundle.putLong("game_id", viewModel.gameId)
                        bundle.putString("id", item.goodsId.toString())
                        bundle.putBoolean("is_clinch", !TextUtils.isEmpty(item.clinchTime))
                        bundle.putBoolean("title", true)
                        RouteNavigator.Companion.navigate(bundle, "/transaction/CommodityDetailsActivity")
                    }
                }
            }
        }
        return transactionAdapter
    }

    override fun initView() {
        // Pull-to-refresh is turned off; pages are only reloaded through the LoadSir reload
        // listener below.
        baseBinding?.refreshLayout?.setEnableRefresh(false)
        // LoadSir wraps the refresh layout. Its reload callback switches to the loading page
        // first, then calls refresh(), so the user sees a spinner until the new page arrives.
        loadService = (LoadSir.getDefault().register(baseBinding?.refreshLayout,
            Callback.OnReloadListener {
                loadService?.showCallback(LoadingCallback::class.java)
                refresh()
            }))
        // The key must match the one newInstance writes. A missing key gives 0 from getLong, and
        // null arguments also fall back to 0.
        viewModel.gameId = arguments?.getLong("gameId") ?: 0L
        viewModel.sortField = "price"
        ServiceLocator.Companion.getTransactionModule()?.let { presenter = it.createTransactionPresenter(context) }
        // The check keeps a second initView call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun observe() {
        super.observe()
        viewModel.hasMore.observe(this, Observer {
            // Only a false hasMore reaches the presenter, and only when both the adapter and
            // presenter exist. The game id is passed as its decimal string, for example 42 becomes
            // "42".
            if (!it) transactionAdapter?.let { adapter -> presenter?.onNoMoreData(adapter, viewModel.gameId.toString()) }
        })
    }

    @Suppress("unused")
    @Subscribe
    @Throws(InterruptedException::class)
    fun onTreasureClose(event: TreasureCloseEvent) {
        // Events with a null or empty goodNo are ignored.
        if (!TextUtils.isEmpty(event.goodNo)) {
            presenter?.closeTreasure(event.goodNo)
        }
    }

    companion object Factory {
        /**
         * Stores the id under "gameId", the key initView reads back.
         */
        fun newInstance(gameId: Long): AppDetailsTransactionFragment {
            val fragment = AppDetailsTransactionFragment()
            val data = Bundle()
            data.putLong("gameId", gameId)
            fragment.arguments = data
            return fragment
        }
    }
}
