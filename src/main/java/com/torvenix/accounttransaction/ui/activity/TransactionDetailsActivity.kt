package com.torvenix.accounttransaction.ui.activity

import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.core.common.base.config.DataBindingConfig
import app.lib.base.common.event.DataUpdateEvent
import app.prefs.NumberUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel
import com.torvenix.pellanix.BR
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityAccountTransactionDetailsBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * 交易详情: one listing or order of the user's, by the status the opener gives ("1" bought, "2" on
 * sale, "3" in audit, "4" sold, "5" closed, "6" cancelled) with its id or order number; without
 * transactionIn the status is asked of the server first. A listing on sale can get a new price or
 * be taken off sale, one in audit can be withdrawn; both tell the lists to load again.
 */
@Route(path = "/transaction/TransactionDetailsActivity")
class TransactionDetailsActivity : BmBaseActivity<ActivityAccountTransactionDetailsBinding>() {

    private val viewModel: TransactionDetailViewModel by viewModels()

    override fun getClassName(): String = getString(R.string.transaction_details)

    override fun getLayoutId(): Int = R.layout.activity_account_transaction_details

    override fun getDataBindingConfig(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.vm, viewModel)
        config.addBindingParam(BR.observable, viewModel.detailObservable)
        return config
    }

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(R.string.transaction_details, "#000000")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.getBackBtn()?.setOnClickListener { finish() }
        binding?.tvCancelTransaction?.setOnClickListener { showCancelDialog() }
        binding?.tvEditPrice?.setOnClickListener { showEditPriceDialog() }
    }

    override fun loadData() {
        viewModel.loadFromIntent(intent)
    }

    override fun observe() {
        viewModel.detailLoaded.observe(this) { loaded ->
            binding?.tvLoadFailure?.visibility = if (loaded) View.GONE else View.VISIBLE
            // Only a listing on sale can get a new price.
            binding?.tvEditPrice?.visibility =
                if (loaded && TextUtils.equals("2", viewModel.status)) View.VISIBLE else View.GONE
        }
        viewModel.cancelResult.observe(this) {
            ToastUtils.show(getString(R.string.cancel_success))
            EventBus.getDefault().post(DataUpdateEvent())
            finish()
        }
        viewModel.modifyPriceResult.observe(this) {
            ToastUtils.show(getString(R.string.modify_success))
            EventBus.getDefault().post(DataUpdateEvent())
            viewModel.request()
        }
    }

    /** Asks for one of the server's reasons, then takes the listing off sale or withdraws it. */
    private fun showCancelDialog() {
        val reasons = viewModel.reasonList.value?.mapNotNull { it.content } ?: emptyList()
        var selected = if (reasons.isEmpty()) -1 else 0
        AlertDialog.Builder(this)
            .setTitle(R.string.cancel_transaction)
            .setSingleChoiceItems(reasons.toTypedArray<CharSequence>(), selected) { _, which -> selected = which }
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                if (selected < 0) {
                    ToastUtils.show(getString(R.string.please_select_cancel_reason))
                    return@setPositiveButton
                }
                val params = CommonParams.getParams(this)
                params["id"] = viewModel.id
                params["reason"] = reasons[selected]
                if (TextUtils.equals("2", viewModel.status)) {
                    viewModel.pullOffShelves(params)
                } else {
                    viewModel.cancelSale(params)
                }
            }
            .show()
    }

    /** A new whole price in yuan, from 6 to 10000, sent in cents. */
    private fun showEditPriceDialog() {
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.setHint(R.string.str_enter_price)
        AlertDialog.Builder(this)
            .setTitle(R.string.editing_price)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.str_submit) { _, _ ->
                val price = NumberUtils.toLong(input.text.toString(), 0L)
                if (price < 6 || price > 10000) {
                    ToastUtils.show(getString(R.string.price_limit_6_10000))
                    return@setPositiveButton
                }
                val params = CommonParams.getParams(this)
                params["id"] = viewModel.id
                params["price"] = price * 100
                viewModel.modifyPrice(params)
            }
            .show()
    }
}
