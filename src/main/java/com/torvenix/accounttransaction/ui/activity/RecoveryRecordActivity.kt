/*
 * Shows recovery records as a paged list by handing the base page-load activity its refresh
 * layout, recycler view, adapter and view model, and fills a statistics header above the list.
 * Each refresh() asks the view model for fresh statistics, and observe() writes them into the two
 * header text views. If the launching intent carries a non-empty "money" extra, a success dialog
 * with that amount opens once the view is set up.
 */
package com.torvenix.accounttransaction.ui.activity

import android.text.TextUtils
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.accounttransaction.ui.rvadapter.RecoveryRecordAdapter
import com.torvenix.accounttransaction.viewModel.RecoveryRecordViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityRecoveryRecordBinding
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import app.common.util.PriceFormatter
import app.core.dialog.SuccessTipDialog

class RecoveryRecordActivity : BasePageLoadActivity<RecoveryRecordBean, ActivityRecoveryRecordBinding>() {

    /**
     * viewModels returns a Lazy, and getViewModel reads its value, so every caller gets the same
     * activity-scoped instance.
     */
    private val viewModelLazy = viewModels<RecoveryRecordViewModel>()

    private val recoveryRecordAdapter = RecoveryRecordAdapter()

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recovery_recycleView
    }

    override fun createAdapter(): BaseQuickAdapter<RecoveryRecordBean, BaseViewHolder>? {
        return recoveryRecordAdapter
    }

    override fun getClassName(): String {
        return getString(R.string.recovery_record)
    }

    override fun getViewModel(): RecoveryRecordViewModel {
        return viewModelLazy.value
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recovery_record
    }

    override fun initView() {
        super.initView()

        initActionBar()

        // A missing intent and a missing extra both become "", which skips the dialog. Any
        // non-empty text goes into the recovery_money string unchanged.
        val money = intent?.getStringExtra("money") ?: ""
        if (!TextUtils.isEmpty(money)) {
            SuccessTipDialog.create(this)
                .withTitle(resources.getString(R.string.recovery_success))
                .withContent(resources.getString(R.string.recovery_money, money))
                .show()
        }
    }

    override fun observe() {
        super.observe()
        // Null emissions are ignored, so the header keeps its last values.
        getViewModel().getStatistics().observe(this) { bean ->
            if (bean != null) {
                binding?.tvTotalAccount?.text = bean.totalRecycleAccount.toString()
                // Unlike the account count, which uses toString, the amount is passed through
                // PriceFormatter.formatCentsTwoDecimals.
                binding?.tvTotalAmount?.text = PriceFormatter.formatCentsTwoDecimals(bean.totalRecycleAmount)
            }
        }
    }

    override fun refresh() {
        // Statistics are requested before the base refresh, so each refresh reloads the header
        // along with the list.
        getViewModel().loadStatistics()
        super.refresh()
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.recovery_record, "#000000")

        binding?.actionBar?.setActionBarBackgroundColor("#FFFFFF")

        binding?.actionBar?.setBackBtnResource( R.drawable.back_black)

        binding?.actionBar?.getBackBtn()?.setOnClickListener {
            finish()
        }
    }
}
