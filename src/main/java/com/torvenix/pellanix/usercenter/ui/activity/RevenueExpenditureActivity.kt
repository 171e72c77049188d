/*
 * Plugs the coin detail list into BasePageLoadActivity. The activity supplies the refresh layout
 * and recycler view ids, the adapter and the view model, and the base class works with them.
 * initView styles the action bar first, then runs the base setup, then hooks row clicks to the
 * detail screen.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.RevenueExpenditureAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.pellanix.usercenter.databinding.ActivityRevenueExpenditureBinding
import com.torvenix.pellanix.usercenter.vm.RevenueExpenditureVM

/**
 * 收支明细: the user's coin income and spending, a page of ten at a time (RevenueExpenditureVM).
 */
class RevenueExpenditureActivity : BasePageLoadActivity<FlowingInfo, ActivityRevenueExpenditureBinding>() {

    /**
     * Scoped to this activity by viewModels(). getViewModel hands this same instance to the base
     * class.
     */
    private val revenueVM: RevenueExpenditureVM by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_revenue_expenditure

    override fun getClassName(): String = getString(R.string.expenditure_details_title)

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun getRecyclerViewId(): Int = R.id.recyclerView

    /**
     * Given null as its data, so the adapter starts with no rows.
     */
    override fun createAdapter(): BaseQuickAdapter<FlowingInfo, BaseViewHolder> = RevenueExpenditureAdapter(null)

    override fun getViewModel(): RevenueExpenditureVM = revenueVM

    override fun initView() {
        // The title uses the same string resource as getClassName.
        binding?.actionBar?.setMiddleTitle(R.string.expenditure_details_title, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // Must run before the listener below: adapter is read with ?., so a null adapter would
        // silently get no listener.
        super.initView()
        // A row opens its details (BmBeanDetailsActivity reads the row from the "flowing" extra).
        adapter?.setOnItemClickListener { listAdapter, _, position ->
            val flowing = listAdapter.getItem(position) as FlowingInfo
            // putExtra only compiles here if FlowingInfo is Parcelable or Serializable.
            startActivity(Intent(this, BmBeanDetailsActivity::class.java).putExtra("flowing", flowing))
        }
    }
}
