/*
 * Shows a pull-to-refresh, paged list of treasure records and opens a detail screen when a row is
 * tapped. The base page-load fragment receives the layout, refresh layout, RecyclerView ids, view
 * model and adapter through the overridden hooks, so those ids must exist in
 * fragment_treasure_record_list. Once its view is set up, the fragment also posts a
 * TreasureBuyEvent to the default EventBus.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.rvadapter.TreasureRecordAdapter
import com.torvenix.accounttransaction.viewModel.TreasureRecordViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTreasureRecordListBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import app.shared.trade.event.TreasureBuyEvent
import org.greenrobot.eventbus.EventBus

class TreasureRecordFragment : BasePageLoadFragment<TreasureRecordBean, FragmentTreasureRecordListBinding>() {

    /**
     * The getter is renamed on the JVM because a property named viewModel would otherwise compile
     * to a getViewModel() method that clashes with the override below.
     */
    @get:JvmName("treasureRecordViewModelValue") private val viewModel: TreasureRecordViewModel by viewModels()
    override fun getViewModel(): TreasureRecordViewModel {
        return viewModel
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.srl_treasure_record
    }

    override fun getRecyclerViewId(): Int {
        return R.id.rv_treasure_record
    }

    override fun createAdapter(): BaseQuickAdapter<TreasureRecordBean, BaseViewHolder>? {
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Rows whose goodsNo is null do nothing on tap. Otherwise the goodsNo is passed to
                // the detail activity under the "id" extra.
                mAdapter.getItem(position).goodsNo?.let {
                    val intent =
                        Intent(requireContext(), TakeTreasureDetailActivity::class.java).apply {
                            putExtra("id", it)
                        }
                    startActivity(intent)
                }
            }
        })
        return mAdapter
    }

    private val mAdapter: TreasureRecordAdapter = TreasureRecordAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_treasure_record_list;
    }

    override fun initView() {
        super.initView()
        // This is posted only after super.initView() has finished the base page setup, and the
        // event carries the value 2.
        EventBus.getDefault().post(TreasureBuyEvent(2))
    }
}
