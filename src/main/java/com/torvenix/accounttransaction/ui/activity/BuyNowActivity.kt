/*
 * Lets the user buy one goods item described by the launching Intent, either directly after a
 * confirm dialog or by paying through a channel chosen in the payment list. Both paths first call
 * checkGoodsStatus, and the goodsDetails observer continues only when the server price, once
 * formatted, still matches the price passed in. The payment path creates a signed pay order, keeps
 * its order numbers in companion statics and hands off to JokePayImpl. When the user comes back,
 * onResume asks whether they paid and starts timed order queries. A status-1 payResult for a
 * submitted order then calls buyGoods, and an applyResult with an order number opens
 * TransactionDetailsActivity and finishes this screen.
 */
package com.torvenix.accounttransaction.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.ui.rvadapter.AtPaymentPageAdapter
import com.torvenix.accounttransaction.viewModel.BuyNowViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityBuyNowBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.eventbus.transaction.RechargeSuccessBus
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayResultBean
import com.torvenix.plugin.pay.ui.present.JokePayImpl
import com.torvenix.plugin.pay.ui.view.JokePayView
import com.torvenix.plugin.pay.utils.JokePromptDialog
import com.torvenix.plugin.pay.utils.LightProgressDialog
import app.core.base.binding.BindingVariables
import app.core.common.base.config.DataBindingConfig
import app.core.base.common.constant.UrlConstants
import app.common.event.RefreshEvent
import app.common.util.AppInfoUtils
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.ImageHelper
import app.core.base.common.util.MD5Util
import app.common.util.PriceFormatter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.BuyTemplateDialog
import app.dialog.CommonDialog
import app.dialog.DialogHelper
import app.dialog.TimerDialog
import app.common.text.format.TextFormatter
import app.prefs.UserManager
import app.core.env.Provider
import lib.core.event.CloseActivityEvent
import app.bm.trade.ui.dialog.LoadingDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 购买页面
 */
class BuyNowActivity : BmBaseActivity<ActivityBuyNowBinding>(), JokePayView {
    private val viewModel:BuyNowViewModel by viewModels()
    //商品页面传递过来的参数
    private var iconUrl : String? = null
    private var goodsName:String? = null
    private var goodsTitle:String? = null
    private var selectedChannel: JokePayChannelBean.PayChannelBean? = null //当前选择的支付方式
    /**
     * The buy button sets this to true and a payment item click sets it to false. The goodsDetails
     * observer reads it to choose between the confirm dialog and startPayment.
     */
    private var needConfirm: Boolean = false
    private var paymentAdapter: AtPaymentPageAdapter? = null
    /**
     * Becomes true only on the payment path, when a status-1 payResult arrives. It decides whether
     * viewModel.multiple is passed on to TransactionDetailsActivity.
     */
    private var multiple: Boolean = false
    private var loadDialog: AlertDialog? = null
    /**
     * queryDialog and paymentDialog also act as state. showError checks which one is non-null to
     * choose between retrying and closing, and sets each back to null once it is dismissed.
     */
    private var queryDialog: AlertDialog? = null
    private var paymentDialog: TimerDialog? = null
    /**
     * Cleared in onResume as soon as the paid/not-paid prompt is shown, so the prompt appears once
     * per payment click.
     */
    private var waitingForPayment: Boolean = false //当交易开始时，等待用户从收银台返回
    /**
     * The first onResume is the screen's own start, so only a count above 1 means the user has
     * returned, for example from the cashier.
     */
    private var resumeCount: Int = 0
    private var promptDialog: JokePromptDialog? = null
    /**
     * Set when a pay order is created and cleared when its status-1 result is consumed. This keeps
     * buyGoods from running for a result that has no order submitted from this screen.
     */
    private var orderSubmitted: Boolean = false
    private var nickName: String? = null
    /**
     * Holds the delayed order queries; onDestroy clears it so no pending timer fires after the
     * activity is gone.
     */
    private val orderQueryDisposables = CompositeDisposable()

    /**
     * These values belong to the class, not the instance, so they are shared by every
     * BuyNowActivity in the process and outlive each one. orderNo and bmbOrderNo are written when
     * a pay order is created and read by onResume, scheduleOrderQuery and the payResult observer.
     */
    companion object {
        @JvmStatic
        var orderNo: String? = null
        @JvmStatic
        var bmbOrderNo: String? = null
        @JvmStatic
        var lastClickTime: Long = 0
    }

