/*
 * Drives the buy-now screen for a listed account: it reads cached page texts, loads the buyer's
 * coin balance, works out the price with or without coin deduction, and runs the status check,
 * details, purchase, coin payment, order query and coin-reward calls. Each network call collects a
 * repository flow in viewModelScope. Results go to MutableLiveData fields the screen observes, and
 * errors go to handlerError, toasts or errorMessage. price must be set before initData, since
 * resetPrice and applyCoinDeduction parse it. The coin fields are shared state: resetPrice and
 * applyCoinDeduction write them, and getTotalAmount reads them.
 */
package com.torvenix.accounttransaction.viewModel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.FileLogger
import app.core.base.common.util.MD5Util
import app.common.util.PrefsCache
import app.common.util.ToastUtils
import app.core.env.Provider
import app.prefs.NumberUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.ApplyBean
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.http.BuyNowRepo
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 账号交易立即购买ViewModel
 */
class BuyNowViewModel : BaseViewModel() {
    private val application: Application = BaseApplication.getBaseApplication()

    //flag
    var useCoin: Boolean = false //是否使用八门币
    /**
     * These three texts are filled only by init from the cached JSON; each stays empty when its
     * key is missing.
     */
    var wechatContent = ""
    var alipayContent = ""
    var multiple = ""

    //coin
    var coinAmount = 0 //八门币总数
    /**
     * Set only in applyCoinDeduction, either to the coin count or to the raw price string when the
     * coins cover the whole price.
     */
    var usedCoins: String? = null //使用八门币抵扣
    var coinDiscount = 0 //使用八门币抵扣后价格
    var coinDiscountText: String? = null //使用八门币抵扣后价格
    var price: String? = null  //价格
    // 支付方式
    private val payChannels = ArrayList<JokePayChannelBean.PayChannelBean>()
    //UI相关
    val loadingState = MutableLiveData<Boolean>()
    val buyPageContent = MutableLiveData<CharSequence>()
    val hint = MutableLiveData<CharSequence>()

    val payTip = MutableLiveData<CharSequence>()
    val priceTip = MutableLiveData<CharSequence>()
    val coinText = MutableLiveData<CharSequence>()
    val totalPrice = MutableLiveData<CharSequence>()
    val coinSelected = MutableLiveData<Boolean>()
    val noCoinSelected = MutableLiveData<Boolean>()
    val payChannelList = MutableLiveData<MutableList<JokePayChannelBean.PayChannelBean>>()
    /**
     * loading is the same object as loadingState, so a write through either name reaches every
     * observer of both.
     */
    val loading = loadingState

    var goodsId: String? = null
    private val goodsTitle = MutableLiveData<String?>()
    private val goodsName = MutableLiveData<String?>()
    private val payPriceText = MutableLiveData<CharSequence>()
    fun getGoodsTitle() = goodsTitle
    fun getGoodsName() = goodsName
    fun getPayPriceText() = payPriceText

    /** The listing's title names the order at the cashier. */
    fun getProductName(): String? = goodsTitle.value

    /** What is left to pay after the coins chosen (whole yuan, never below 0). */
    fun getTotalAmount(): Int {
        // The price comes formatted in yuan with cents ("688.00").
        val price = NumberUtils.parseDouble(price, 0.0).toInt()
        // Parsing then truncates, so "688.50" gives 688; with 100 coins this returns 588, and with
        // 1000 coins it returns 0 instead of -312.
        return if (useCoin) maxOf(price - coinAmount, 0) else price
    }

    fun getConfirmAmount(): String = getTotalAmount().toString()

    /** Loads the coin balance; the price and the payment channels follow from it. */
    fun initData() = loadBmBiAccount()

    /**
     * Null values become empty strings before the copy is passed on; each call returns the fresh
     * LiveData created by payWithBmb.
     */
    fun createPayOrder(map: HashMap<String, String?>) = payWithBmb(HashMap(map.mapValues { it.value.orEmpty() }))
    private val buyNowRepo: BuyNowRepo = BuyNowRepo.getInstanceLazy()
    private val accountRepo = AccountTransactionRepo.getInstance()
    val goodsDetails = MutableLiveData<GoodsDetailsBean>()
    val applyResult = MutableLiveData<ApplyBean>()
    val payResult = MutableLiveData<PayResultBean>()
    val errorMessage = MutableLiveData<String>()

