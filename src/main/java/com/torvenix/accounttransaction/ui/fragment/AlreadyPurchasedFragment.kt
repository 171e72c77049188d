/*
 * Lists the bought accounts page by page and opens an order's details on a tap. The overrides
 * below give the page-load base class its refresh layout and list ids, its layout, the view model
 * that fetches each page, and the adapter. A LoadSir state view wraps the refresh layout, and its
 * reload shows the loading view and then calls refresh().
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kingja.loadsir.core.LoadSir
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.AlreadyPurchasedAdapter
import com.torvenix.accounttransaction.viewModel.AlreadyPurchasedViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadyPurchasedBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment

/**
 * 我的购买: the bought accounts; a row opens its order's details as the buyer (status "1").
 */
class AlreadyPurchasedFragment : BasePageLoadFragment<InAuditBean, FragmentAlreadyPurchasedBinding>(), OnItemClickListener {
    /**
     * This delegated private property gets its own JVM getter name, because its default getter
     * name would clash with the getViewModel() override below.
     */
    @get:JvmName("alreadyPurchasedViewModelValue") private val viewModel: AlreadyPurchasedViewModel by viewModels()
    private val purchasedAdapter = AlreadyPurchasedAdapter()

    override fun getRefreshLayoutId() = R.id.refreshLayout
    override fun getRecyclerViewId() = R.id.recyclerView
    override fun getLayoutId() = R.layout.fragment_already_purchased
    override fun getViewModel() = viewModel

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        // The one adapter made with the fragment gets the fragment as its row-click listener
        // before the base class receives it.
        purchasedAdapter.setOnItemClickListener(this)
        return purchasedAdapter
    }

    override fun lazyInit() {
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            showLoadingView()
            refresh()
        }
        super.lazyInit()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItemOrNull gives null for a position past the data, so a tap there opens nothing.
        val item = purchasedAdapter.getItemOrNull(position) ?: return
        // With transactionIn true, the details screen takes status "1" as given. The id goes as a
        // string beside the order number.
        startActivity(
            Intent(baseActivity, TransactionDetailsActivity::class.java)
                .putExtra("id", item.id.toString()).putExtra("orderNo", item.orderNo)
                .putExtra("status", "1").putExtra("transactionIn", true)
        )
    }
}