    override fun getClassName(): String {
        return getString(R.string.buy_now)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Registers viewModel both as the config's model and as the layout's viewModel variable,
        // so the layout can bind to the LiveData filled in initGoodsInfo.
        val config = DataBindingConfig(getLayoutId(),viewModel)
        config.addBindingParam(BindingVariables.viewModel,viewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_buy_now
    }

    override fun initView() {
        // Created once here and shown only through showLoading, which skips show() while it is
        // already visible.
        loadDialog = LightProgressDialog.create(this, "载入中，请稍候...")
        loadDialog?.setCanceledOnTouchOutside(false)
        loadDialog?.setOnCancelListener({

        })
        initActionBar()
        // Uses the nickname when it is non-empty and otherwise falls back to userName;
        // requestPayOrder and buildSignedParams send this value as nickName and roleName.
        nickName = if (TextUtils.isEmpty(UserManager.getCurrentUser()?.getNickname())) UserManager.getCurrentUser()?.userName else UserManager.getCurrentUser()?.getNickname()
        iconUrl = intent?.getStringExtra("icon")
        goodsTitle = intent?.getStringExtra("goodsTitle")
        goodsName = intent?.getStringExtra("goodsName")
        // The price stays the raw Intent string. The goodsDetails observer compares it as text
        // with the formatted server price, so any formatting difference counts as a price change.
        viewModel.price = intent?.getStringExtra("goodsPrice")
        viewModel.goodsId = intent?.getStringExtra("id")
        initGoodsInfo()
        // initRecyclerView must run before onClick. onClick attaches the item listener through
        // paymentAdapter?., so without an adapter the payment buttons would silently get no
        // listener.
        initRecyclerView()
        onClick()
        LoadingDialog(this, 1).show()
        viewModel.initData()
    }

    /**
     * 初始化actionbar
     */
    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.buy_now, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#FFFFFF")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setRightBtnResource(R.drawable.kefu_icon)
        binding?.actionBar?.rightBtn?.setOnClickListener(CustomerServiceListener())
        binding?.actionBar?.backBtn?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * A nested class without inner, so it keeps no reference to the activity; a tap routes to the
     * web view with the customer service URL.
     */
    private class CustomerServiceListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val bundle = Bundle()
            bundle.putString("url", UrlConstants.Url.CUSTOMER_SERVICE.getUrl())
            RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
        }

    }

    /**
     * 初始化页面样式
     */
    private fun initGoodsInfo() {
        // A null icon URL is passed as an empty string, together with R.drawable.customer_agent
        // and a radius argument of 5.
        ImageHelper.loadRoundImage(
            this,
            iconUrl ?: "",
            binding?.ivIcon, 5,
            R.drawable.customer_agent
        )
        //商品标题
        viewModel.getGoodsTitle().value = goodsTitle
        //商品描述
        viewModel.getGoodsName().value = goodsName
        // The price is inserted into R.string.pay_price and then run through TextFormatter before
        // it reaches the pay price LiveData.
        val goodsPrice =  viewModel.price
        //商品支付价格
        viewModel.getPayPriceText().value = TextFormatter.format(
            getString(
                R.string.pay_price,
                goodsPrice
            )
        )

    }

    /**
     * lastClickTime starts at 0, so the first click passes. A second click 1500 ms later returns
     * true and is ignored without moving the timestamp, while one 2500 ms later passes and resets
     * it. Because the timestamp is static, the window spans all instances.
     */
    private fun isRepeatClick(): Boolean {
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * 点击事件集合
     */
    private fun onClick() {
        // Uses the shared setClickNoRepeat helper with 1000 ms, separate from the 2000 ms window
        // that isRepeatClick applies to payment items.
        binding?.btnBuyNow?.setClickNoRepeat(1000L) {
            //只有点击购买后才显示确认购买框
            needConfirm = true
            viewModel.checkGoodsStatus()
        }
        paymentAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.pay -> {
                        if (isRepeatClick()) {
                            return
                        }
                        // needConfirm false makes the goodsDetails observer call startPayment with
                        // selectedChannel. waitingForPayment arms the prompt that onResume shows
                        // on return.
                        needConfirm = false
                        waitingForPayment = true
                        selectedChannel = paymentAdapter?.getItem(position)
                        viewModel.checkGoodsStatus()
                    }
                }
            }

        })
    }

    //初始化 recycleview
    private fun initRecyclerView() {
        val linearLayoutManager  = LinearLayoutManager(this)
        linearLayoutManager.orientation  = RecyclerView.VERTICAL
        binding?.rvPayment?.layoutManager = linearLayoutManager
        paymentAdapter = AtPaymentPageAdapter(viewModel.wechatContent, viewModel.alipayContent)
        // Only clicks on the R.id.pay child view reach onItemChildClick; the when below also
        // ignores any other view id.
        paymentAdapter?.addChildClickViewIds(R.id.pay)
        binding?.rvPayment?.adapter = paymentAdapter
    }

    override fun observe() {
        viewModel.loadingState.observe(this, Observer {
            // Only a false value dismisses the progress dialog; true shows nothing here.
            if (!it) {
                dismissProgressDialog()
            }
        })
        viewModel.errorMessage.observe(this, Observer {
            showError(it)
        })
        viewModel.payResult.observe(this,Observer{
            // A status-1 result with no submitted order, or any other status, goes to showError
            // with "支付失败", and that can schedule another query while the timer dialog counts down.
            if (it.status == 1 && orderSubmitted) {
                orderSubmitted = false
                multiple = true
                paymentDialog?.dismiss()
                queryDialog?.dismiss()
                val params = CommonParams.getPublicParams(this)
                params.put("id", viewModel.goodsId ?: "")
                // Only this payment path sends bmbOrderNo; the direct purchase in the confirm
                // dialog sends just the public params plus id.
                params.put("bmbOrderNo", bmbOrderNo ?: "")
                viewModel.buyGoods(params)
            } else {
                showError("支付失败")
            }
        })
        viewModel.payChannelList.observe(this, Observer {
            paymentAdapter?.setNewData(it)
        })
        viewModel.goodsDetails.observe(this,Observer {
            if (it != null) {
                // An Intent price of "10.00" matches only when formatPrice returns exactly
                // "10.00"; a null details value does nothing at all.
                if (TextUtils.equals(
                        viewModel.price,
                        PriceFormatter.formatPrice(it.price)
                    )
                ) {
                    if (needConfirm) {
                        DialogHelper.createConfirmDialog(
                            this, "确认购买",
                            viewModel.price + "元",
                            viewModel.getConfirmAmount() + "元", "取消",
                            "确认购买", object : BuyTemplateDialog.OnButtonClickListener {
                                override fun onButtonClick(dialog: BuyTemplateDialog?, button: Int) {
                                    // Only button code 3 starts the purchase, with a progress
                                    // dialog; any other code does nothing here.
                                    if (button == 3) {
                                        showProgressDialog("正在购买中")
                                        val params = CommonParams.getPublicParams(this@BuyNowActivity)
                                        params.put("id", viewModel.goodsId ?: "")
                                        viewModel.buyGoods(params)
                                    }
                                }
                            }).show()
                    } else {
                        selectedChannel?.let { it1 -> startPayment(it1) }
                    }
                } else {
                    DialogHelper.createPromptDialog(this, getString(R.string.warm_prompt),
                        "当前商品价格有变动，请返回商品详情页刷新价格后重新购买。", "返回商品详情页",
                        object : CommonDialog.OnDialogClickListener {
                            override fun onViewClick(dialog: CommonDialog?, button: Int) {
                                // Button code 3 closes the screen so the user can reload the
                                // changed price; other codes leave the prompt's caller as it is.
                                if (button == 3) {
                                    finish()
                                }
                            }
                        }).show()
                }

            }
        })
        viewModel.applyResult.observe(this, Observer { bmbApplyResultInfo ->
            dismissProgressDialog()
            bmbApplyResultInfo?.orderNo?.let {
                if (!TextUtils.isEmpty(it)) {
                    // Posted as sticky events, so subscribers that register after this screen
                    // finishes still receive them.
                    EventBus.getDefault().postSticky(RechargeSuccessBus())//发送充值成功消息
                    EventBus.getDefault().postSticky(CloseActivityEvent())
                    EventBus.getDefault().postSticky(RefreshEvent(true))
                    val intent = Intent(this, TransactionDetailsActivity::class.java)
                    intent.putExtra("orderNo", it)
                    intent.putExtra("status", "1")
                    intent.putExtra("transactionIn", true)
                    // multiple is true only after the payment path, so a direct purchase never
                    // carries this extra.
                    if (multiple) {
                        intent.putExtra("multiple", viewModel.multiple)
                    }
                    intent.putExtra("paySuccess", "paySuccess")
                    startActivity(intent)
                    finish()
                }
            }
        })
    }

    private fun startPayment(selectChannelInfo: JokePayChannelBean.PayChannelBean) {
        val bundle = Bundle()
        val userId = UserManager.getCurrentUser()?.userId?.toString() ?: ""
        bundle.putString("userId", userId)
        bundle.putString("productName", viewModel.getProductName())
        addAmountAndPay(bundle, selectChannelInfo)
    }

    private fun addAmountAndPay(bundle: Bundle, selectChannelInfo: JokePayChannelBean.PayChannelBean) {
        // Scales the view model's total by 100, so a total of 12 is sent as the text of 1200.
        // requestPayOrder later replaces this value with the amount returned by the server.
        bundle.putString("totalAmount", ((viewModel.getTotalAmount()) * 100).toString())
        requestPayOrder(bundle, selectChannelInfo, this)
    }

    /**
     * 创建支付订单并拉起支付
     */
    fun requestPayOrder(bundle: Bundle, selectChannelInfo: JokePayChannelBean.PayChannelBean?, payView: JokePayView?) {
        // The sign is computed over every entry put so far, and only then added under "sign".
        // Changing any entry after getSign would send a mismatched signature.
        val map = HashMap<String, String?>()
        map["userId"] = UserManager.getCurrentUser()?.userId?.toString() ?: ""
        map["totalAmount"] = bundle.getString("totalAmount")
        map["appId"] = Provider.getProperty("TAURUS_APP_ID")
        map["statisticsNo"] = AppInfoUtils2.getStatisticsNo(this)
        map["platformId"] = 1.toString()
        map["platformSource"] = "2"
        map["type"] = "3"
        map["productName"] = viewModel.getProductName()
        map["roleName"] = nickName
        map["packageName"] = AppInfoUtils2.getPackageName(this)
        map["nickName"] = nickName
        map["versionName"] = "PELLANIX_${AppInfoUtils.getVersionName(this)}_${AppInfoUtils.getVersionCode(this)}"
        val sign = MD5Util.getSign(map)
        map["sign"] = sign
        // When the response has no content, nothing happens: orderSubmitted stays false and no
        // payment is started.
        viewModel.createPayOrder(map).observe(this, Observer { payOrder ->
            val content = payOrder?.content
            if (content != null) {
                orderSubmitted = true
                // Stored in the companion statics, where onResume, scheduleOrderQuery and the
                // payResult observer read them after the user returns from paying.
                orderNo = content.orderNo
                bmbOrderNo = content.bmbOrderNo
                val roleName = if (TextUtils.isEmpty(UserManager.getCurrentUser()?.getNickname())) UserManager.getCurrentUser()?.userName else UserManager.getCurrentUser()?.getNickname()
                bundle.putString("appOrderNo", content.orderNo)
                bundle.putString("notifyUrl", content.notifyUrl)
                bundle.putString("attach", content.attach.toString())
                bundle.putString("roleName", roleName)
                bundle.putString("appId", content.appId)
                bundle.putString("signature", content.signature)
                // Overwrites the locally scaled totalAmount with the amount the server put in the
                // created order.
                bundle.putString("totalAmount", content.amount.toString())
                val payParams = HashMap<String, String?>()
                // Every value in the bundle was stored with putString, so getString returns each
                // one. packageName is added after the copy.
                for (bun in bundle.keySet()) {
                    payParams[bun] = bundle.getString(bun)
                }
                payParams["packageName"] = AppInfoUtils2.getPackageName(this)
                JokePayImpl.selH5OrAppByCF(selectChannelInfo, payParams, payView, this)
            }
        })
    }

    /**
     * 创建请求参数
     */
    private fun buildPayParams(): HashMap<String, String> {
        // Returns exactly what buildSignedParams produced.
        val params = buildSignedParams()
        val extraDatas = Bundle()
        val id = UserManager.getCurrentUser()?.userId.toString()
        //userid
        extraDatas.putString("userId",id)
        //游戏名称
        extraDatas.putString("productName",viewModel.getProductName())
        return params
    }


    /**
     * 创建请求参数
     */
    private fun buildSignedParams() :HashMap<String,String>{
        val params = HashMap<String, String>()
        // Same scaling as addAmountAndPay, so a total of 12 gives 1200 before conversion to text.
        params["totalAmount"] = ((viewModel.getTotalAmount()) * 100).toString()
        val productName = viewModel.getProductName() ?: ""
        params["productName"] = productName
        //角色名
        val roleName = nickName ?: ""
        params["roleName"] = roleName
        //用户id
        val userId = UserManager.getCurrentUser()?.userId?.toString() ?: ""
        params["userId"] = userId

        //appid
        val appId = Provider.getProperty("TAURUS_APP_ID")
        params["appId"] = appId
        //包名
        params["packageName"] = AppInfoUtils2.getPackageName(this)
        //平台
        params["platformId"] = "2"
        //角色名称
        params["nickName"] = if (nickName != null) {
            nickName!!
        } else {
            ""
        }
        params["statisticsNo"] = AppInfoUtils2.getStatisticsNo(this)
        params["payProcess"] = "4"

        // Signs every key set above; nothing may be added to the map before getSign except values
        // that belong in the signature.
        val md5 = MD5Util.getSign(params)
        params["sign"] = md5

        return params
    }

    override fun showLoading() {
        if (loadDialog != null) {
            if (!loadDialog!!.isShowing) {
                loadDialog!!.show()
            }
        }
    }

    override fun loadData() {
    }

    /**
     * The payment call path and errorMessage both land here. The order of the checks matters: a
     * running timer dialog retries first, then it closes, then the query dialog closes.
     */
    override fun showError(p0: String?) {
        if (paymentDialog != null) {
            val countdown = paymentDialog?.numberView?.text
            // If the countdown reads "5", another query is scheduled in 3 seconds and the method
            // returns. Once it reads "1" or less, control falls through and the dialog is closed
            // with a toast.
            if (Integer.parseInt(countdown.toString()) > 1) {
                scheduleOrderQuery()
                return
            }
        }

        if (paymentDialog != null) {
            ToastUtils.showToast( this, "交易失败，如有疑问，请联系客服")
            paymentDialog?.dismiss()
            paymentDialog = null
        }

        // With only the query dialog showing, a single failure ends the check; no retry is
        // scheduled on this path.
        if (queryDialog != null) {
            ToastUtils.showToast(this, p0)
            queryDialog?.dismiss()
            queryDialog = null
        }

    }

    private fun scheduleOrderQuery() {
        val parame = buildPayParams()
        if (parame != null) {
            // Waits 3 seconds and then calls queryOrder on the main thread with the static
            // orderNo; each call adds one more disposable to the shared container.
            orderQueryDisposables.add(Flowable.timer(3, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long) {
                        viewModel.queryOrder(orderNo)
                    }
                }))
        }
    }

    private fun showQueryDialog() {
        // An existing dialog is reused only while it is not showing; a null or already showing one
        // is replaced by a new, non-cancelable dialog.
        if (queryDialog == null || queryDialog != null && queryDialog!!.isShowing) {
            queryDialog = LightProgressDialog.create(this, "正在查询交易状态,请稍后...")
            queryDialog?.setCanceledOnTouchOutside(false)
            queryDialog?.setCancelable(false)
        }
        queryDialog?.show()
    }

    private fun showPaymentDialog() {
        // Same rule as showQueryDialog, applied to the countdown TimerDialog whose number
        // showError reads.
        if (paymentDialog == null || paymentDialog != null && paymentDialog!!.isShowing) {
            paymentDialog = TimerDialog(this)
            paymentDialog?.setCanceledOnTouchOutside(false)
            paymentDialog?.setCancelable(false)
        }
        paymentDialog?.show()
    }

    /**
     * These JokePayView callbacks do nothing here; the result is found through onResume's prompt
     * and the order queries instead.
     */
    override fun showPayResult(p0: JokePayResultBean?) {
    }

    override fun onFilish(p0: String?) {
    }

    override fun showPayChannel(p0: JokePayChannelBean?) {
    }

    override fun hideLoading() {
    }

    override fun showOrderInfo(p0: String?, p1: JokeOrderInfoBean?) {
    }

    override fun onDestroy() {
        // Clears before super.onDestroy so that pending 3-second timers never call into a
        // destroyed screen.
        orderQueryDisposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        if (resumeCount > 1 && waitingForPayment && !TextUtils.isEmpty(orderNo)) {
            promptDialog = JokePromptDialog.with(this).setContent("请确认本次交易支付状态!")
                .setRightButtonText("已支付").setLeftButtonText("我没有支付")
                .setOnclick(object : JokePromptDialog.OnClickListener {
                    // The left "我没有支付" button starts a single query under the spinner dialog. The
                    // right "已支付" button starts queries under the countdown dialog, which
                    // showError repeats until the countdown runs out.
                    override fun onLiftClick(dialog: JokePromptDialog, view: View) {
                        showQueryDialog()
                        scheduleOrderQuery()
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: JokePromptDialog, view: View) {
                        // 支付结果, 已支付
                        showPaymentDialog()
                        scheduleOrderQuery()
                        dialog.dismiss()
                    }
                })
            promptDialog?.show()
            // Disarmed right after showing, so later resumes do not prompt again until another
            // payment item is clicked.
            waitingForPayment = false
        }
    }

}