    init {
        // The cache holds a JSON object of string pairs, and parsing runs only when the stored
        // string is non-empty.
        val prefsBamd = PrefsCache.getString("account_transaction_return_bmd")
        if (!TextUtils.isEmpty(prefsBamd)) {
            val data: Map<String, String> = Gson().fromJson(prefsBamd, object : TypeToken<HashMap<String, String>>() {}.type)
            if (!TextUtils.isEmpty(data["buy_page_content"])) {
                buyPageContent.value = NumberUtils.formatText(data["buy_page_content"])
                // loadingState becomes true only when buy_page_content is present, and false when
                // the cache lacks it; with no cache at all it stays unset.
                loadingState.value = true
            } else {
                loadingState.value = false
            }
            wechatContent = data["wechat_content"] ?: ""
            alipayContent = data["alipay_content"] ?: ""
            multiple = data["multiple"] ?: ""
        }
    }

    private fun loadChannels() {
        val map = HashMap<String, String>()
        map["appId"] = Provider.getProperty("TAURUS_APP_ID")
        // getSign sees a map holding only appId, because the right side is evaluated before the
        // sign key is inserted.
        map["sign"] = MD5Util.getSign(map)

        viewModelScope.launch {
            buyNowRepo.getChannel(map)
                .catch { e ->
                    handlerError(e)
                }
                .collect {
                    // A null response or null content posts null to payChannelList.
                    payChannelList.postValue(it?.content?.toMutableList())
                }
        }


    }

    /**
     * 获取商品详情
     */
    private fun loadShopDetails() {
        viewModelScope.launch {
            val baseParams = CommonParams.getCommonParams(application)
            baseParams["id"] = goodsId.orEmpty()
            // Both the error path and the success path clear loading, so the spinner stops either
            // way.
            accountRepo.getShopDetails("sale", baseParams).catch { e ->
                loading.value = false
                handlerError(e)
            }.collect {
                loading.value = false
                goodsDetails.postValue(it?.goodsDetails)
            }
        }
    }


    private fun resetPrice() {
        coinSelected.setValue(true)
        noCoinSelected.setValue(false)
        coinText.setValue(coinAmount.toString())
        // With coins off, coinDiscount is the whole price truncated to yuan, e.g. "688.50" gives
        // 688.
        coinDiscount = NumberUtils.parseDouble(price, 0.0).toInt()
        coinDiscountText = coinDiscount.toString() + "个八门币"
        totalPrice.setValue(
            NumberUtils.formatText(
                application.getString(
                    R.string.pay_allprice,
                    price
                )
            )
        )
        if (payChannels.size == 0) {
            loadChannels()
        }
    }

    // 应用八门币抵扣
    private fun applyCoinDeduction() {
        val price = NumberUtils.parseDouble(price, 0.0).toInt()
        // This decides whether the balance leaves something to pay (price above coinAmount) or
        // covers the whole price.
        if (price - coinAmount > 0) {
            if (coinAmount == 0) {
                coinText.setValue("0")
            } else {
                // With no coins, usedCoins is left unchanged and the text shows "0" rather than
                // "-0".
                usedCoins = coinAmount.toString()
                coinText.setValue("-" + coinAmount)
            }

            // With price 688 and 100 coins, coinDiscount is 588, and the total shows 588.
            coinDiscount = price - coinAmount
            coinDiscountText = coinDiscount.toString() + "个八门币"
            totalPrice.setValue(
                NumberUtils.formatText(
                    application.getString(
                        R.string.pay_allprice,
                        coinDiscount.toString()
                    )
                )
            )
            coinSelected.setValue(true)
            noCoinSelected.setValue(false)
            if (payChannels.size == 0) {
                loadChannels()
            }
        } else {
            if (price == 0) {
                coinText.setValue("0")
            } else {
                // Here usedCoins takes the raw price string (e.g. "688.00") rather than the
                // truncated number, and coinDiscount keeps whatever value it had before.
                usedCoins = this.price
                coinText.setValue("-" + this.price)
            }
            totalPrice.setValue(
                NumberUtils.formatText(
                    application.getString(
                        R.string.pay_allprice,
                        "0"
                    )
                )
            )
            // This branch sets the selection flags the other way round from the partial-deduction
            // branch.
            coinSelected.setValue(false)
            noCoinSelected.setValue(true)
        }
    }

