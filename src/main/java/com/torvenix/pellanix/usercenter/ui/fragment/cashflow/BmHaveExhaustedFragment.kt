/*
 * Shows the user's used-up cards and vouchers (flag "2") in two lists inside a LoadSir-managed
 * container, and opens a detail screen when an entry is tapped. lazyInit builds both adapters,
 * registers the load service with a retry that requests again, sets the view model's flag and
 * status, and sends the first request. observe then fills both sections from the one CardWrapBean
 * the view model publishes. The latest bean is kept so the click handlers can look up entries by
 * list position, and a null bean shows a timeout or error page depending on network availability.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.pellanix.usercenter.adapter.CashCouponAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.databinding.FragmentHaveExhaustedBinding
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.util.CommonParams
import app.constants.AppConstants
import app.shared.base.binding.BindingKeys
import app.core.common.base.config.DataBindingConfig
import app.common.base.utils.page.EmptyPageHelper

class BmHaveExhaustedFragment : LazyVmFragment<FragmentHaveExhaustedBinding>(), OnItemChildClickListener, OnItemClickListener {
    /**
     * The view model is scoped to this fragment and is also passed into the layout binding in
     * getDataBindingConfig.
     */
    val couponVm: CouponPackageVM by viewModels()

    private var cardAdapter: BmBeanCardAdapter? = null
    private var voucherAdapter: CashCouponAdapter? = null
    private var loadService: LoadService<*>? = null
    /**
     * Holds the last bean received, so click positions index into the same lists that were handed
     * to the adapters.
     */
    private var cardWrap: CardWrapBean? = null

    /**
     * 请求接口数据
     */
    private fun request() {
        // Builds the common params and adds paging, so each call asks for the PAGE_NUM page with
        // 10 items; the result arrives through cardWrapData, not as a return value.
        val params = CommonParams.commonParams(context)
        params["pageNum"] = AppConstants.PAGE_NUM.toString()
        params["pageSize"] = 10.toString()
        // 2 - 已用完
        params["flag"] = "2"
        couponVm.loadCardVoucher(params)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), couponVm)
        // Registers the view model under BindingKeys.viewModel so layout expressions can read it.
        dataBindingConfig.addBindingParam(BindingKeys.viewModel, couponVm)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_have_exhausted
    }

    override fun lazyInit() {
        baseBinding?.run {
            cardRecycler?.run {
                // Both adapters start with null data, and observe fills them later.
                cardAdapter = BmBeanCardAdapter(null, AppConstants.ZERO, false)
                cardAdapter?.addChildClickViewIds(R.id.linear_card, R.id.check_box)
                cardAdapter?.setOnItemChildClickListener(this@BmHaveExhaustedFragment)
                layoutManager = LinearLayoutManager(this@BmHaveExhaustedFragment.context)
            }
        }
        baseBinding?.run {
            voucherRecycler?.run {
                voucherAdapter = CashCouponAdapter(null, AppConstants.ZERO)
                voucherAdapter?.setOnItemClickListener(this@BmHaveExhaustedFragment)
                layoutManager = LinearLayoutManager(this@BmHaveExhaustedFragment.context)
            }
        }
        // The null check makes registration happen once; the retry lambda shows loading again and
        // repeats the request.
        if (loadService == null)
            loadService = LoadSir.getDefault().register(baseBinding?.loadContainer) {
                loadService?.showCallback(LoadingCallback::class.java)
                request()
            }
        loadService?.showCallback(LoadingCallback::class.java)
        // These are set on the view model the layout is bound to before the first request goes
        // out.
        couponVm.flag.value = "2"
        couponVm.status.value = false
        request()
    }

    /**
     * 观察卡券数据
     */
    @SuppressLint("SetTextI18n")
    override fun observe() {
        couponVm.cardWrapData.observe(this, Observer { cardWrapBean: CardWrapBean? ->
            if (cardWrapBean != null) {
                loadService?.showSuccess()
                cardWrap = cardWrapBean
                // Section headers use the server totals, not list sizes; a total equal to ZERO
                // hides the whole section.
                baseBinding?.cardMoreText?.text = "查看全部(${cardWrapBean.bmbCardTotal})"
                baseBinding?.cardLayout?.visibility =
                    if (cardWrapBean.bmbCardTotal == AppConstants.ZERO) View.GONE else View.VISIBLE
                cardAdapter?.setList(cardWrapBean.bmbCards)
                // Adapters are attached only when data arrives, so the lists stay without an
                // adapter until the first result.
                baseBinding?.cardRecycler?.adapter = cardAdapter

                baseBinding?.voucherMoreText?.text = "查看全部(${cardWrapBean.voucherTotal})"
                baseBinding?.voucherLayout?.visibility =
                    if (cardWrapBean.voucherTotal == AppConstants.ZERO) View.GONE else View.VISIBLE
                voucherAdapter?.setList(cardWrapBean.vouchers)
                baseBinding?.voucherRecycler?.adapter = voucherAdapter

                // Both sizes must equal ZERO for the empty page. If either list is null its size
                // is null, the comparison fails, and no empty page is shown.
                if (cardWrapBean.bmbCards?.size == AppConstants.ZERO && cardWrapBean.vouchers?.size == AppConstants.ZERO)
                    EmptyPageHelper.showEmptyPage(
                        loadService,
                        getString(R.string.empty_record),
                        R.drawable.no_data_page,
                    )
            } else {
                // A null bean means the load failed: with no network the timeout page is shown,
                // otherwise the error page.
                if (!BmNetWorkUtils.isNetworkAvailable) loadService?.showCallback(
                    TimeoutCallback::class.java
                )
                else loadService?.showCallback(ErrorCallback::class.java)
            }
        })
    }

    /**
     * 点击事件
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only taps on linear_card start a card detail screen.
        when (view.id) {
            R.id.linear_card -> {
                // get(position) throws if position is outside the stored list; a null cardWrap
                // gives a null relationId extra.
                val cardDetailIntent = Intent(context, BmCardDetailsActivity::class.java)
                //点击点卡
                startActivity(
                    cardDetailIntent.putExtra(
                        "relationId", cardWrap?.bmbCards?.get(position)?.relationId
                    )
                )
            }
        }
    }

    /**
     * Handles voucher row taps, passing the voucher's id and relationId plus PAGE_NUM as the flag
     * extra.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // toString turns a missing id or relationId into the text "null" rather than leaving the
        // extra absent.
        val voucherIntent = Intent(context, VoucherDetailsActivity::class.java)
        startActivity(
            voucherIntent.putExtra("id", cardWrap?.vouchers?.get(position)?.id.toString())
                .putExtra("flag", AppConstants.PAGE_NUM.toString()).putExtra(
                    "relationId", cardWrap?.vouchers?.get(position)?.relationId.toString()
                )
        )
    }
}
