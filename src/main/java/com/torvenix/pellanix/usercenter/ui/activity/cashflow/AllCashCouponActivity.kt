/*
 * Shows a paged, pull-to-refresh list of cash coupons by supplying a layout, a refresh layout, a
 * recycler view, an adapter and a view model to BasePageLoadActivity. The launching intent's
 * "flag" extra goes to the view model during setup. It is forwarded again when a coupon is tapped,
 * so the detail screen gets the same flag. The action bar's right title opens an explanation web
 * page.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.CashCouponAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCashCouponBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.AllCashCouponVM
import app.constants.AppConstants
import app.common.util.RouteNavigator

class AllCashCouponActivity : BasePageLoadActivity<CashCouponBean, ActivityAllCashCouponBinding>(),
    OnItemClickListener {
    private val vm by viewModels<AllCashCouponVM>()

    override fun getLayoutId(): Int = R.layout.activity_all_cash_coupon
    override fun getClassName(): String = getString(R.string.voucher)
    override fun getRefreshLayoutId(): Int = R.id.refreshLayout
    override fun getRecyclerViewId(): Int = R.id.recyclerView

    override fun initView() {
        initActionBar()
        // The flag reaches the view model before super.initView() runs, so it is already set while
        // the base class does the rest of its setup.
        vm.setFlag(intent.getStringExtra("flag"))
        super.initView()
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.voucher, "#000000")

        binding?.actionBar?.setRightTitle(R.string.explain, "#000000")

        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)

        binding?.actionBar?.backBtn?.setOnClickListener { finish() }

        binding?.actionBar?.rightTitle?.setOnClickListener(CouponRuleClickListener)
    }

    /**
     * 打开卡券说明页
     */
    object CouponRuleClickListener : View.OnClickListener {
        /**
         * Declared as an object, so it holds no reference to the activity. It only builds a bundle
         * with the explanation URL and a fixed title, then routes to the web view path.
         */
        override fun onClick(view: View?) {
            val bundle = Bundle()
            bundle.putString("url", AppConstants.CASH_COUPON_EXPLAIN_URL)
            bundle.putString("title", "卡券说明")
            RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
        }
    }

    /**
     * The adapter starts with no data and with the ALL_CASH_COUPON constant. The activity
     * registers itself as the item click listener, and the instance is kept in cashCouponAdapter.
     */
    override fun createAdapter(): BaseQuickAdapter<CashCouponBean, BaseViewHolder>? {
        cashCouponAdapter = CashCouponAdapter(
            null, AppConstants.ALL_CASH_COUPON
        ).apply {
            setOnItemClickListener(this@AllCashCouponActivity)
        }
        return cashCouponAdapter
    }

    var cashCouponAdapter: CashCouponAdapter? = null
    /**
     * Reads the tapped bean from the adapter's data at the clicked position. It then opens
     * VoucherDetailsActivity with the bean's id and relationId as strings, plus the flag this
     * activity received.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as CashCouponBean
        startActivity(Intent(this, VoucherDetailsActivity::class.java)
            .putExtra("id", item.id.toString())
            .putExtra("flag", intent.getStringExtra("flag")
            )
            .putExtra("relationId", item.relationId.toString())
        )
    }

    /**
     * Returns the same viewModels-scoped instance that received the flag, so the base class works
     * with that one.
     */
    override fun getViewModel(): AllCashCouponVM = vm
}
