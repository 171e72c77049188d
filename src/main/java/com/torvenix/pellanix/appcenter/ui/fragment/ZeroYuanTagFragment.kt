/*
 * Shows a paged list of apps for one tag, where each row carries vouchers the user can claim. The
 * tag id arrives through the fragment arguments and is handed to the view model, while the base
 * page-load fragment is given the recycler and refresh layout ids. Tapping a voucher stores which
 * row and voucher were tapped, asks the view model to claim it and tracks an event. When the view
 * model's message says "success", the voucher is marked received in the data and its on-screen
 * coupon is repainted in place; any other message is shown as a toast.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ZeroYuanTagAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.ZeroYuanTagVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import java.math.BigDecimal

class ZeroYuanTagFragment : BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanListBinding>() {

    private var tagAdapter: ZeroYuanTagAdapter? = null
    /**
     * Row, voucher index and voucher of the latest tap. The message observer reads these, so a
     * second tap before the first answer arrives points the update at the newer coupon.
     */
    private var adapterPosition = 0
    private var voucherPosition = 0
    private var selectedVoucher: AppVoucherEntity? = null

    /**
     * Tag id read from the arguments in lazyInit; 0 when none was supplied.
     */
    private var dataId: Int? = 0

    private val zeroYuanTagVM: ZeroYuanTagVM by viewModels()

    companion object {
        fun newInstance(tagId: Int): ZeroYuanTagFragment {
            val fragment = ZeroYuanTagFragment()
            val bundle = Bundle()
            // Stored under "data_id", the key lazyInit reads back.
            bundle.putInt("data_id", tagId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }


    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The listener is attached only if tagAdapter already exists. If it is still null here,
        // null is returned and taps are not handled.
        tagAdapter?.setOnVoucherClickListener(object : ZeroYuanTagAdapter.OnVoucherClickListener {
            override fun onVoucherClick(position: Int, index: Int, voucher: AppVoucherEntity?) {
                val params = CommonParams.Companion.getPublicParams(context)
                adapterPosition = position
                voucherPosition = index
                selectedVoucher = voucher
                params["adapterPosition"] = position
                params["voucherPosition"] = index
                // A missing voucher is sent with id 0.
                params["id"] = voucher?.id ?: 0
                getViewModel().receiveVouchers(voucher, params)

                // The tapped row's app name becomes the event label, or an empty string when the
                // row or app is missing.
                val item = createLayoutManager()?.getItem(position)
                context?.let { EventReporter.tracker.trackEvent(it, getString(R.string.received_have_fun), item?.app?.name ?: "") }
            }
        })
        return tagAdapter
    }

    /**
     * Returns the same adapter held in tagAdapter.
     */
    fun createLayoutManager(): ZeroYuanTagAdapter? {
        return tagAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_zero_yuan_list
    }

    override fun lazyInit() {
        tagAdapter = ZeroYuanTagAdapter(null)

        // Wraps the refresh layout; a reload shows the loading view and refreshes the list.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout, object : Callback.OnReloadListener {
            override fun onReload(v: View?) {
                showLoadingView()
                refresh()
            }
        })

        dataId = arguments?.getInt("data_id", 0)
        getViewModel().dataId = dataId ?: 0
        // Bound to this fragment's lifecycle, so results stop arriving once it is destroyed.
        getViewModel().message.observe(this, Observer { result ->
            if (TextUtils.equals(result, "success")) {
                var progress = 0
                val item = createLayoutManager()?.getItem(adapterPosition)
                // The index is bounds-checked so a changed voucher list cannot throw.
                if (item?.vouchers != null && voucherPosition < (item.vouchers?.size ?: 0)) {
                    item.vouchers?.get(voucherPosition)?.receiveStatus = 1
                }
                // When the row's view is not available the cast yields null, and only the data is
                // updated.
                val layout = createLayoutManager()?.getViewByPosition(adapterPosition, R.id.ll_coupon_container) as? LinearLayout
                if (layout != null && voucherPosition < layout.childCount) {
                    val couponLayout = layout.getChildAt(voucherPosition)
                    context?.let {
                        couponLayout.background = ContextCompat.getDrawable(it, R.drawable.bg_zero_yuan_coupon_gray)
                    }
                    val receiveButton = couponLayout.findViewById<TextView>(R.id.btn_coupon_receive)
                    receiveButton?.text = getString(R.string.one_received)
                    receiveButton?.setTextColor(resources.getColor(R.color.color_909090))
                    // Progress is computed only when more than one voucher remained and the total
                    // is not zero; otherwise it shows 0%.
                    if ((selectedVoucher?.remainNum ?: 0) > 1 && (selectedVoucher == null || selectedVoucher?.totalNum != 0)) {
                        val remainNum = selectedVoucher?.remainNum?.toLong() ?: 0
                        // One is subtracted for the voucher just claimed. With remainNum 5 and
                        // totalNum 20 this gives 4/20 = 0.20, so 20%. With remainNum 2 and
                        // totalNum 300, 0.0033 rounds down to 0.00 and is raised to 0.01, so 1%.
                        val divide = BigDecimal.valueOf(remainNum).subtract(BigDecimal.valueOf(1))
                                .divide(BigDecimal.valueOf((selectedVoucher?.totalNum ?: 0).toLong()), 2, BigDecimal.ROUND_DOWN)
                        progress = BigDecimal.valueOf(divide.toDouble().coerceAtLeast(0.01))
                                .multiply(BigDecimal.valueOf(100)).toInt()
                    }
                    val percentTv = couponLayout.findViewById<TextView>(R.id.tv_coupon_percent)
                    val progressBar = couponLayout.findViewById<ProgressBar>(R.id.progress_bar)
                    percentTv?.text = "${progress}%"
                    progressBar?.progress = progress
                }
            } else {
                // The message text itself is shown to the user.
                ToastUtils.showToast(context, result)
            }
        })
        // Runs last, after the adapter, load service and view-model id are in place.
        super.lazyInit()
    }

    /**
     * lazyInit replaces any adapter set here with a new one.
     */
    fun setAdapter(adapter: ZeroYuanTagAdapter?) {
        this.tagAdapter = adapter
    }


    override fun getViewModel(): ZeroYuanTagVM {
        return zeroYuanTagVM
    }
}
