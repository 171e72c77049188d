/*
 * Shows a paged, refreshable list of usage records for the relation id passed in the intent.
 * BasePageLoadActivity runs the paging and refresh. This class gives it the layout, the refresh
 * layout and recycler view ids, the list adapter and the view model. initView hands the intent's
 * "relationId" to the view model before the base setup runs.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.view.View
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.UseRecordsAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean
import com.torvenix.pellanix.usercenter.databinding.ActivityUseRecordsBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.UseRecordsVM

/**
 * FileName:UseRecordsActivity
 * Description:使用记录
 */
class UseRecordsActivity : BasePageLoadActivity<UseRecordsBean, ActivityUseRecordsBinding>() {

    /**
     * Holds the adapter built in createAdapter, so it stays null until the base class calls that
     * method.
     */
    var adapter17: UseRecordsAdapter? = null

    private val recordsViewModel: UseRecordsVM by viewModels()

    private val refreshLayoutId = R.id.refreshLayout
    private val recyclerViewId = R.id.recyclerView

    override fun getRecyclerViewId(): Int {
        return recyclerViewId
    }

    override fun getRefreshLayoutId(): Int {
        return refreshLayoutId
    }

    override fun createAdapter(): BaseQuickAdapter<UseRecordsBean, BaseViewHolder> {

        // Built with null data. The base class gets the same instance back through the return
        // below.
        adapter17 = UseRecordsAdapter(null)
        return adapter17!!
    }

    override fun getClassName(): String {
        return getString(R.string.usage_record)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_use_records
    }

    override fun initView() {
        initActionBar()
        // The relation id goes to the view model before super.initView(), so it is in place before
        // the base class's own view setup. A missing extra passes null through.
        recordsViewModel.setRelationId(intent.getStringExtra("relationId"))
        super.initView()
    }

    override fun getViewModel(): UseRecordsVM {
        return recordsViewModel
    }

    private fun initActionBar() {
        binding?.apply {
            bmActionBar?.setMiddleTitle(R.string.usage_record, "#000000")
            bmActionBar?.actionBarBackgroundColor = "#ffffff"
            bmActionBar?.backBtnResource = R.drawable.back_black
            // The back arrow only finishes this activity.
            bmActionBar?.backBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })
        }
    }

}
