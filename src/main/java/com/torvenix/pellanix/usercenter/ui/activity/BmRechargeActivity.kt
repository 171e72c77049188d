/*
 * Lets the user enter a recharge amount or pick a preset, checks that it lies between 1 and 10000,
 * and pays through a channel chosen from a RecyclerView list. loadData asks the view model for the
 * channel list and promotion data, and observe() handles each LiveData result. Tapping a channel
 * builds a signed parameter map for viewModel.bmPayV2, which calls back into showOrderInfo to
 * start the Ali or wap payment. On a later resume with waitingForPayResult set and pendingOrderNo
 * filled, a prompt starts queryOrderAfterDelay. Success or error LiveData then ends the flow or
 * polls again.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.eventbus.transaction.RechargeSuccessBus
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.view.adapter.PaymentPageAdapter
import com.torvenix.pellanix.basecommons.weight.XRadioGroup
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRechargeBinding
import com.torvenix.pellanix.usercenter.vm.BmRechargeVM
import com.torvenix.plugin.pay.JokePlugin
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean.PayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayResultBean
import com.torvenix.plugin.pay.jokepay.JokeAliPay
import com.torvenix.plugin.pay.jokepay.JokePay
import com.torvenix.plugin.pay.jokepay.JokeWapPay
import com.torvenix.plugin.pay.jokepay.PayResult
import com.torvenix.plugin.pay.ui.view.JokePayView
import com.torvenix.plugin.pay.utils.JokePromptDialog
import com.torvenix.plugin.pay.utils.LightProgressDialog
import app.core.common.base.config.DataBindingConfig
import app.shared.core.base.text.TextWatcherAdapter
import app.common.util.AppInfoUtils
import app.common.util.AppInfoUtils2
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.common.util.Md5Util
import app.common.util.QqHelper
import app.common.util.ToastUtils
import app.dialog.TimerDialog
import app.shared.base.binding.BindingKeys
import app.constants.AppConstants
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.core.env.Provider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Registered under this ARouter path. Both the relaunch in payAisleLiveData and external callers
 * reach this screen through it.
 */
