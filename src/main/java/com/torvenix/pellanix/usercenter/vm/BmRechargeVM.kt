/*
 * Drives a recharge screen by loading promotion data, the payment-route switch and the channel
 * list through MineRepo into LiveData, creating a pay order, and checking that order's outcome.
 * Each request runs in viewModelScope, and a failed flow posts null, so observers must handle null
 * values. bmPayV2 must run before queryOrder can report success, because only bmPayV2 sets
 * payPending. queryOrder reports success once per order and clears the flag when it does.
 */
package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.AppInfoUtils
import app.common.util.CommonParams
import app.constants.AppConstants
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.ui.present.JokePayImpl
import com.torvenix.plugin.pay.ui.view.JokePayView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BmRechargeVM : BaseViewModel() {
    val repo by lazy { MineRepo() }

    // Set once a pay order has been created, cleared when the order query reports success
    private var payPending: Boolean? = false
    val channelLiveData = MutableLiveData<JokePayChannelBean>()
    val paySuccessLiveData = MutableLiveData<Unit>()
    val errorLiveData = MutableLiveData<String>()
    val newYearLiveData = MutableLiveData<NewYearBean>()
    val payAisleLiveData = MutableLiveData<PayAisleInfoBean>()
    /**
     * Builds its request parameters from the application instance instead of taking a map from the
     * caller.
     */
    fun newYear() {
        val params =
            CommonParams.getCommonParams(BaseApplication.getInstance())
        viewModelScope.launch {
            repo.newYear(params)
                .catch {
                    it.printStackTrace()
                    newYearLiveData.postValue(null)
                }
                .collect {
                    newYearLiveData.postValue(it)
                }
        }
    }

    /**
     * Passes the caller's map through unchanged, and a failure reaches observers as null.
     */
    fun getPayChannelSwitch(map: Map<String, String>) {
        viewModelScope.launch {
            repo.getPayChannelSwitch(map)
                .catch {
                    it.printStackTrace()
                    payAisleLiveData.postValue(null)
                }
                .collect {
                    payAisleLiveData.postValue(it)
                }
        }
    }

    /**
     * Follows the same pattern as getPayChannelSwitch, posting null on failure so the screen can
     * tell a failed load from an empty one.
     */
    fun getChannel(map: Map<String, String>) {
        viewModelScope.launch {
            repo.getChannel(map)
                .catch {
                    it.printStackTrace()
                    channelLiveData.postValue(null)
                }
                .collect {
                    channelLiveData.postValue(it)
                }
        }
    }

    /**
     * Writes the order fields into the caller's bundle in place. If the request fails, the error
     * is only printed and no LiveData is posted.
     */
    fun bmPayV2(
        bundle: Bundle,
        map: HashMap<String, String?>,
        channelBean: JokePayChannelBean.PayChannelBean,
        view: JokePayView,
        context: Context,
    ) {
        viewModelScope.launch {
            repo.bmbpayV2(map)
                .catch { e ->
                    e.printStackTrace()
                }
                .collect { value ->
                    value?.content?.let {
                        // The flag and the class-level orderNo must be set here because queryOrder
                        // checks the flag and is later called with an order number.
                        payPending = true
                        BmRechargeActivity.orderNo = it.orderNo
                        bundle.putString("appOrderNo", it.orderNo)
                        bundle.putString("notifyUrl", it.notifyUrl)
                        bundle.putString("attach", "${it.attach}")
                        // Falls back to the username when the nickname is null or empty, so a
                        // nickname of "" sends the username instead.
                        bundle.putString(
                            "roleName",
                            if (TextUtils.isEmpty(UserManager.getInstance()?.nickname)) {
                                UserManager.getInstance()?.username
                            } else {
                                UserManager.getInstance()?.nickname
                            },
                        )
                        bundle.putString("appId", it.appId)
                        bundle.putString("signature", it.signature)
                        bundle.putString("totalAmount", "${it.amount}")
                        // Copies every bundle key, and a value that is not a String becomes null
                        // here.
                        val payMap = HashMap<String, String?>()
                        for (bun in bundle.keySet())
                            payMap[bun] = bundle.getString(bun)
                        // This is set after the copy, so it overrides any packageName key that the
                        // bundle already held.
                        payMap["packageName"] =
                            AppInfoUtils.getPackageName(context)

                        // Passes the assembled map and the chosen channel to the pay plugin, which
                        // uses the supplied view and context.
                        JokePayImpl.selH5OrAppByCF(
                            channelBean,
                            payMap,
                            view,
                            context,
                        )

                    }
                }
        }
    }

    fun queryOrder(orderNo: String?) {
        // A null order number returns immediately, so nothing is requested and nothing is posted.
        orderNo ?: return
        viewModelScope.launch {
            repo.queryOrder(orderNo)
                .catch {
                    it.printStackTrace()
                    errorLiveData.postValue("服务器异常")
                }
                .collect {
                    // A null result posts nothing, which leaves the screen without a success or
                    // error signal.
                    it ?: return@collect
                    // Both conditions are required. If the first query returns PAY_SUCCESS, it
                    // posts success and clears the flag, and a second query for the same order
                    // then posts the failure message.
                    if (it.payStatus == AppConstants.PAY_SUCCESS && payPending == true) {
                        payPending = false
                        paySuccessLiveData.postValue(Unit)
                    } else {
                        errorLiveData.postValue("支付失败")
                    }
                }
        }
    }
}
