/*
 * Shows the user's usable cards and vouchers in two lists, both driven by CouponPackageVM.
 * lazyInit registers for EventBus, prepares both adapters and a LoadSir status page, then requests
 * the first page. observe() fills both lists from cardWrapData, or shows a timeout or error page
 * when the result is null. A HeKaSuccessEvent runs the same request again. Item clicks open detail
 * screens, taking ids from the cached cardWrapBean by adapter position.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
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
import com.torvenix.pellanix.usercenter.databinding.FragmentCanUsedBinding
import com.torvenix.pellanix.usercenter.event.HeKaSuccessEvent
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.util.CommonParams
import app.core.common.base.config.DataBindingConfig
import app.constants.AppConstants
import app.common.base.utils.page.EmptyPageHelper
import app.shared.base.binding.BindingKeys
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 可使用栏目
 */
class BmCanUsedFragment: LazyVmFragment<FragmentCanUsedBinding>(), OnItemChildClickListener, OnItemClickListener {

    private var cardAdapter: BmBeanCardAdapter? = null
    private var couponAdapter: CashCouponAdapter? = null
    private var loadService: LoadService<*>? = null
    /**
     * Holds the last non-null result from observe. The click handlers index into its lists by
     * adapter position, so it must stay in step with what the adapters were given.
     */
    private var cardWrapBean: CardWrapBean? = null
    private val viewModelLazy = viewModels<CouponPackageVM>()

    val couponViewModel: CouponPackageVM
        get() = viewModelLazy.value

    /**
     * Always asks for the first page of 10 items with flag "1". The result is not returned here;
     * it arrives later through cardWrapData in observe.
     */
    private fun request() {
        val map = CommonParams.getPublicParams(context)
        map["pageNum"] = AppConstants.FIRST_PAGE.toString()
        map["pageSize"] = 10.toString()
        map["flag"] = "1"
        couponViewModel.loadCardVoucher(map)

    }
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), couponViewModel)
        config.addVariable(BindingKeys.VIEW_MODEL, couponViewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_can_used
    }

    /**
     * Because the subscription is sticky, an event posted before registration is delivered as soon
     * as lazyInit registers. That adds a request on top of the one at the end of lazyInit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    fun heKaEvent(eventBus: HeKaSuccessEvent) {
        request()
    }

    override fun lazyInit() {
        // Registering the same subscriber twice makes EventBus throw, so this check keeps a
        // repeated lazyInit safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The adapters are built here but only attached to their RecyclerViews in observe, once
        // data has arrived.
        baseBinding?.cardRecycler?.let {
            cardAdapter = BmBeanCardAdapter(null, AppConstants.ZERO, true)
            // Both ids are routed to onItemChildClick, but that method acts only on linear_card.
            cardAdapter?.addChildClickViewIds(R.id.linear_card, R.id.check_box)
            cardAdapter?.setOnItemChildClickListener(this)
            it.layoutManager = LinearLayoutManager(context)
        }
        baseBinding?.voucherRecycler?.let {
            couponAdapter = CashCouponAdapter(null, AppConstants.ZERO)
            couponAdapter?.setOnItemClickListener(this)
            it.layoutManager = LinearLayoutManager(context)
        }
        //注册加载状态页，重试时重新请求
        if (loadService == null) {
            loadService = LoadSir.getDefault().register(baseBinding?.loadContainer) {
                loadService?.showCallback(LoadingCallback::class.java)
                request()
            }
        }
        loadService?.showCallback(LoadingCallback::class.java)
        couponViewModel.flag.value = "1"
        couponViewModel.status.value = true
        request()
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        // A null bean is treated as a failed load. With no network the timeout page is shown;
        // otherwise the error page is shown.
        couponViewModel.cardWrapData.observe(this) { bean ->
            bean?.let {
                loadService?.showSuccess()
                cardWrapBean = it
                baseBinding?.cardMoreText?.text = "查看全部(${it.bmbCardTotal})"
                // Each section is hidden only when its own total is zero. For example,
                // bmbCardTotal 0 with voucherTotal 3 hides the card block and keeps the voucher
                // block visible.
                baseBinding?.cardLayout?.visibility = if (it.bmbCardTotal == AppConstants.ZERO) View.GONE else View.VISIBLE
                cardAdapter?.setList(it.bmbCards)
                baseBinding?.cardRecycler?.adapter = cardAdapter
                baseBinding?.voucherMoreText?.text = "查看全部(${it.voucherTotal})"
                baseBinding?.voucherLayout?.visibility = if (it.voucherTotal == AppConstants.ZERO) View.GONE else View.VISIBLE
                couponAdapter?.setList(it.vouchers)
                baseBinding?.voucherRecycler?.adapter = couponAdapter

                // A null list makes its size check compare null with zero, which is false. So the
                // empty page appears only when both lists are present and empty.
                if (it.bmbCards?.size == AppConstants.ZERO && it.vouchers?.size == AppConstants.ZERO) {
                    EmptyPageHelper.showEmptyPage(loadService, getString(R.string.empty_record), R.drawable.no_data_page)
                }
            } ?: let {
                when{
                    !BmNetWorkUtils.isNetworkAvailable() -> {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    }
                    else -> {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration done in lazyInit.
        EventBus.getDefault().unregister(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id){
            R.id.linear_card -> {
                // position is used directly as an index into cardWrapBean.bmbCards. If no bean has
                // loaded yet, relationId is passed as null.
                startActivity(Intent(context, BmCardDetailsActivity::class.java)
                    .putExtra("relationId", cardWrapBean?.bmbCards?.get(position)?.relationId))
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // toString on a nullable id yields the text "null" when the bean or field is missing. The
        // flag extra reuses FIRST_PAGE as a string.
        startActivity(Intent(context, VoucherDetailsActivity::class.java)
            .putExtra("id", cardWrapBean?.vouchers?.get(position)?.id.toString())
            .putExtra("flag", AppConstants.FIRST_PAGE.toString())
            .putExtra("relationId", cardWrapBean?.vouchers?.get(position)?.relationId.toString())
        )
    }
}
