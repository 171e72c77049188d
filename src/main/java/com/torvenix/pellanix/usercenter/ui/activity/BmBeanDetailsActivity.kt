/*
 * Shows the details of one cash-flow record that arrives as a FlowingInfo in the intent extra
 * "flowing". initView sets up a white action bar whose back button closes the screen, then
 * loadData fills the text views, picking the amount's sign, colour and heading from the record's
 * transaction flag.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.pellanix.usercenter.databinding.ActivityBeanDetailsBinding
import app.constants.AppConstants

class BmBeanDetailsActivity : BmBaseActivity<ActivityBeanDetailsBinding>() {
    override fun getClassName(): String = getString(R.string.expenditure_details_title)
    override fun getLayoutId(): Int {
        return R.layout.activity_bean_details
    }

    override fun initView() {
        initActionBar()
    }

    fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.expenditure_details_title, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


    @SuppressLint("SetTextI18n")
    override fun loadData() {
        // Precondition: the starting intent must carry a FlowingInfo under the key "flowing"; the
        // non-null cast throws if the extra is missing or of another type.
        val flowingInfo = intent.getSerializableExtra("flowing") as FlowingInfo
        binding?.apply {
            // Incoming transactions are shown with a "+" and the main colour
            if (flowingInfo.transFlag == AppConstants.TRANS_FLAG_INCOME || flowingInfo.transFlag == AppConstants.TRANS_FLAG_REFUND) {
                txtTransactionHistory?.text = getString(R.string.eight_gate_notes)
                tvMoney?.text = "+${flowingInfo.transAmountStr}"
                tvMoney?.setTextColor(ContextCompat.getColor(this@BmBeanDetailsActivity, R.color.main_color))
            } else {
                txtTransactionHistory?.text = getString(R.string.eight_coins_for_account)
                tvMoney?.text = "-${flowingInfo.transAmountStr}"
                tvMoney?.setTextColor(ContextCompat.getColor(this@BmBeanDetailsActivity, R.color.black_4d4d4d))
            }
            // TextUtils.isEmpty is true for null as well as "", so a missing field shows as blank
            // text. The same rule applies to the three lines below.
            tvContent?.text = if (TextUtils.isEmpty(flowingInfo.transName)) "" else flowingInfo.transName
            tvExchangeMethod?.text = if (TextUtils.isEmpty(flowingInfo.transFlagStr)) "" else flowingInfo.transFlagStr
            tvTime?.text = if (TextUtils.isEmpty(flowingInfo.createTime)) "" else flowingInfo.createTime
            tvOrderId?.text = if (TextUtils.isEmpty(flowingInfo.transNo)) "" else flowingInfo.transNo
        }
    }
}
