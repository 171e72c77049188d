/*
 * Shows a voucher list fetched from CouponPackageVM, always page one with page size 10 and flag
 * "3", inside a LoadSir container that switches between loading, content, empty, timeout and error
 * states. lazyInit builds the adapter and LoadService, sets the view model's flag and status, then
 * calls request; the result reaches observe through cardWrapData. The observer stores the payload
 * in cardWrap, which onItemClick later reads by row position to open VoucherDetailsActivity.
 * Retrying from a LoadSir callback shows the loading state and calls request again.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.CashCouponAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.databinding.FragmentExpiredBinding
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM
import app.common.util.CommonParams
import app.core.common.base.config.DataBindingConfig
import app.constants.AppConstants
import app.common.base.utils.page.EmptyPageHelper
import app.shared.base.binding.BindingKeys
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

class BmExpiredFragment : LazyVmFragment<FragmentExpiredBinding>(),
    OnItemClickListener {

    /**
     * Created in lazyInit, but only attached to voucherRecycler once the first non-null result
     * arrives.
     */
    private var adapter: CashCouponAdapter? = null

    var loadService: LoadService<*>? = null

    val couponVm: CouponPackageVM by viewModels()

    /**
     * Last non-null result from the observer; onItemClick indexes its vouchers list, so rows only
     * match while the adapter shows that same list.
     */
    var cardWrap: CardWrapBean? = null
    /**
     * Fires a request with no return value; the answer, or null, comes back through
     * couponVm.cardWrapData to observe.
     */
    private fun request() {
        val map = CommonParams.instance.getPublicParams(context)
        map["pageNum"] = AppConstants.ONE.toString()
        map["pageSize"] = 10.toString()
        map["flag"] = "3"
        couponVm.loadCardVoucher(map)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        // The view model is passed as the config's model and also bound under BindingKeys.vm, so
        // the layout can reach it by that key.
        val dataBindingConfig = DataBindingConfig(getLayoutId(), couponVm)
        dataBindingConfig.addBindingParam(BindingKeys.vm, couponVm)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_expired
    }

    override fun lazyInit() {
        baseBinding?.voucherRecycler?.run {
            this@BmExpiredFragment.adapter = CashCouponAdapter(null, AppConstants.ZERO)
            this@BmExpiredFragment.adapter?.setOnItemClickListener(this@BmExpiredFragment)
            layoutManager = LinearLayoutManager(this@BmExpiredFragment.context)

            // Only one LoadService wraps baseBinding.loadContainer, so a repeated lazyInit does not register
            // again.
            if (loadService == null) {
                loadService = LoadSir.getDefault().register(baseBinding?.loadContainer) { _: View? ->
                    //点击重试
                    //显示加载布局
                    loadService?.showCallback(LoadingCallback::class.java)
                    request()
                }
            }
            loadService?.showCallback(LoadingCallback::class.java)
            // Sets the view model's flag to the same "3" that request sends, and resets status,
            // before the first request.
            couponVm.flag.value = "3"
            couponVm.status.value = false
            request()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        couponVm.cardWrapData.observe(this, Observer { t ->
            if (t != null) {
                loadService?.showSuccess()
                cardWrap = t
                // For example, a voucherTotal of 5 gives "查看全部(5)", and voucherLayout is hidden when the total
                // is zero.
                baseBinding?.voucherMoreText?.setText("查看全部(${t.voucherTotal})")
                baseBinding?.voucherLayout?.visibility = if (t.voucherTotal == AppConstants.ZERO) View.GONE else View.VISIBLE
                adapter?.setList(t.vouchers)
                baseBinding?.voucherRecycler?.adapter = adapter
                // The empty page shows only when both bmbCards and vouchers are non-null and
                // empty; a null list leaves the success view in place.
                if (t.bmbCards != null && t.bmbCards!!.size == AppConstants.ZERO) {
                    if (t.vouchers != null && t.vouchers!!.size == AppConstants.ZERO) {
                        EmptyPageHelper.showEmpty(loadService,getString(R.string.empty_record),R.drawable.no_data_page)
                    }
                }
            } else {
                // A null result shows TimeoutCallback when the device is offline and ErrorCallback
                // otherwise; tapping either runs the retry set up in lazyInit.
                if (!BmNetWorkUtils.instance.isConnected()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If cardWrap or the voucher is null, the toString calls put the text "null" into the id
        // and relationId extras. The flag extra is always "1", unlike the "3" used for the list
        // request.
        val switchTo = Intent(context, VoucherDetailsActivity::class.java)
            .putExtra("id", cardWrap?.vouchers?.get(position)?.id.toString())
            .putExtra("flag", AppConstants.ONE.toString())
            .putExtra(
                "relationId",
                cardWrap?.vouchers?.get(position)?.relationId.toString()
            )
        startActivity(switchTo)
    }

}
