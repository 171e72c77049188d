/*
 * Shows the details of one bill from plain string extras on the launching intent, with no other
 * data source. loadData first fills the header rows (name, time, order number, total), then
 * decides how many payment rows to show. An intent with payprocess "3" gets a single RMB row.
 * Otherwise the comma-separated combination extra is split into combinationTypes, and the two
 * update methods map each code to a label and an amount extra.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityBilldetailsBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity

@Route(path = "/appCenter/BillDetailsActivity")
class BillDetailsActivity : BmBaseActivity<ActivityBilldetailsBinding>() {
    /**
     * Payment-type codes parsed from the "combination" extra; it stays null when payprocess is "3"
     * or combination is empty, and the row updaters read index 0 and 1 from it.
     */
    var combinationTypes: Array<String>? = null

    override fun getClassName(): String {
        return getString(R.string.bill_details)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_billdetails
    }

    override fun initView() {
        initActionBar()
    }

    /**
     * Each missing or empty extra gives an empty string, so a view never shows "null". If
     * payprocess is not "3" and combination is empty, neither payment row is touched and both keep
     * their layout contents.
     */
    override fun loadData() {
        //账单详情
        binding?.tvBillName?.text = if (TextUtils.isEmpty(intent.getStringExtra("transname"))) "" else intent.getStringExtra("transname")
        // The date, order number and total get a localized label prefix, but only when the extra
        // has a value; otherwise the whole line is blank rather than showing a bare label.
        binding?.tvDate?.text = if (TextUtils.isEmpty(intent.getStringExtra("createtime"))) "" else getString(R.string.creat_time) + intent.getStringExtra("createtime")
        binding?.tvTransactionNumber?.text = if (TextUtils.isEmpty(intent.getStringExtra("orderno"))) "" else getString(R.string.order_number) + intent.getStringExtra("orderno")
        binding?.tvTotalMoney?.text = if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) "" else getString(R.string.order_money) + intent.getStringExtra("transamountstr")
        val combination: String? = intent.getStringExtra("combination")
        // This check wins over combination: with payprocess "3", any combination extra is ignored
        // and the whole total is shown as one negative RMB amount.
        if (TextUtils.equals("3", intent.getStringExtra("payprocess"))) {
            binding?.tvLeftText?.text = getString(R.string.string_rmb)
            binding?.tvRightAmount?.text = if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) "" else "-" + intent.getStringExtra("transamountstr")
            binding?.ln1?.visibility = View.GONE
            binding?.viewLine?.visibility = View.GONE
        } else if (!TextUtils.isEmpty(combination)) {
            // For example, "1,3" gives ["1","3"], so two rows are shown. "1," gives ["1",""],
            // which also takes the two-row branch; the code "" matches no case, so the second row
            // keeps whatever the layout holds.
            combinationTypes = combination!!.split(Regex(",")).toTypedArray()
            if (combinationTypes != null && combinationTypes?.size == 1) {
                //单种支付
                updateFirstRowAmount()
                binding?.ln1?.visibility = View.GONE
                binding?.viewLine?.visibility = View.GONE
            } else {
                //多种支付
                updateFirstRowAmount()
                updateSecondRowAmount()
                binding?.ln1?.visibility = View.VISIBLE
                binding?.viewLine?.visibility = View.VISIBLE
            }
        }

    }


    /**
     * 更新第一条账单
     */
    private fun updateFirstRowAmount() {
        // Codes "1", "2" and "3" select the label and the matching amount extra, shown with a
        // leading minus. Any other code leaves the first row unchanged.
        if (combinationTypes?.get(0) == "1") {
            binding?.tvLeftText?.text = getString(R.string.string_bmb)
            binding?.tvRightAmount?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr"))) "" else "-" + intent.getStringExtra("bmbamountstr")
        } else if (combinationTypes?.get(0) == "2") {
            binding?.tvLeftText?.text = getString(R.string.bmb_card)
            binding?.tvRightAmount?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr"))) "" else "-" + intent.getStringExtra("bmbcardamountstr")
        } else if (combinationTypes?.get(0) == "3") {
            binding?.tvLeftText?.text = getString(R.string.cash_coupon)
            binding?.tvRightAmount?.text = if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr"))) "" else "-" + intent.getStringExtra("voucheramountstr")
        }
    }

    /**
     * 更新第二条账单
     */
    fun updateSecondRowAmount() {
        // Reads index 1, so it is only safe while combinationTypes holds at least two entries, as
        // it does on the multi-payment branch of loadData.
        if (combinationTypes?.get(1) == "1") {
            binding?.tvLeftText1?.text = getString(R.string.string_bmb)
            binding?.tvRightAmount1?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr"))) "" else "-" + intent.getStringExtra("bmbamountstr")
        } else if (combinationTypes?.get(1) == "2") {
            binding?.tvLeftText1?.text = getString(R.string.bmb_card)
            binding?.tvRightAmount1?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr"))) "" else "-" + intent.getStringExtra("bmbcardamountstr")
        } else if (combinationTypes?.get(1) == "3") {
            binding?.tvLeftText1?.text = getString(R.string.cash_coupon)
            binding?.tvRightAmount1?.text = if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr"))) "" else "-" + intent.getStringExtra("voucheramountstr")
        }
    }

    /**
     * The back button just finishes the activity; there is no result to return to the caller.
     */
    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.bill_details, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

}