@Route(path = "/userCenter/BmRechargeActivity")
class BmRechargeActivity : BmBaseActivity<ActivityRechargeBinding>(), OnItemClickListener,
    JokePayView {
    /**
     * Amount in yuan as typed, captured from etAmount on each click. It is turned into fen only
     * when the order parameters are built.
     */
    private var rechargeAmount: String? = null

    /**
     * sysFlag, activeUrl and activeTitle come from newYearLiveData. The banner shows only when
     * sysFlag equals "1", and its click uses activeUrl and activeTitle.
     */
    private var sysFlag: String? = null
    private var activeUrl: String? = null
    private var activeTitle: String? = null
    /**
     * The radio button whose text the amount field currently mirrors. afterTextChanged compares
     * the field with it to decide whether the preset group must be cleared.
     */
    private var defaultRadioButton: RadioButton? = null

    /**
     * Read from KEY_RECHARGE_SOURCE and forwarded unchanged when this screen is relaunched from
     * payAisleLiveData.
     */
    private var sourceType: Int = 0

    private var paymentAdapter: PaymentPageAdapter? = null
    private var payChannels: MutableList<PayChannelBean>? = null
    /**
     * Returned to the caller under "money" on back. It stays "requesting" unless onActivityResult
     * replaces it.
     */
    private var payStatus: String? = "requesting"

    /**
     * 充值后会从后台切回前台onResume，会多次响应
     */
    private var waitingForPayResult = false
    /**
     * Counts every onResume. The first resume is the normal start, so the payment prompt is only
     * considered from the second one on.
     */
    private var resumeCount = 0

    private var promptDialog: JokePromptDialog? = null

    private var roleName: String? = null

    //数据加载 弹窗
    private var loadingDialog: AlertDialog? = null
    private var growthValue: String? = null

    /**
     * Holds the JokeAliPay or JokeWapPay started by showOrderInfo.
     */
    private var currentPay: JokePay? = null

    val viewModel: BmRechargeVM by lazy { BmRechargeVM() }

    /**
     * resultOkCode is sent back through setResult on exit. payRequestCode selects which results
     * onActivityResult reads.
     */
    private val resultOkCode = 1
    private val payRequestCode = 2

    override fun initView() {
        sourceType = intent.getIntExtra(AppConstants.KEY_RECHARGE_SOURCE, 0)
        growthValue = intent.getStringExtra("growthValue")
        // A growth value that parses below 1, for example "0", is raised to "1". This keeps the
        // prefilled amount inside the range that validateAmount accepts.
        if (!TextUtils.isEmpty(growthValue) && NumberUtils.parseLong(growthValue, 1) < 1)
            growthValue = 1.toString()
        initActionBar()
        binding?.rvPayChannel?.layoutManager = LinearLayoutManager(this)
        loadingDialog = LightProgressDialog.create(this, "载入中，请稍候...")
        //设置点击Dialog的外部不可取消
        loadingDialog?.setCanceledOnTouchOutside(false)
        // The loading dialog gets an empty cancel listener, so a back press closes it without any
        // further effect.
        loadingDialog?.setOnCancelListener { }
        // Falls back to the account user name when the nickname is empty. roleName fills both
        // roleName and nickName in every order map.
        roleName = if (TextUtils.isEmpty(
                UserManager.getInstance()?.getNickname()
            )
        ) UserManager.getInstance()?.userName else UserManager.getInstance()?.getNickname()
    }

    fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(
            R.string.bm_recharge_title,
            "#000000"
        )
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // Same exit as onKeyDown: payStatus is returned under "money" with resultOkCode.
        binding?.actionBar?.backBtn?.setOnClickListener {
            val intent = Intent()
            intent.putExtra("money", payStatus)
            setResult(resultOkCode, intent)
            finish()

        }
    }

    override fun loadData() {
        //获取充值渠道
        val map = HashMap<String, String>()
        // The sign is an MD5 over the map holding only appId. It is added after it is computed, so
        // it is never part of its own input.
        map["appId"] = Provider.getProperty("TAURUS_APP_ID")
        val sign = Md5Util.getSign(map)
        map["sign"] = sign
        viewModel.getChannel(map)
        viewModel.newYear()
        // With no growth value the field defaults to "30" and the default preset is checked. The
        // check runs before the listener below is attached, so no tracking event fires for it.
        if (TextUtils.isEmpty(growthValue)) {
            binding?.etAmount?.setText("30")
            binding?.let { binding?.rgAmount?.check(it.rbDefaultAmount.id) }
        } else {
            binding?.etAmount?.setText(growthValue)
        }
        // Puts the cursor after the prefilled text.
        binding?.etAmount?.text?.let { binding?.etAmount?.setSelection(it.length) }
        //监听充值金额输入框
        defaultRadioButton = findViewById(R.id.rb_defaut)
        // A preset copies its text into the field. The resulting afterTextChanged then finds the
        // text equal to defaultRadioButton, so the group stays checked.
        binding?.rgAmount?.setOnCheckedChangeListener(object : XRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: XRadioGroup?, checked: Int) {
                val rb: RadioButton? = findViewById(checked)
                defaultRadioButton = rb
                binding?.etAmount?.setText(rb?.getText().toString())
                binding?.etAmount?.length()?.let { binding?.etAmount?.setSelection(it) }
                EventReporter.tracker.trackEvent(
                    this@BmRechargeActivity,
                    "我的-充值八门币", rb?.text.toString()
                )
            }
        })
        binding?.etAmount?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Keeps at most two decimals. For "12.345", indexOf gives 2 and 6-1-2=3 is greater
                // than 2, so the text becomes "12.34". The setText call runs this watcher again,
                // this time with valid text.
                if (s.toString().contains(".")) {
                    if (s.length - 1 - s.toString().indexOf(".") > 2) {
                        val s = s.toString().subSequence(
                            0,
                            s.toString().indexOf(".") + 3
                        )
                        binding?.etAmount?.setText(s)
                        binding?.etAmount?.setSelection(s.length)
                    }
                }
                // A lone "." becomes "0." and the cursor is placed after it at index 2.
                if ((s.toString().trim { it <= ' ' } == ".")) {
                    val s = "0$s"
                    binding?.etAmount?.setText(s)
                    binding?.etAmount?.setSelection(2)
                }

                // A leading zero followed by anything but "." is cut back to the zero. "05"
                // becomes "0", while "0.5" is left as it is.
                if (s.toString().startsWith("0")
                    && s.toString().trim { it <= ' ' }.length > 1
                ) {
                    if (s.toString().substring(1, 2) != ".") {
                        binding?.etAmount?.setText(s.subSequence(0, 1))
                        binding?.etAmount?.setSelection(1)
                        return
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
                // When the typed text no longer matches the selected preset, the group is cleared.
                // The listener is removed first so that clearCheck does not fire onCheckedChanged
                // and rewrite the field. The listener put back afterwards has no tracking call.
                if (defaultRadioButton != null) {
                    if (editable.toString() != defaultRadioButton?.getText().toString()) {
                        binding?.rgAmount?.setOnCheckedChangeListener(null)
                        binding?.rgAmount?.clearCheck()
                        binding?.rgAmount?.setOnCheckedChangeListener(object :
                            XRadioGroup.OnCheckedChangeListener {
                            override fun onCheckedChanged(group: XRadioGroup?, checked: Int) {
                                val rb: RadioButton? = findViewById(checked)
                                defaultRadioButton = rb
                                binding?.etAmount?.setText(rb?.getText().toString())
                                binding?.etAmount?.length()?.let { binding?.etAmount?.setSelection(it) }
                            }
                        })
                    }
                }
            }
        })
        onClick()
    }

    private fun onClick() {
        binding?.btnRecharge?.let {
            // setClickNoRepeat with a 2000 ms delay ignores repeated taps inside that window.
            it.setClickNoRepeat(delayTime = 2000) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showText(this, R.string.network_err)
                    return@setClickNoRepeat
                }
                rechargeAmount = binding?.etAmount?.text.toString()
                if (TextUtils.isEmpty(rechargeAmount)) {
                    ToastUtils.showToast(this, "充值金额不能为空")
                    return@setClickNoRepeat
                }
                if (!validateAmount(rechargeAmount)) {
                    return@setClickNoRepeat
                }
                // The button stays unclickable until payAisleLiveData delivers a result and turns
                // it back on.
                binding?.btnRecharge?.isClickable = false
                val map = HashMap<String, String>()
                // The time field is in whole seconds, and the sign is computed over both time and
                // id.
                val time = System.currentTimeMillis() / 1000

                map["time"] = time.toString()
                map["id"] = Provider.getProperty("TAURUS_APP_ID")
                val sign = Md5Util.getSign(map)
                map["sign"] = sign
                // The channel-switch answer arrives in the payAisleLiveData observer.
                viewModel.getPayChannelSwitch(map)
            }
        }

        binding?.tvService?.let {
            it.setClickNoRepeat {
                QqHelper.openQqChat(this, "100000000")
            }
        }

        // Opens the promotion page with the URL and title saved from newYearLiveData.
        binding?.ivActivity?.setClickNoRepeat {
            EventReporter.tracker.trackEvent(
                this,
                "我的-充值八门币",
                "活动"
            )
            val bundle = Bundle()
            bundle.putString("url", activeUrl)
            bundle.putString("title", activeTitle)
            JumpRouter.openWebPage(this, bundle)
        }
    }

    /**
     * Turns the button back on first, so any rejection leaves it usable. A value of zero, such as
     * "0" or "0.00", is refused, then the range check applies. "0.5" fails for being below 1,
     * "10000" passes and "10000.01" fails.
     */
    private fun validateAmount(rechargeAmount: String?): Boolean {
        binding?.btnRecharge?.isClickable = true
        if (TextUtils.isEmpty(rechargeAmount) || rechargeAmount?.toFloat()
                ?: AppConstants.DEFAULT_NUMBER.toFloat() == 0f
        ) {
            ToastUtils.showToast(this, "充值金额不正确")
            return false
        }
        val amount = rechargeAmount?.toFloat() ?: AppConstants.DEFAULT_NUMBER.toFloat()
        if (amount > 10000 || amount < 1) {
            ToastUtils.showToast(this, "请输入1~10000以内的金额")
            return false
        }
        return true
    }


    override fun observe() {
        // Every emission replaces the adapter and the saved channel list. onItemClick reads
        // positions from that same list.
        viewModel.channelLiveData.observe(this, Observer {
            it?.let {
                payChannels = it.content
                paymentAdapter = PaymentPageAdapter(payChannels)
                binding?.rvPayChannel?.adapter = paymentAdapter
                paymentAdapter?.setOnItemClickListener(this)
            }
        })
        viewModel.newYearLiveData.observe(this, Observer {
            it?.let {
                if (it.content != null) {
                    sysFlag = it.content?.sysFlag
                    activeUrl = it.content?.activeUrl
                    activeTitle = it.content?.title
                    // The banner image is loaded and shown only for sysFlag "1". Any other flag
                    // hides it.
                    if (TextUtils.equals("1", sysFlag)) {
                        val imgUrl = it.content?.imgUrl
                        ImageHelper.loadImageAlt(this, imgUrl, binding?.ivActivity)
                        binding?.ivActivity?.setVisibility(View.VISIBLE)
                    } else {
                        binding?.ivActivity?.setVisibility(View.GONE)
                    }
                }
            }
        })
        // The button is turned back on for every emission, including a null one. Each switch whose
        // code ends in "bmb_recharge" acts on its own. With switchFlag 1 it relaunches this
        // screen, passing the amount, source and app id. Any other flag shows the "recharge not
        // open" toast.
        viewModel.payAisleLiveData.observe(this, Observer {
            binding?.btnRecharge?.isClickable = true
            it?.let {
                it.content?.let {
                    it.channelSwitches?.let {
                        if (it.isNullOrEmpty()) return@Observer
                        for (i in 0 until it.size) {
                            if (it[i].switchFlag == 1 && it[i].code.orEmpty().endsWith("bmb_recharge")) {
                                startActivity(
                                    Intent(
                                        this,
                                        BmRechargeActivity::class.java
                                    ).putExtra("money", rechargeAmount)
                                        .putExtra(
                                            AppConstants.KEY_RECHARGE_SOURCE,
                                            sourceType
                                        ).putExtra(
                                            AppConstants.KEY_APP_ID,
                                            intent.getStringExtra(AppConstants.KEY_APP_ID)
                                        )
                                )
                            } else if (it[i].switchFlag != 1 && it[i].code.orEmpty().endsWith("bmb_recharge")) {
                                ToastUtils.showToast(this, "抱歉，充值暂未开放，如有问题，请联系客服")
                            }
                        }
                    }
                }
            }
        })
        // Both progress dialogs are closed. For source 1, a toast appears and a sticky
        // RechargeSuccessBus is posted. Otherwise TransactionDetailsActivity opens with the
        // amount. The screen finishes either way.
        viewModel.paySuccessLiveData.observe(this, Observer {
            //支付成功
            payProgressDialog?.dismiss()
            transactionQueryDialog?.dismiss()
            if (intent.getIntExtra(
                    AppConstants.KEY_RECHARGE_SOURCE,
                    0
                ) == 1
            ) {
                ToastUtils.showToast(this, "充值成功")
                EventBus.getDefault().postSticky(RechargeSuccessBus())
            } else {
                startActivity(
                    Intent(
                        this,
                        TransactionDetailsActivity::class.java
                    ).putExtra(
                        "money",
                        rechargeAmount
                    )
                )
            }
            finish()
        })
        // While the progress dialog's number text parses above AppConstants.PAY_TYPE, an error
        // only schedules another query three seconds later. The query and this observer therefore
        // form a polling loop. Once the number drops to that value or below, each open dialog is
        // closed with a toast and nulled, so the next show creates a new one.
        viewModel.errorLiveData.observe(this, Observer {
            if ((payProgressDialog != null &&
                        NumberUtils.parseLong(
                            payProgressDialog?.numberView?.text.toString(),
                            AppConstants.DEFAULT_NUMBER.toLong()
                        ) > AppConstants.PAY_TYPE)
            ) {
                //交易轮询查询
                queryOrderAfterDelay()
                return@Observer
            }

            if (payProgressDialog != null) {
                ToastUtils.showToast(this, "交易失败，如有疑问，请联系客服")
                payProgressDialog?.dismiss()
                payProgressDialog = null
            }
            if (transactionQueryDialog != null) {
                ToastUtils.showToast(this, it)
                transactionQueryDialog?.dismiss()
                transactionQueryDialog = null
            }
        })
    }

    /**
     * Accepts a tap only if more than 2000 ms have passed since the last accepted one, and records
     * the time when it does. lastClickTime starts at 0, so the first tap always passes. Two taps
     * 1500 ms apart reject the second.
     */
    private fun isRapidClick(): Boolean {
        return if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis()
            false
        } else true
    }

    private var lastClickTime: Long = 0

    /**
     * 充值参数
     */
    private fun buildSignedParams(): HashMap<String, String> {
        // Amounts here use yuanToFenString, so "12.5" becomes "1250.0" while "30" becomes "3000".
        // The sign is computed once every other key is present.
        val map = HashMap<String, String>()
        map["totalAmount"] = rechargeAmount?.let { yuanToFenString(it) }.toString()
        map["productName"] = rechargeAmount + "个八门币"
        map["roleName"] = roleName.toString()
        map["userId"] = UserManager.getInstance()?.userId.toString()
        // Source 1 takes the app id passed in the intent, falling back to DEFAULT_NUMBER. Every
        // other source uses the configured app id property.
        if (intent.getIntExtra(
                AppConstants.KEY_RECHARGE_SOURCE,
                0
            ) == 1
        )
            map["appId"] = intent.getStringExtra(AppConstants.KEY_APP_ID)?.toString()
                ?: AppConstants.DEFAULT_NUMBER.toString()
        else
            map["appId"] = Provider.getProperty("TAURUS_APP_ID")
        map["packageName"] = AppInfoUtils.getPackageName(this)
        map["platformId"] = "1"
        map["platformSource"] = AppConstants.PLATFORM_SOURCE.toString()
        map["nickName"] = roleName.toString()
        map["statisticsNo"] = AppInfoUtils2.getStatisticsNo(this)
        map["payProcess"] = AppConstants.PAY_PROCESS.toString()
        val sign = Md5Util.getSign(map)
        map["sign"] = sign
        return map
    }

    /**
     * Returns exactly the signed map from buildSignedParams.
     */
    private fun buildUserParams(): HashMap<String, String> {
        val map = buildSignedParams()
        val bundle = Bundle()
        val user = UserManager.getInstance()
        bundle.putString("userId", user?.userId.toString())
        bundle.putString("productName", rechargeAmount + "个八门币")
        return map
    }

    /**
     * Waits three seconds on a timer, then calls viewModel.queryOrder with the shared
     * pendingOrderNo on the main thread. The answer comes back through paySuccessLiveData or
     * errorLiveData, and errorLiveData may schedule this again.
     */
    private fun queryOrderAfterDelay() {
        if (buildUserParams() == null) return
        Flowable.timer(
            3,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { viewModel.queryOrder(pendingOrderNo) })
    }

    //弹窗  交易查询.....
    private var transactionQueryDialog: AlertDialog? = null

    //交易进度弹窗
    private var payProgressDialog: TimerDialog? = null

    /**
     * A dialog that exists but is hidden is shown again. In any other case a new dialog is created
     * that cannot be cancelled by touch or back, and it replaces the stored reference.
     */
    private fun showTransactionQueryDialog() {
        if (transactionQueryDialog != null && !transactionQueryDialog!!.isShowing) {
            transactionQueryDialog?.show()
        } else {
            transactionQueryDialog = LightProgressDialog.create(this, "正在查询交易状态,请稍后...")
            transactionQueryDialog?.setCanceledOnTouchOutside(false)
            transactionQueryDialog?.setCancelable(false)
            transactionQueryDialog?.show()
        }
    }

    /**
     * Same reuse rule as showTransactionQueryDialog. The number text of this TimerDialog is what
     * the error handlers compare against AppConstants.PAY_TYPE.
     */
    private fun showPayProgressDialog() {
        if (payProgressDialog != null && !payProgressDialog!!.isShowing) {
            payProgressDialog?.show()
        } else {
            payProgressDialog = TimerDialog(this)
            payProgressDialog?.setCanceledOnTouchOutside(false)
            payProgressDialog?.setCancelable(false)
            payProgressDialog?.show()
        }
    }

    override fun getLayoutId() = R.layout.activity_recharge

    /**
     * Keeps the BigDecimal scale: "12.5" times 100 gives "1250.0", and "30" gives "3000".
     */
    private fun yuanToFenString(yuan: String): String = BigDecimal(yuan).multiply(
        BigDecimal(100)
    ).toString()

    /**
     * toInt drops any fraction, so "12.5" gives "1250". This integer form is what submitPayOrder
     * sends as totalAmount.
     */
    private fun yuanToFenInt(yuan: String): String = BigDecimal(yuan).multiply(
        BigDecimal
            (100)
    ).toInt().toString()


    /**
     * Callback from the pay plugin, with the same poll-or-close rule as the errorLiveData
     * observer.
     */
    override fun showError(msg: String?) {
        if (payProgressDialog != null &&
            NumberUtils.parseLong(
                payProgressDialog?.numberView?.text.toString(),
                AppConstants.DEFAULT_NUMBER.toLong()
            ) > AppConstants.PAY_TYPE
        ) {
            queryOrderAfterDelay()
            return
        }

        if (payProgressDialog != null) {
            ToastUtils.showToast(this, "交易失败，如有疑问，请联系客服")
            payProgressDialog?.dismiss()
            payProgressDialog = null
        }
        if (transactionQueryDialog != null) {
            ToastUtils.showToast(this, msg)
            transactionQueryDialog?.dismiss()
            transactionQueryDialog = null
        }
    }

    override fun showLoading() {
    }

    override fun onFilish(msg: String?) {
    }

    /**
     * The amount is read and validated before the rapid-click check, so a rejected tap does not
     * use up the 2000 ms window. An out-of-range position returns before anything changes.
     * waitingForPayResult is set so that coming back from an external payment app brings up the
     * prompt in onResume.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        rechargeAmount = binding?.etAmount?.text.toString()
        if (TextUtils.isEmpty(rechargeAmount)) {
            ToastUtils.showToast(this, "充值金额不能为空")
            return
        }
        if (!validateAmount(rechargeAmount)) {
            return
        }
        if ((payChannels?.size ?: AppConstants.DEFAULT_NUMBER) <= position) {
            return
        }
        if (isRapidClick()) {
            return
        }
        waitingForPayResult = true
        val channel = payChannels?.get(position)
        channel?.let { payWithChannel(channel) }
    }

    /**
     * Puts user id and product name in the bundle. preparePay then adds the fen amount before the
     * order is submitted.
     */
    private fun payWithChannel(channel: PayChannelBean) {
        val bundle = Bundle()
        val user = UserManager.getInstance()
        bundle.putString("userId", user?.userId.toString())
        bundle.putString("productName", rechargeAmount + "个八门币")
        preparePay(bundle, channel)
    }

    private fun preparePay(bundle: Bundle, channel: PayChannelBean) {
        bundle.putString("totalAmount", rechargeAmount?.let { yuanToFenInt(it) })
        submitPayOrder(bundle, channel, this)
    }

    private fun submitPayOrder(
        bundle: Bundle, channel: PayChannelBean,
        view: JokePayView
    ) {
        // Values may be null here, for example roleName.
        val map = HashMap<String, String?>()
        val user = UserManager.getInstance()
        map["userId"] = user?.userId.toString()
        map["totalAmount"] = bundle.getString("totalAmount")
        // Chooses the app id by the same source rule as buildSignedParams.
        if (intent.getIntExtra(
                AppConstants.KEY_RECHARGE_SOURCE,
                0
            ) == 1
        )
            map["appId"] = intent.getStringExtra(AppConstants.KEY_APP_ID)?.toString()
                ?: AppConstants.DEFAULT_NUMBER.toString()
        else
            map["appId"] = Provider.getProperty("TAURUS_APP_ID")
        map["statisticsNo"] = AppInfoUtils2.getStatisticsNo(this)
        map["platformId"] = "1"
        map["platformSource"] = AppConstants.PLATFORM_SOURCE.toString()
        map["type"] = AppConstants.PAY_TYPE.toString()
        map["productName"] = rechargeAmount + "个八门币"
        map["roleName"] = roleName
        map["packageName"] = AppInfoUtils.getPackageName(this)
        map["nickName"] = roleName
        // Format "PELLANIX_<versionName>_<versionCode>".
        map["versionName"] =
            "PELLANIX_" + AppInfoUtils2.getVersionName(this) + "_" + AppInfoUtils2.getVersionCode(this)
        val sign = Md5Util.getSign(map)
        map["sign"] = sign
        // bmPayV2 receives the bundle, the signed map, the channel and this as the JokePayView.
        // Order data comes back through showOrderInfo or showError.
        viewModel.bmPayV2(
            bundle, map, channel, view,
            this
        )
    }

    /**
     * 充值后会从后台切回前台onResume，多次响应
     */
    override fun onResume() {
        super.onResume()
        // The prompt appears only after a later resume while a payment is pending and the shared
        // order number is non-empty. waitingForPayResult is cleared only when the prompt is shown,
        // so an empty order number leaves it set for the next resume.
        resumeCount++
        if (resumeCount > 1 && waitingForPayResult) {
            if (!TextUtils.isEmpty(pendingOrderNo)) {
                promptDialog = JokePromptDialog.with(this)
                    .setContent("请确认本次交易支付状态!").setRightButtonText("已支付")
                    .setLeftButtonText("我没有支付")
                    .setOnclick(object :
                        JokePromptDialog.OnClickListener {
                        // Both buttons schedule the same delayed order query. This button pairs it
                        // with the query dialog, which on failure shows the error message once.
                        // onRightClick pairs it with the timer dialog, which keeps re-polling
                        // while its number stays above PAY_TYPE.
                        override fun onLiftClick(dialog: JokePromptDialog, view: View) {
                            showTransactionQueryDialog()
                            queryOrderAfterDelay()
                            dialog.dismiss()
                        }

                        override fun onRightClick(dialog: JokePromptDialog, view: View) {
                            showPayProgressDialog()
                            queryOrderAfterDelay()
                            dialog.dismiss()
                        }
                    })
                promptDialog?.show()
                waitingForPayResult = false
            }
        }
    }


    override fun showPayChannel(bean: JokePayChannelBean?) {

    }

    /**
     * "appalipay" clears waitingForPayResult because the Ali callback starts the query itself when
     * JokePlugin.JokeOrderNo is non-empty. The wap channels open payUrl and leave the flag set, so
     * the onResume prompt covers their return. An empty URL or an unknown type is passed to
     * showError.
     */
    override fun showOrderInfo(paytype: String?, bean: JokeOrderInfoBean?) {
        when (paytype) {
            "appalipay" -> {
                waitingForPayResult = false
                val listener = object : JokeAliPay.AliPayResult {
                    override fun aliPayResult(aliResult: PayResult?) {
                        if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                            showTransactionQueryDialog()
                            queryOrderAfterDelay()
                        }
                    }
                }
                currentPay = JokeAliPay(listener)
                currentPay?.pay(this, bean)
            }
            "wapappwmwechatpay", "wapappwmalipay" -> {
                val url = bean?.content?.payUrl
                if (!TextUtils.isEmpty(url)) {
                    currentPay = JokeWapPay("joke_H5", url)
                    currentPay?.pay(this, null)
                } else {
                    showError("支付异常")
                }
            }
            else -> showError("无此支付通道")
        }
    }

    override fun showPayResult(bean: JokePayResultBean?) {

    }

    /**
     * Registers the same viewModel instance both as the binding's view model and under
     * BindingKeys.viewModel.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingKeys.viewModel, viewModel)
        return config
    }

    override fun getClassName(): String {
        return getString(R.string.bm_recharge_title)
    }


    /**
     * Dismisses the loading dialog only while it is showing.
     */
    override fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }


    /**
     * Only payRequestCode is handled. "requesting" shows a cancel toast and "fail" shows a failure
     * toast. Any other value is stored in payStatus without a message. Missing data also counts as
     * cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == payRequestCode) {
            data?.let {
                payStatus = data.getStringExtra("money")
                if (TextUtils.equals("requesting", payStatus)) {
                    ToastUtils.showToast(this, "取消支付")
                } else if (TextUtils.equals("fail", payStatus)) {
                    ToastUtils.showToast(this, "支付失败")
                }
            } ?: ToastUtils.showToast(this, "取消支付")
        }
    }

    /**
     * The back key returns payStatus the same way as the action-bar back button, before the
     * default key handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.putExtra("money", payStatus)
            setResult(resultOkCode, intent)
            finish()
        }
        return super.onKeyDown(keyCode, event)

    }

    companion object {
        /**
         * Shared by every instance of this screen. The view model fills it through orderNo, and
         * onResume and queryOrderAfterDelay read it.
         */
        var pendingOrderNo: String? = null

        /** The name under which BmRechargeVM sets the same order number. */
        var orderNo: String?
            get() = pendingOrderNo
            set(value) {
                // Writes through to pendingOrderNo, so both names always hold the same value.
                pendingOrderNo = value
            }
    }

}