    fun checkGoodsStatus() {
        viewModelScope.launch {
            val baseParams = CommonParams.getCommonParams(application)
            baseParams["id"] = goodsId.orEmpty()
            accountRepo.fetchGoodsStatus(baseParams).catch { e ->
                loading.value = false
                handlerError(e)
            }.collect {
                // Status "4" or "5" stops the flow with a toast, while a null result or any other
                // status goes on to load the details.
                if (it != null && (TextUtils.equals("4", it.status) || TextUtils.equals(
                        "5",
                        it.status
                    ))
                ) {
                    //账号状态:4已售卖：5下架
                    ToastUtils.show("该小号已出售或已关闭")
                    loading.value = false
                } else {
                    loadShopDetails()
                }
            }
        }
    }

    // 获取八门币账户信息
    fun loadBmBiAccount() {
        viewModelScope.launch {
            buyNowRepo.getBmBiAccount().catch { e ->
                handlerError(e)
                // On failure the price is still reset, using the coinAmount already held (0 before
                // any successful load), so the full price is shown.
                resetPrice()
            }.collect {
                it?.let {
                    // This is integer division by 100, so a bmbAmount of 12345 gives 123 and the
                    // remainder is dropped; a null result leaves coinAmount unchanged.
                    coinAmount = it.bmbAmount / 100
                }
                resetPrice()
            }
        }
    }

    // 切换八门币使用状态
    fun onCoinToggle(view: android.view.View, checked: Boolean) {
        // A view that is not an ImageView is ignored, and useCoin is left as it was.
        if (view is android.widget.ImageView) {
            // useCoin is set before the price is recomputed, so getTotalAmount agrees with the
            // shown total.
            useCoin = checked
            if (!checked) {
                resetPrice()
                view.setImageResource(R.drawable.ic_pay_unselect)
            } else {
                applyCoinDeduction()
                view.setImageResource(R.drawable.ic_pay_select)
            }
        }
    }

    fun buyGoods(
        overdraftMap: Map<String, Any>
    ) {
        viewModelScope.launch {
            accountRepo.goodsBuy(overdraftMap).catch { e ->
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.show("请检查网络设置")
                } else {
                    if (e is ApiException) {
                        ToastUtils.show(e.errorMsg)
                    } else {
                        ToastUtils.show("支付失败，请稍后重试")
                    }
                }
                loading.value = false
            }.collect {
                loading.value = false
                applyResult.postValue(it)
            }
        }
    }

    /**
     * 成功购买发放八门币
     */
    fun grantBmd(orderNo: String, bmbOrderNo: String) {
        viewModelScope.launch {
            val baseParams = CommonParams.getCommonParams(application)
            baseParams["orderNo"] = orderNo
            baseParams["bmbOrderNo"] = bmbOrderNo
            // The activity code is fixed, so only orderNo and bmbOrderNo vary between calls.
            baseParams["activityCode"] = "account-transaction-return-bmd"
            accountRepo.grantBmd(baseParams).catch { e ->
                loading.value = false
                handlerError(e)
            }.collect {
                loading.value = false
                // Success only clears loading and writes a log line; no LiveData is updated.
                FileLogger.logWithTag("zmh", "grantBmd:success")
            }
        }
    }

    /**
     * Each call creates its own LiveData, so the caller must observe the returned object; errors
     * go to handlerError and post nothing to it.
     */
    fun payWithBmb(orderinfo: HashMap<String, String>): LiveData<SdkPayOrderBean> {
        val data = MutableLiveData<SdkPayOrderBean>()
        viewModelScope.launch {
            buyNowRepo.bmbpayV2(orderinfo).catch { e ->
                loading.value = false
                handlerError(e)
            }.collect {
                loading.value = false
                data.postValue(it)
            }
        }
        return data
    }

    fun queryOrder(payOrderNo: String?) {
        viewModelScope.launch {
            // A null order number launches a coroutine that does nothing, so neither payResult nor
            // errorMessage changes.
            payOrderNo?.let {
                buyNowRepo.queryOrder(it).catch { e ->
                    if (e is ApiException) {
                        // Server errors pass their own message on, and any other failure becomes a
                        // fixed text; neither one clears loading.
                        errorMessage.postValue(e.errorMsg)
                    } else {
                        errorMessage.postValue("支付失败")
                    }
                }.collect {
                    payResult.postValue(it)
                }
            }

        }
    }

}
