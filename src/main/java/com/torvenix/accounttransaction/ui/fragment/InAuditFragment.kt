/*
 * Lists InAuditBean listings in a paged, pull-to-refresh view and lets each row be opened, edited
 * again or cancelled with a chosen reason. The base page-load fragment gets its ids, adapter and
 * InAuditViewModel from the overrides. initView wires LoadSir and the two row buttons and asks the
 * view model for cancel reasons, which observe turns into a single-choice reasonAdapter. A cancel
 * tap stores the row's position and goodsId, then shows a bottom popup of reasons. Confirming
 * sends id and reason through cancelSale, and when the result arrives that row's auditStatus is
 * set to 4 and the row is redrawn.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.IWantSellActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.InAuditAdapter
import com.torvenix.accounttransaction.viewModel.InAuditViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.CancelTransactionPopBinding
import com.torvenix.pellanix.accounttransaction.databinding.FragmentInAuditBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.ReportShareBean
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.forum.adapter.commadapter.CommonAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.ViewHolder
import com.kingja.loadsir.core.LoadSir
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.bm.base.common.event.TransactionUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InAuditFragment : BasePageLoadFragment<InAuditBean, FragmentInAuditBinding>(),
    OnItemClickListener , OnItemChildClickListener {
    /**
     * The JvmName renames this delegated property's getter on the JVM so it does not clash with
     * the getViewModel override at the end of the class.
     */
    @get:JvmName("inAuditViewModelValue") private val viewModel: InAuditViewModel by viewModels()
    override fun getRefreshLayoutId() = R.id.refreshLayout
    override fun getRecyclerViewId() = R.id.recyclerView

    var inAuditAdapter: InAuditAdapter? = null
    var popupWindow : PopupWindow? = null
    /**
     * Row position and goodsId are captured on each child click and read later by the popup's
     * confirm handler, so a second tap before confirming replaces them; goodsId falls back to 0
     * when the row or its id is null.
     */
    var selectedPosition = 0
    var selectedGoodsId = 0
    /**
     * Built in observe once the reasons arrive; if the popup opens before then, its list gets a
     * null adapter and no reason is preselected.
     */
    var reasonAdapter: CommonAdapter<ReportShareBean>? = null
    /**
     * Content of the checked reason, set by a tap in the reason list or by the first-reason
     * preselection when the popup opens, and sent as "reason" on confirm.
     */
    var selectedReason : String ? = null

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        inAuditAdapter = InAuditAdapter()
        inAuditAdapter?.setOnItemClickListener(this)
        return inAuditAdapter
    }

    override fun getLayoutId() = R.layout.fragment_in_audit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, as lazyInit runs again once its view is made
        // again; unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** A rejected listing edited again (重新编辑) is back under review: the list is loaded again. */
    @Subscribe
    fun onTransactionUpdated(event: TransactionUpdatedEvent) {
        // With no threadMode on @Subscribe, EventBus calls this on the thread that posted the
        // event.
        refresh()
    }

    override fun initView() {
        LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            showLoadingView()
            refresh()
        }.also {
            loadService = it
        }
        // Only these two views inside a row report child clicks; onItemChildClick tells them apart
        // by view id.
        inAuditAdapter?.addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit)
        inAuditAdapter?.setOnItemChildClickListener(this)
        // Reasons are requested during view setup, ahead of any cancel tap, so the popup can list
        // them.
        viewModel.loadReasons()

    }


    override fun observe() {
        super.observe()
        // Bound to the fragment's own lifecycle, not its view's. A null or empty list, or an
        // activity that ActivityUtils.isInvalid rejects, leaves any earlier reasonAdapter in
        // place.
        viewModel.reasonList.observe(this) {
            if (it == null || it.isEmpty() || ActivityUtils.isInvalid(activity)) return@observe
            // The checkbox is reset from the bean's flag on every bind, so the selection lives in
            // the beans rather than in the views.
            reasonAdapter = object : CommonAdapter<ReportShareBean>(activity, R.layout.cancel_transaction_item, it) {
                override fun convert(holder: ViewHolder?, bean: ReportShareBean?, position: Int) {
                    holder?.setText(R.id.tv_reason, bean?.content)
                    val cbReport = holder?.getView(R.id.cb_report) as CheckBox?
                    cbReport?.isChecked = bean?.flag ?: false
                }
            }

            // Single choice: a tap clears every flag, sets only the tapped one, copies its content
            // into selectedReason and redraws the whole list. With three reasons and the first
            // checked, tapping pos 2 leaves only the third flagged.
            reasonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, pos: Int) {
                    // 清除所有选中状态
                    reasonAdapter?.datas?.forEach {
                        it.flag = false
                    }
                    // 设置当前点击项为选中
                    reasonAdapter?.apply {
                        datas[pos].flag = true
                        selectedReason = datas[pos].content
                        notifyDataSetChanged()
                    }
                }

                override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, pos: Int): Boolean {
                    // Returning false leaves long presses unconsumed.
                    return false
                }
            })
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedPosition = position
        selectedGoodsId = inAuditAdapter?.getItem(position)?.goodsId ?: 0

        // Re-edit sends goodsId as the string extra "id", which is null if the row or its id is
        // missing.
        if (view.id == R.id.tv_cancel_transaction) {
            baseBinding?.refreshLayout?.let { showCancelReasonPopup(it) }
        }else if(view.id == R.id.tv_re_edit){
            startActivity(
                Intent(activity, IWantSellActivity::class.java).putExtra("id", inAuditAdapter?.getItem(position)?.goodsId?.toString())
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = inAuditAdapter?.getItem(position)
        if (item != null) {
            // auditStatus 4 or 5 opens details with status "6", any other value with "3". The
            // cancel flow below sets auditStatus to 4, so a row just cancelled here opens with "6"
            // afterwards.
            if ((item.auditStatus == 4) || (item.auditStatus == 5)) {
                startActivity(
                    Intent(
                        baseActivity,
                        TransactionDetailsActivity::class.java
                    ).putExtra("id", item.goodsId.toString())
                        .putExtra("status", "6").putExtra("transactionIn", true)
                )
            } else {
                startActivity(
                    Intent(
                        baseActivity,
                        TransactionDetailsActivity::class.java
                    ).putExtra("id", item.goodsId.toString())
                        .putExtra("status", "3").putExtra("transactionIn", true)
                )
            }
        }
    }


    private fun showCancelReasonPopup(it: View) {
        // Every cancel tap inflates a new popup and replaces popupWindow, while the same
        // reasonAdapter is attached to each new list.
        val cancelBinding = CancelTransactionPopBinding.inflate(LayoutInflater.from(it.context), null, false)
        val contentView = cancelBinding.root
        // 1. 先测量PopupWindow的内容尺寸
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // 2. 获取测量后的宽高
        val popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight
        // The measured size only seeds the window; showPopupWindow then switches it to
        // MATCH_PARENT width and WRAP_CONTENT height.
        popupWindow = PopupWindow(contentView, popupWidth, popupHeight, false)

        val tvConfirm = cancelBinding.tvComplete
        val recyclerView = cancelBinding.recyclerView

        recyclerView.layoutManager = LinearLayoutManager(activity).apply {
            orientation = RecyclerView.VERTICAL
        }


        // Each opening resets the choice to the first reason, so a pick from an earlier popup is
        // not carried over. With no reasons, selectedReason keeps its previous value.
        reasonAdapter?.let {
            if (it.datas.size > 0) {
                it.datas.forEach { reason -> reason.flag = false }
                it.datas[0].flag = true
                selectedReason = it.datas[0].content
            }
        }
        recyclerView.adapter = reasonAdapter

        tvConfirm.setClickNoRepeat {
            // With an empty or null reason the handler returns before dismiss, so the popup stays
            // open.
            if (TextUtils.isEmpty(selectedReason)) {
                ToastUtils.showToast(
                    activity,
                    getString(R.string.please_select_cancel_reason)
                )
                return@setClickNoRepeat
            }

            // 关闭弹窗
            popupWindow?.dismiss()

            // 直接调用接口取消交易
            val params = CommonParams.create(context)
            params["id"] = selectedGoodsId
            params["reason"] = selectedReason ?: ""

            // A new observer is added to the returned LiveData on each confirm. It reads
            // selectedPosition when a value arrives, not when the request was sent, and marks that
            // row as 4 whatever the value carries.
            val result = viewModel.cancelSale(params, selectedPosition)

            result.observe(this@InAuditFragment) {
                inAuditAdapter?.let { adapter ->
                    val itemInAudit = adapter.getItem(selectedPosition)
                    itemInAudit?.auditStatus = 4
                }
                inAuditAdapter?.notifyItemChanged(selectedPosition)
            }
        }

        showPopupWindow(tvConfirm)
    }

    fun showPopupWindow(view: View?) {
        popupWindow?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.animationStyle = R.style.AnimBottom  // 从底部滑入动画

            // A background set together with isOutsideTouchable lets a touch outside the popup
            // dismiss it.
            it.setBackgroundDrawable(ColorDrawable())
            it.isOutsideTouchable = true
            it.isTouchable = true
            it.isFocusable = true
            it.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }
    // 获取ViewModel
    override fun getViewModel() = viewModel
}
