/*
 * Shows the payment channels for a gift-bag purchase and follows the order through to success or
 * failure. The amount, price text and gift bag id come from the intent extras. loadData asks
 * GiftOrderVM for channels, and observe fills the adapter with them. Tapping a channel asks the
 * view model for an order and marks the screen as awaiting the user's return. On a later resume, a
 * prompt opens one of two dialogs and starts a delayed order query. The view model's success and
 * error results then close the screen or show failure, and this class only reads the shared
 * tradeNo and orderNo.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ActivitySecurePaymentBinding
import com.torvenix.pellanix.appcenter.vm.GiftOrderVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.adapter.PaymentPageAdapter
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.utils.JokePromptDialog
import com.torvenix.plugin.pay.utils.LightProgressDialog
import app.common.util.AppInfoUtils
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.core.base.common.util.MD5Util
import app.common.util.ToastUtils
import app.dialog.TimerDialog
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.core.env.Provider
import app.constants.AppConstants
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

@Route(path = "/appCenter/SecurePaymentActivity")
class SecurePaymentActivity : BmBaseActivity<ActivitySecurePaymentBinding>() {
    /**
     * These companion fields are shared by every instance in the process. orderNo gates the return
     * prompt and is passed to each query. tradeNo is sent in the success event.
     */
    companion object {
        var tradeNo:String? = null
        var orderNo:String? = null
    }
    override fun getLayoutId(): Int = R.layout.activity_secure_payment
    override fun getClassName(): String = getString(R.string.secure_payment)
    private var paymentAdapter: PaymentPageAdapter? = null
    private val viewModel by viewModels<GiftOrderVM>()
    private var amount = 0L
    private var priceStr: String? = null
    private var giftBagId = 0

    override fun initView() {
        initActionBar()
        intent.extras?.run {
            // A missing extra leaves amount at 0 and giftBagId at 0.
            amount = getLong("amount",0L)
            priceStr = getString("priceStr")
            giftBagId = getInt("giftBagId",0)
        }
        // When priceStr is null or empty, the label keeps the text from the layout.
        if (!TextUtils.isEmpty(priceStr)) binding?.giftDeductive?.text = priceStr
        initAdapter()
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@SecurePaymentActivity)
            adapter = paymentAdapter
        }
    }

    override fun loadData() {
        val appId = Provider.getProperty("TAURUS_APP_ID")
        // getSign runs before its own put, so the sign covers a map holding only appId.
        viewModel.getChannel(HashMap<String, String>().apply { put("appId",appId);put("sign",MD5Util.getSign(this))})
    }

    override fun observe() {
        viewModel.payChannel.observe(this){
            // A null payload or null content leaves the current list as it is.
            it?.takeIf { data -> data.content != null }?.let { paramsList ->
                paymentAdapter?.setNewInstance(paramsList.content)
            }
        }

        viewModel.paySuccess.observe(this){
            // Either dialog may be showing, depending on which prompt button was pressed, so both
            // are dismissed.
            loadingDialog?.dismiss()
            loadingDialog2?.dismiss()
            EventBus.getDefault().post(VipGiftBuySuccessEvent(tradeNo))
            finish()
        }

        viewModel.errorMessage.observe(this){
            // While the countdown dialog exists and its number is above COUNTDOWN_THRESHOLD, an
            // error schedules another query instead of failing. Text that does not parse counts as
            // COUNTDOWN_DEFAULT.
            if (loadingDialog != null && NumberUtils.toInt(loadingDialog?.numberView?.text.toString(), AppConstants.COUNTDOWN_DEFAULT) > AppConstants.COUNTDOWN_THRESHOLD) {
                queryOrder()
                return@observe
            }
            // Setting the field to null makes the next showLoadingDialog build a new dialog.
            loadingDialog?.run {
                ToastUtils.showToast(this@SecurePaymentActivity,"交易失败，如有疑问，请联系客服")
                dismiss()
                loadingDialog = null
            }
            loadingDialog2?.run {
                // The progress-dialog path shows the error text from the view model itself.
                ToastUtils.showToast(this@SecurePaymentActivity,it)
                dismiss()
                loadingDialog2 = null
            }
        }
    }

    private var awaitingReturn = false
    private var resumeCount = 0
    private var promptDialog: JokePromptDialog? = null
    override fun onResume() {
        super.onResume()
        // The first resume is counted too, so the check below skips the screen's first appearance.
        resumeCount ++
        // 从支付页返回后确认支付状态
        if (resumeCount > 1 && awaitingReturn && !TextUtils.isEmpty(orderNo)) {
            // Both buttons start a query. "Paid" shows the countdown dialog, which allows error
            // retries above. The other button shows the plain progress dialog.
            promptDialog = JokePromptDialog.with(this)
                .setContent("请确认本次交易支付状态!")
                .setRightButtonText("已支付").setLeftButtonText("我没有支付")
                .setOnclick(object : JokePromptDialog.OnClickListener{
                    override fun onRightClick(dialog: JokePromptDialog, v: View) {
                        showLoadingDialog()
                        queryOrder()
                        dialog.dismiss()
                    }

                    override fun onLiftClick(dialog: JokePromptDialog, v: View) {
                        showProgressDialog2()
                        queryOrder()
                        dialog.dismiss()
                    }
                })
            promptDialog?.show()
            // Cleared here, so each channel tap produces at most one prompt.
            awaitingReturn = false
        }
    }

    private var loadingDialog: TimerDialog? = null
    private var loadingDialog2: AlertDialog? = null
    private fun showLoadingDialog() {
        // A hidden dialog is shown again. If none exists or one is already showing, a new
        // non-cancellable dialog replaces the reference.
        if (loadingDialog != null && !loadingDialog?.isShowing!!) {
            loadingDialog?.show()
        } else {
            loadingDialog = TimerDialog(this)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()
        }
    }


    private fun showProgressDialog2() {
        if (loadingDialog2 != null && !loadingDialog2!!.isShowing) {
            loadingDialog2?.show()
        } else {
            loadingDialog2 =
                LightProgressDialog.create(this, "正在查询交易状态,请稍后...")
            loadingDialog2?.setCanceledOnTouchOutside(false)
            loadingDialog2?.setCancelable(false)
            loadingDialog2?.show()
        }
    }

    private var lastClickTime: Long = 0
    private fun checkDoubleClick(): Boolean {
        // Ignored taps do not move lastClickTime, so the 2000 ms window runs from the last
        // accepted tap. For example, an accepted tap at 9,000 ms followed by one at 10,500 ms
        // gives 1,500, and the second tap is ignored.
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis()
            return false
        }
        return true
    }

    private fun initActionBar() {
        binding?.actionBar?.run {
            setMiddleTitle("安全支付", "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                EventReporter.tracker.trackEvent(this@SecurePaymentActivity, "安全支付", "返回")
                finish()
            }
        }
    }

    private fun initAdapter() {
        paymentAdapter = PaymentPageAdapter(null)
        paymentAdapter?.setOnItemClickListener { adapter, _, position ->
            if (checkDoubleClick()) return@setOnItemClickListener
            // Set before the order request, so coming back from the payment page triggers the
            // prompt in onResume.
            awaitingReturn = true
            val stringHashMap = CommonParams.Companion.getPublicParams(this).apply {
                put("amount", amount)
                put("giftBagId", giftBagId)
                // For example, version name 1.2 and code 5 give "PELLANIX_1.2_5".
                put(
                    "versionName",
                    "PELLANIX_" + AppInfoUtils2.getVersionName(this@SecurePaymentActivity) + "_" + AppInfoUtils2.getVersionCode(
                        this@SecurePaymentActivity
                    )
                )
                // Unlike the params above, this value is a fixed string, not read from the device.
                put("platformSource", "2")
                put("packageName", AppInfoUtils.Companion.getPackageName(this@SecurePaymentActivity))
            }
            adapter.run {
                // An item that is not a PayChannelBean casts to null and sends no order request.
                val bean = getItem(position) as? JokePayChannelBean.PayChannelBean
                val stringHashMap2 = Bundle()
                // With no logged-in user, the safe call yields null, and toString turns it into
                // the text "null".
                stringHashMap2.putString("userId", UserManager.Companion.getUser()?.userId.toString())
                stringHashMap2.putString("productName", priceStr + "个八门币")
                bean?.let {
                    viewModel.getGiftOrderNo(stringHashMap2,stringHashMap,bean,this@SecurePaymentActivity)
                }
            }
        }
    }

    private val queryDisposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    private fun queryOrder() {
        // The timer emits once after 3 seconds. observeOn switches to the main thread, so
        // viewModel.queryOrder runs there. Each call adds another pending query.
        queryDisposables.add(Flowable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe {
                viewModel.queryOrder(orderNo)
            })
    }

    override fun onDestroy() {
        // Clearing first cancels timers that have not fired, so no query starts after the screen
        // is destroyed.
        queryDisposables.clear()
        super.onDestroy()
    }
}
