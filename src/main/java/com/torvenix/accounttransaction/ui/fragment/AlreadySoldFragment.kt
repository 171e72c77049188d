/*
 * Lists the sold listings page by page and opens an order's details on a tap. The overrides below
 * give the page-load base class its refresh layout and list ids, its layout, its view model and
 * its adapter. The LoadSir state view on the refresh layout reloads by showing the loading view
 * and calling refresh().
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
import com.torvenix.accounttransaction.ui.rvadapter.AlreadySoldAdapter
import com.torvenix.accounttransaction.viewModel.AlreadySoldViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadySoldBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment

/**
 * 我的出售: the sold listings; a row opens its order's details (status "4", by orderNo).
 */
class AlreadySoldFragment : BasePageLoadFragment<InAuditBean, FragmentAlreadySoldBinding>(), OnItemClickListener {
    /**
     * The delegated property's getter is renamed on the JVM so it doesn't clash with the
     * getViewModel() override below.
     */
    @get:JvmName("alreadySoldViewModelValue") private val viewModel: AlreadySoldViewModel by viewModels()
    private val soldAdapter = AlreadySoldAdapter()

    override fun getRefreshLayoutId() = R.id.refreshLayout
    override fun getRecyclerViewId() = R.id.recyclerView
    override fun getLayoutId() = R.layout.fragment_already_sold
    override fun getViewModel() = viewModel

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        // The single adapter made with the fragment gets the fragment as its row-click listener
        // here.
        soldAdapter.setOnItemClickListener(this)
        return soldAdapter
    }

    override fun lazyInit() {
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            showLoadingView()
            refresh()
        }
        super.lazyInit()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = soldAdapter.getItemOrNull(position) ?: return
        // Only orderNo and status "4" go to the details screen, with no id. Because transactionIn
        // is true, the screen doesn't ask the server for the status.
        startActivity(
            Intent(baseActivity, TransactionDetailsActivity::class.java)
                .putExtra("orderNo", item.orderNo).putExtra("status", "4").putExtra("transactionIn", true)
        )
    }
}
