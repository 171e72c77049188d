/*
 * Shows the user's listings that are on sale in a paged, refreshable list, and lets the user
 * cancel a listing with a chosen reason or change its price through bottom popups. A tap on a row
 * button records selectedPosition and goodsId, then opens a popup. The popup's confirm hands a
 * parameter map to InSaleViewModel (pullOffShelves or modifyPrice), and the observers then patch
 * or remove the row at selectedPosition. Cancel reasons are fetched on lazy init and on reload,
 * and are wrapped in reportAdapter when the reports LiveData emits. EventBus registration happens
 * in lazyInit and ends in onDestroy, and any DataUpdateEvent reloads the list.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lib.base.common.event.DataUpdateEvent
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.PrefsCache
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogHelper
import app.prefs.NumberUtils
import app.prefs.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.InSaleAdapter
import com.torvenix.accounttransaction.viewModel.InSaleViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.CancelTransactionPopBinding
import com.torvenix.pellanix.accounttransaction.databinding.EditingPricePopBinding
import com.torvenix.pellanix.accounttransaction.databinding.FragmentInSaleBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.ReportShareBean
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.forum.adapter.commadapter.CommonAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.ViewHolder
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 在售
 */
class InSaleFragment : BasePageLoadFragment<InAuditBean, FragmentInSaleBinding>(), OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Set by createAdapter so that observers and click handlers can reach the list rows.
     */
    var inSaleAdapter: InSaleAdapter? = null // 适配器
    /**
     * Copied from the tapped row in onItemChildClick and sent as "id" by both the cancel request
     * and the price-change request; it is 0 when the row has no bean.
     */
    private var goodsId = 0 // 账号id
    /**
     * Raw text typed in the price box, in whole units. PriceInputConsumer writes it, the submit
     * handler checks it, and it is copied into the row once the server confirms, then cleared.
     */
    private var newPrice: String = "" // 新价格
    /**
     * Only one popup reference is kept, so opening either popup replaces it, and dismiss calls act
     * on the latest one.
     */
    private var popupWindow: PopupWindow? = null // 全局popup
    // reason_choose
    private var selectedReason: String? = null
    /**
     * Rebuilt each time the reports LiveData emits a non-empty list; while it is null, the cancel
     * popup's list has no adapter.
     */
    private var reportAdapter: CommonAdapter<ReportShareBean>? = null
    /**
     * Adapter position of the row whose button was last tapped. Both observers update or remove
     * this row, so it must still point at the same row when the server result arrives.
     */
    private var selectedPosition = 0 // 当前选择的位置
    /**
     * Price in cents: the typed value times 100, so "25" becomes 2500. This is the value
     * modifyPrice sends as "price".
     */
    private var editedPrice: Long = 0 // 记录用户分转换
    /**
     * A fraction, not a percent: a proportion of "5" gives 0.05. It is set per popup by
     * updateServiceChargeView and read by PriceInputConsumer.
     */
    private var serviceChargeRate: Double = 0.0 // 记录手续费比例

    private val inSaleViewModel: InSaleViewModel by viewModels()

    override fun getRecyclerViewId() = R.id.recyclerView
    override fun getRefreshLayoutId() = R.id.refreshLayout

    /**
     * Keeps a reference in inSaleAdapter and registers the cancel and re-edit buttons as
     * child-click views. Those go to onItemChildClick, while whole-row taps go to onItemClick.
     */
    override fun createAdapter() = InSaleAdapter().apply {
        inSaleAdapter = this.also {
            addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit)
            setOnItemClickListener(this@InSaleFragment)
            setOnItemChildClickListener(this@InSaleFragment)
        }
    }

    override fun getLayoutId() = R.layout.fragment_in_sale
    override fun getViewModel(): InSaleViewModel = inSaleViewModel

    /**
     * Registers the refresh layout with LoadSir so that a reload tap shows loading, refreshes the
     * page and refetches the reasons. Reasons are also requested once before the base init runs.
     */
    override fun lazyInit() {
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout, object : Callback.OnReloadListener {
            override fun onReload(v: View) {
                showLoadingView()
                refresh()
                getViewModel().fetchReasons()
            }
        })
        getViewModel().fetchReasons()
        super.lazyInit()
        EventBus.getDefault().register(this)

    }

    override fun observe() {
        super.observe()
        //修改价格结果
        getViewModel().priceModifiedResult.observe(this) {
            // 修改本地adapter数据
            inSaleAdapter?.let {
                // Patches only the local row's newPrice instead of reloading, using the position
                // saved when the edit button was tapped.
                val bean = it.getItem(selectedPosition) as InAuditBean?
                bean?.newPrice = newPrice
            }
            inSaleAdapter?.notifyItemChanged(selectedPosition)
            // After this, a submit with no new input fails the 6..10000 range check, because the
            // empty text parses to 0.
            newPrice = ""
            ToastUtils.show(getString(R.string.modify_success))
        }
        // 取消在售结果
        getViewModel().offShelvesResult.observe(this) {
            // 清除移除item
            inSaleAdapter?.let {
                // This is the adapter's backing list, so removing from it changes the rows the
                // adapter shows.
                val data: MutableList<InAuditBean> =
                    it.data
                // With more than one row, the cancelled row is removed locally. When it is the
                // last row, a refresh reloads the page from the server instead.
                data.let { rows ->
                    if (rows.size > 1) {
                        // 如果数据列表中有多个项目，从列表中移除选定的位置的项目
                        rows.removeAt(selectedPosition)
                        // 通知适配器数据集已更改，需要重新绘制列表
                        inSaleAdapter?.notifyDataSetChanged()
                    } else {
                        // 如果数据列表中只有一个项目，刷新以加载新数据
                        refresh()
                    }
                    // Shown in both branches, but only when inSaleAdapter is non-null.
                    ToastUtils.show("取消成功")
                }
            }
        }

        // A null or empty list leaves reportAdapter as it was, which may be null or the previous
        // adapter.
        getViewModel().reports.observe(this) {
            it?.let {
                if (it.isNotEmpty()) {
                    reportAdapter =
                        object : CommonAdapter<ReportShareBean>(activity, R.layout.cancel_transaction_item, it) {
                            override fun convert(holder: ViewHolder, transactionBean: ReportShareBean, i: Int) {
                                // 设在数据
                                holder.setText(R.id.tv_reason, transactionBean.content)
                                // The checkbox only mirrors the bean's flag; single selection is
                                // kept by the click listener below.
                                val imageView: CheckBox = holder.getView(R.id.cb_report)
                                imageView.isChecked = transactionBean.flag
                            }
                        }
                    reportAdapter?.let { adapter ->
                        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                            // 重写 onItemClick 方法
                            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, i: Int) {
                                // 将所有数据的 flag 设置为 false
                                for (bean in adapter.datas) {
                                    // Every flag is cleared before the tapped one is set, so only
                                    // one reason is checked, and selectedReason follows that row.
                                    bean.flag = false
                                }
                                // 将当前点击的 item 的 flag 设置为 true
                                adapter.datas[i].flag = true
                                selectedReason = adapter.datas[i].content
                                adapter.notifyDataSetChanged()
                            }

                            // 重写 onItemLongClick 方法
                            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, i: Int): Boolean {
                                // Returning false leaves long presses unconsumed.
                                return false
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in lazyInit.
        EventBus.getDefault().unregister(this)
    }

    // 编辑按钮点击事件
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 拿到对应的序号
        selectedPosition = position

        // Read from inSaleAdapter; goodsId falls back to 0 if the adapter or the row is missing.
        val bean: InAuditBean?
        inSaleAdapter.let {
            bean = it?.getItem(position) as InAuditBean?
            goodsId = bean?.goodsId ?: 0
        }

        // Both popups are passed the refresh layout, and nothing opens if the binding is gone.
        when (view.id) {
            // 取消在售
            R.id.tv_cancel_transaction -> baseBinding?.refreshLayout?.let { showCancelPopup(it) }
            R.id.tv_re_edit ->// 展示编辑价格的弹窗
            {
                // 传递手续费
                baseBinding?.refreshLayout?.let {
                    // Passes the row's serviceChargeProportion as text, or "" when it is missing.
                    showEditPricePopup(
                        it,
                        inSaleAdapter?.getItem(position)?.serviceChargeProportion ?: ""
                    )
                }

            }
        }
    }

    // item点击事件
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the details screen with status "2", the goodsId as a string and transactionIn set
        // to true.
        inSaleAdapter?.getItem(position)?.let {
            startActivity(
                Intent(activity, TransactionDetailsActivity::class.java).putExtra("status", "2")
                    .putExtra("id", it.goodsId.toString()).putExtra("transactionIn", true)
            )
        }
    }

    /**
     * Any DataUpdateEvent reloads the list through the view model; the event's content is ignored
     * and may be null.
     */
    @Subscribe
    fun updateData(event: DataUpdateEvent?) {
        getViewModel().load()
    }


    // 显示取消在售的弹窗
    private fun showCancelPopup(view: View) {
        // Inflated without a parent and measured unspecified so the PopupWindow can be created at
        // the content's natural size. showPopupAtBottom later widens it to match the parent.
        val binding = CancelTransactionPopBinding.inflate(LayoutInflater.from(view.context), null, false)
        val contentView = binding.root
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popupWindow = PopupWindow(contentView, contentView.measuredWidth, contentView.measuredHeight, false)
        val btnConfirm = binding.tvComplete
        val reportRecycler = binding.recyclerView
        reportRecycler.layoutManager = LinearLayoutManager(activity).apply {
            orientation = RecyclerView.VERTICAL
        }
        // On each open, the first reason is preselected and every other reason is cleared. If
        // reportAdapter is null or empty, selectedReason keeps its earlier value.
        reportAdapter?.let { adapter ->
            if (adapter.datas.size > 0) {
                for (bean in adapter.datas) {
                    bean.flag = false
                }
                adapter.datas[0].flag = true
                selectedReason = adapter.datas[0].content
            }
        }
        reportRecycler.adapter = reportAdapter
        btnConfirm.setClickNoRepeat {
            // When no reason was ever chosen, selectedReason is null, so a prompt is shown instead
            // of sending the request.
            if (TextUtils.isEmpty(selectedReason)) {
                ToastUtils.show(getString(R.string.please_select_cancel_reason))
            } else {
                popupWindow?.dismiss()
                // The request carries fixed platformId, productId and terminal values, the device
                // statistics number, the listing id and the reason.
                val paramsMap: MutableMap<String, Any> = HashMap()
                paramsMap["platformId"] = 1
                paramsMap["productId"] = 4
                paramsMap["statisticsNo"] = AppInfoUtils2.getStatisticsNo(context)
                paramsMap["terminal"] = "android"
                paramsMap["id"] = goodsId
                paramsMap["reason"] = selectedReason ?: ""
                getViewModel().pullOffShelves(paramsMap)
            }
        }
        // showAtLocation uses the view only for its window; the position comes from the bottom
        // gravity.
        showPopupAtBottom(btnConfirm)
    }

    /**
     * Opens the price editor for the row at selectedPosition. The fee label and rate are set up
     * first, then every change to etPrice is handed to PriceInputConsumer on the main thread.
     * Submit checks the range and asks for confirmation before modifyPrice is called.
     */
    private fun showEditPricePopup(view: View, serviceChargeProportion: String) {
        // 1. 加载布局文件
        val binding = EditingPricePopBinding.inflate(
            LayoutInflater.from(view.context), null, false
        )
        val contentView = binding.root
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popupWindow = PopupWindow(contentView, contentView.measuredWidth, contentView.measuredHeight, false)
        val serviceCharge = binding.tvServiceCharge
        // tvWaitingTime gets the wait-time text. updateServiceChargeView must run before input is
        // observed, because it sets the serviceChargeRate that the consumer reads on each change.
        val customPrice = binding.tvWaitingTime
        // 3. 更新手续费和等待时间显示
        updateServiceChargeView(serviceChargeProportion, serviceCharge, customPrice)
        // 4. 设置输入框监听器
        RxTextView.textChanges(binding.etPrice).debounce(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                PriceInputConsumer(binding, this@InSaleFragment, serviceChargeProportion)
            )
        // 5. 设置取消按钮的点击事件
        binding.btnEditInput.setClickNoRepeat { popupWindow?.dismiss() }
        // 6. 设置确认按钮的点击事件
        binding.btnSubmit.setClickNoRepeat(1000) {
            // newPrice is parsed as a whole number, and empty text gives 0. For example, "5" or
            // "10001" shows the limit toast and keeps the popup open.
            val price = NumberUtils.toLong(newPrice, 0L)
            if (price < 6 || price > 10000) {
                ToastUtils.show(getString(R.string.price_limit_6_10000))
                return@setClickNoRepeat
            }
            // The popup closes before the confirmation dialog opens.
            popupWindow?.dismiss()
            if (!TextUtils.isEmpty(newPrice)) {
                // The reminder text uses the cached "modify_price_time_limit", or "10" if it is
                // unset, together with the new price.
                val modifyPriceTimeLimit = PrefsCache.getString("modify_price_time_limit")
                val reminder = if (!TextUtils.isEmpty(modifyPriceTimeLimit)) {
                    getString(R.string.price_edit_reminder, modifyPriceTimeLimit, newPrice)
                } else {
                    getString(R.string.price_edit_reminder, "10", newPrice)
                }
                // 弹框询问
                activity?.let {
                    DialogHelper.createDialog(
                        it,
                        getString(R.string.sale_price_edit_reminder),
                        reminder,
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        object : CommonDialog.OnDialogClickListener {
                            override fun onViewClick(dialog: CommonDialog?, which: Int) {
                                when (which) {
                                    // Only a which value of 3 sends the request; any other value
                                    // does nothing here.
                                    3 -> {
                                        // Public params plus the listing id and editedPrice in
                                        // cents; for example, typed "25" sends 2500.
                                        val paramsMap = CommonParams.getPublicParams(it)
                                        paramsMap["id"] = goodsId
                                        paramsMap["price"] = editedPrice
                                        getViewModel().modifyPrice(paramsMap)
                                    }
                                }
                            }
                        }
                    ).show()
                }
            }
        }
        // 7. 显示弹窗
        showPopupAtBottom(binding.layoutContent)
    }

    //记录用户输入的分转换
    // 8. 定义输入框输入变化的消费者
    class PriceInputConsumer(
        private val binding: EditingPricePopBinding,
        private val fragment: InSaleFragment,
        private val serviceChargeProportion: String
    ) : Consumer<CharSequence> {
        /**
         * Shows the seller's take for the typed amount. With a rate of 0 the take equals the
         * input. Otherwise fee = input × rate, truncated to an int, and if that fee is below
         * UserManager's minimum the minimum is subtracted instead. Example with rate 0.05 and
         * minimum 1: input 10 gives fee 0, which is below 1, so 9 is shown; input 100 gives fee 5,
         * so 95 is shown.
         */
        override fun accept(charSequence: CharSequence) {
            val priceEditText = charSequence.toString()
            // Used only for the display; text that cannot be parsed counts as 0 here.
            val intOnText = NumberUtils.toInt(priceEditText, 0)
            if (!TextUtils.isEmpty(priceEditText)) {
                if (fragment.serviceChargeRate == 0.0) {
                    binding.tvActualPrice.text = intOnText.toString()
                } else {
                    val serviceCharge = (intOnText * fragment.serviceChargeRate).toInt()
                    // 手续费不足最低手续费时按最低手续费扣除
                    val minServiceCharge = UserManager.getInstance()?.getMinServiceCharge() ?: 0
                    if (serviceCharge < minServiceCharge) {
                        val minPrice = intOnText - (UserManager.getInstance()?.getMinServiceCharge() ?: 0)
                        binding.tvActualPrice.text = minPrice.toString()
                    } else {
                        val price = intOnText - serviceCharge
                        binding.tvActualPrice.text = price.toString()
                    }
                }
                // newPrice keeps the raw text, while editedPrice holds the value in cents.
                fragment.newPrice = priceEditText
                // 上传参数用
                fragment.editedPrice = priceEditText.toLong() * 100
            } else {
                // Clearing the box resets both values, so a submit without input fails the range
                // check.
                binding.tvActualPrice.text = ""
                fragment.newPrice = ""
                fragment.editedPrice = 0
            }
        }
    }

    /**
     * The proportion is read as an integer percent; for example, "8" gives a rate of 0.08 and the
     * label "(手续费8%)". The wait-time line shows the cached limit, or 10 when nothing is cached.
     */
    @SuppressLint("StringFormatMatches", "SetTextI18n")
    private fun updateServiceChargeView(serviceCharge: String, serviceChargeView: TextView, priceLimitView: TextView) {
        // serviceChargeRate is set from the proportion when it parses to a non-zero int.
        // Otherwise the field is reset to 0.
        if (NumberUtils.toInt(serviceCharge, 0) != 0) {
            val newServiceCharge = NumberUtils.toInt(serviceCharge, 0)
            serviceChargeRate = newServiceCharge.toDouble() * 1.0 / 100.0
            if (newServiceCharge == 0) {
                serviceChargeView.text = getString(R.string.no_service_charge)
            } else {
                serviceChargeView.text = "(手续费$serviceCharge%)"
            }
        } else {
            serviceChargeRate = 0.0
            serviceChargeView.text = getString(R.string.no_service_charge)
        }
        val modifyPriceTimeLimit = PrefsCache.getString("modify_price_time_limit")
        if (!TextUtils.isEmpty(modifyPriceTimeLimit)) {
            priceLimitView.text = getString(R.string.waiting_time, modifyPriceTimeLimit)
        } else {
            priceLimitView.text = getString(R.string.waiting_time, 10)
        }
    }

    // ---- Utils
    private fun showPopupAtBottom(view: View) {
        // Full width with wrap-content height, slid in from the bottom. The background drawable
        // together with outside-touchable lets a tap outside close it. Focusable lets the price
        // field take keyboard input.
        popupWindow?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.animationStyle = R.style.AnimBottom
            it.setBackgroundDrawable(ColorDrawable())
            it.isOutsideTouchable = true
            it.isTouchable = true
            it.isFocusable = true
            it.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }
}
