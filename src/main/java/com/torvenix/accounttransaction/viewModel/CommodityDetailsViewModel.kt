/*
 * Backs a commodity detail screen, fetching goods details, recommend state, expected-price
 * reminders and a returning-bean setting through repo() flows, then exposing results as LiveData
 * and data-binding observables. Each request launches in viewModelScope, sends failures to
 * handlerError and posts success to a LiveData. loadShopDetails stores goodsId, which
 * toggleRecommend and buyNow reuse later. bindRecommend stores recommendType, which
 * toggleRecommend reads to pick a direction. buyNow reads shopLiveData.value, so the details must
 * arrive first.
 */
package com.torvenix.accounttransaction.viewModel

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.PrefsCache
import app.common.util.PriceFormatter
import app.prefs.NumberUtils
import app.prefs.UserManager
import com.torvenix.accounttransaction.bean.CommodityBean
import com.torvenix.accounttransaction.bean.GoodsRecommendBean
import com.torvenix.accounttransaction.ui.activity.BuyNowActivity
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import java.net.URLDecoder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CommodityDetailsViewModel() : AtBaseViewModel(){

    val shopLiveData = MutableLiveData<CommodityBean>()

    val  configLiveData = MutableLiveData<CommonSingleConfig>()

    /**
     * Set only by loadShopDetails. It stays 0 before that call, and becomes 0 when the id string
     * is null or can't be parsed, because 0L is the fallback passed to parseLong.
     */
    private var goodsId: Long = 0
    /**
     * Value 1 counts as recommended, both for the icon and for the toggle direction. It changes
     * only through bindRecommend.
     */
    private var recommendType = 0
    /**
     * Posts true after an expected price is submitted and false after a price reminder is
     * cancelled.
     */
    val priceSet = MutableLiveData<Boolean>()
    /**
     * Read only when the item is sold, to choose the closed text over the has-sold text.
     */
    var closed = false

    val recommendLiveData = MutableLiveData<GoodsRecommendBean>()
    val headObservable = CommodityDetailsHeadObservable()
    var buyEnabled = ObservableBoolean(true)
    /**
     * A null value is treated as not sold by updateStatusText.
     */
    val soldFlag = ObservableField<Boolean>()
    val statusText = ObservableField<String>()
    val recommendText = ObservableField<String>();
    val recommendIcon = ObservableInt(R.drawable.ic_recommend_off_big)
    var remind = false;

    fun updateBuyEnabled(enabled: Boolean) {
        buyEnabled.set(enabled)
    }

    fun loadShopDetails(isClinch: Boolean, goodsId: String?) {
        // The numeric field falls back to 0, but the request below still sends the raw string, or
        // an empty string when it is null.
        this.goodsId = NumberUtils.parseLong(goodsId, 0L)
        val params = CommonParams.objectParams(getApplication())
        params["id"] = goodsId ?: ""
        val path = when(isClinch) {
            true -> "clinch"
            else -> "sale"
        }
        viewModelScope.launch {
            repo().getShopDetails(path,params)
                .catch { handlerError(it) }
                .collect {
                    // postValue may be called from any thread; if several posts land before
                    // dispatch, observers see only the latest.
                    shopLiveData.postValue(it)
                }
        }
    }

    fun submitExpectedPrice(goodsId: Long, expectedPrice: Long) {
        val params = CommonParams.objectParams(getApplication())
        params["goodsId"] = goodsId
        params["expectedPrice"] = expectedPrice
        viewModelScope.launch {
            repo().expectedPrice(params)
                .catch {
                    handlerError(it)
                }
                .collect {
                    priceSet.postValue(true)
                }
        }
    }

    fun loadRecommendState(goodId: String) {
        val params = CommonParams.objectParams(getApplication())
        params["id"] = goodId
        viewModelScope.launch {
            repo().getRecommendState(params)
                .catch {
                    handlerError(it)
                }
                .collect {
                    recommendLiveData.postValue(it)
                }
        }
    }

    /**
     * For example, with soldFlag unset, the text becomes the to_buy string followed by the
     * formatted price and the currency suffix in parentheses.
     */
    fun updateStatusText(price: Long) {
        val ctx = getApplication<Application>()
        val isSold = soldFlag.get() ?: false
        val text = when (isSold) {
            true -> {
                if (closed) ctx.getString(R.string.closed) else ctx.getString(R.string.has_sold)
            }
            else -> {
                ctx.getString(R.string.to_buy) + " (" + PriceFormatter.format(price) + "八门币)"
            }
        }
        statusText.set(text)
    }

    fun cancelPriceRemind(goodsId: Long) {
        val params = CommonParams.objectParams(getApplication())
        params["id"] = goodsId
        viewModelScope.launch {
            repo().cancelPriceRemind(params)
                .catch {
                    handlerError(it)
                }
                .collect {
                    priceSet.postValue(false)
                }
        }
    }

    fun bindRecommend(desc: String, count: Int, type: Int) {
        val ctx = getApplication<Application>()
        recommendType = type
        // A count of 0 picks the not-recommended text; otherwise the count is inserted into a
        // string that is parsed as HTML below.
        val headerText = when (count != 0) {
            true -> ctx.getString(R.string.recommend_num_hint, count.toString())
            else -> ctx.getString(R.string.goods_not_recommended)
        }
        headObservable.headerText.set(Html.fromHtml(headerText))
        // An empty desc falls back to a fixed zero-recommenders label.
        if (!TextUtils.isEmpty(desc)) {
            recommendText.set(desc)
        } else {
            recommendText.set("0人推荐")
        }
        // Only type 1 shows the "on" icon; every other value shows "off".
        val icon = when (type) {
            1 -> R.drawable.ic_recommend_on_big
            else -> R.drawable.ic_recommend_off_big
        }
        recommendIcon.set(icon)
    }

    fun loadReturningBeans() {
        val params = CommonParams.stringParams(getApplication())
        params["activityCode"] ="account-transaction-return-bmd"

        viewModelScope.launch {
            repo().getReturningBeans(params)
                .catch {
                    handlerError(it)
                }
                .collect {
                    // A null result and a decoding failure both clear the cached value by storing
                    // null, so a stale key doesn't survive.
                    if(it != null){
                        try {
                            val key = URLDecoder.decode(it?.value, "UTF-8")
                            PrefsCache.put("account_transaction_return_bmd", key)
                        }catch (e: Exception){
                            PrefsCache.put("account_transaction_return_bmd", null)
                        }
                    }else{
                        PrefsCache.put("account_transaction_return_bmd", null)
                    }
                }
        }
    }

    fun toggleRecommend() {
        // Returns without any request or feedback when no user is logged in.
        if(UserManager.isNotLogin()){
            return
        }
        val params = CommonParams.objectParams(getApplication())
        params["goodsId"] = goodsId
        // recommendType 1 means the goods is already recommended, so this sends star 0 and type 0;
        // any other value sends star 5 and type 1.
        val recommend = recommendType != 1
        if (recommend) {
            params["star"] = 5
            params["recommendType"] = 1
        } else {
            params["star"] = 0
            params["recommendType"] = 0
        }
        viewModelScope.launch {
            repo().requestRating(params)
                .catch {
                    handlerError(it)
                }
                .collect {
                    // Refreshes recommendLiveData from the server; recommendType itself changes
                    // only when bindRecommend is called with the new state.
                    loadRecommendState(goodsId.toString())
                }
        }
    }
    fun checkGoodsStatus(shopId: String?, onSuccess: (TradingCommodityInfo)-> Unit, onError: ()->Unit){
        viewModelScope.launch {
            val params = CommonParams.objectParams(getApplication())
            params["id"] = shopId ?: ""
            repo().fetchGoodsStatus(params as Map<String, String>)
                .catch {
                    // On failure both the shared error handler and the caller's onError run; a
                    // null result also calls onError.
                    handlerError(it)
                    onError()
                }
                .collect {
                    if(it == null) {
                        onError()
                    }else {
                        onSuccess(it)
                    }
                }
        }
    }

    /**
     * 立即购买
     */
    fun buyNow(view: View) {
        // Returns without feedback when no user is logged in.
        if(UserManager.isNotLogin()){
            return
        }
        val shopBean = shopLiveData.value
        val goodsDetails = shopBean?.goodsDetails
        // Does nothing until the details have been loaded into shopLiveData.
        if (goodsDetails != null) {
            EventReporter.trackEvent(view.context, "商品详情-立即购买", goodsDetails.gameName ?: "")

            val intent = Intent(view.context, BuyNowActivity::class.java)
            // The id comes from the goodsId field parsed in loadShopDetails, not from shopBean.
            intent.putExtra("id", goodsId.toString())
            // The first screenshot's URL becomes the icon only when the list is non-empty;
            // otherwise no icon extra is sent.
            if (!goodsDetails.goodsScreenshotsList.isNullOrEmpty()) {
                intent.putExtra("icon", goodsDetails.goodsScreenshotsList?.get(0)?.url)
            }
            intent.putExtra("goodsTitle", goodsDetails.tradeTitle)
            intent.putExtra("goodsName", goodsDetails.gameName)
            intent.putExtra("goodsPrice", PriceFormatter.format(goodsDetails.price))
            view.context.startActivity(intent)
        }
    }

    companion object {

        /**
         * When submit is true, the button background is replaced with a fixed parsed color; when
         * false, the themed shape drawable is restored.
         */
        @BindingAdapter("commodityDetailsSubmitStatus")
        @JvmStatic
        fun bindSubmitStatus(view: Button, submit: Boolean) {
            if (submit) {
                view.setBackgroundColor(Color.parseColor("#99f2f2f2"))
            } else {
                view.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
            }
        }
    }


}
