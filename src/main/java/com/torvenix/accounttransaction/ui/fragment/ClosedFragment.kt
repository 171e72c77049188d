/*
 * Shows a paged, pull-to-refresh list of InAuditBean rows in the closed layout and opens
 * TransactionDetailsActivity for a tapped row. The base page-load fragment gets the refresh layout
 * and recycler view ids from the overrides, the adapter from createAdapter and the ClosedViewModel
 * from getViewModel. lazyInit wraps the refresh layout in a LoadSir load service before the base
 * lazy setup runs.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.ClosedAdapter
import com.torvenix.accounttransaction.viewModel.ClosedViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentClosedBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.kingja.loadsir.core.LoadSir

class ClosedFragment : BasePageLoadFragment<InAuditBean, FragmentClosedBinding>(),
    OnItemClickListener{
    /**
     * The JvmName gives this delegated property's getter its own JVM name, so it cannot clash with
     * the getViewModel override below, which returns this same instance.
     */
    @get:JvmName("closedViewModelValue") private val viewModel: ClosedViewModel by viewModels()
    override fun getRefreshLayoutId() = R.id.refreshLayout
    override fun getRecyclerViewId() = R.id.recyclerView

    /**
     * Null until createAdapter runs, and onItemClick reads it, so while it is null a tap opens
     * nothing.
     */
    var closedAdapter: ClosedAdapter? = null

    /**
     * Keeps the adapter in closedAdapter so that onItemClick can look up the tapped row by position,
     * and registers this fragment as its item click listener.
     */
    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        closedAdapter = ClosedAdapter()
        closedAdapter?.setOnItemClickListener(this)
        return closedAdapter
    }

    override fun getLayoutId() = R.layout.fragment_closed

    override fun lazyInit() {
        // The retry callback of the registered service shows the loading view and calls refresh.
        // loadService is assigned before super.lazyInit() is called, so it is already set when the
        // base class's own lazy setup runs.
        LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            showLoadingView()
            refresh()
        }.also {
            loadService = it
        }
        super.lazyInit()
    }

    // 获取ViewModel
    override fun getViewModel() = viewModel

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every row of this list opens details the same way: goodsId goes as the string extra
        // "id", "status" is always "5" and transactionIn is true.
        val item = closedAdapter?.getItem(position)
        if (item != null) {
            startActivity(
                Intent(
                    baseActivity,
                    TransactionDetailsActivity::class.java
                ).putExtra("id", item.goodsId.toString())
                    .putExtra("status", "5").putExtra("transactionIn", true)
            )
        }
    }
}
