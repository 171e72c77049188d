/*
 * Loads payment channels, creates a gift order and checks an order's payment status. Each runs in
 * a coroutine on viewModelScope that collects a Flow from AppRepo and reports to observers through
 * the three LiveData fields. Flow errors are caught and become a null channel, an error message or
 * a toast. For a new gift order, getGiftOrderNo stores the order numbers in static fields of
 * SecurePaymentActivity and fills the caller's Bundle. It then copies every Bundle entry into a
 * map and passes it to JokePayImpl with the chosen channel.
 */
package com.torvenix.pellanix.appcenter.vm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.constants.AppConstants
import app.prefs.UserManager
import app.common.util.AppInfoUtils
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.ui.present.JokePayImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GiftOrderVM : BaseViewModel() {

    /**
     * Receives null when the channel request fails, so observers must handle a null value.
     */
    val payChannel = MutableLiveData<JokePayChannelBean>()
    val paySuccess = MutableLiveData<Unit>()
    val errorMessage = MutableLiveData<String>()

    val repo by lazy { AppRepo() }

    fun getChannel(map: Map<String, String>) {
        viewModelScope.launch {
            repo.getChannel(map).catch {
                it.printStackTrace()
                payChannel.postValue(null)
            }.collect {
                payChannel.postValue(it)
            }
        }
    }

    /**
     * Does nothing when orderNo is null, and a null result from the flow posts nothing either.
     */
    fun queryOrder(orderNo: String?) {
        orderNo?.let { _ ->
            viewModelScope.launch {
                repo.queryOrder(orderNo).catch {
                    it.printStackTrace()
                    errorMessage.postValue("服务器异常")
                }.collect {
                    it?.let { bean ->
                        if (bean.payStatus == AppConstants.PAY_SUCCESS) {
                            paySuccess.postValue(Unit)
                        } else {
                            errorMessage.postValue("支付失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * The bundle is changed in place, and any entries it already holds are carried into the
     * payment params.
     */
    fun getGiftOrderNo(
        bundle: Bundle, map: Map<String, Any>, channelBean: JokePayChannelBean.PayChannelBean, context: Context
    ) {
        viewModelScope.launch {
            repo.getGiftOrderNo(map).catch {
                it.printStackTrace()
                // The catch block runs in the collector's context on viewModelScope's main
                // dispatcher, so the toast can be shown directly.
                ToastUtils.showToast(context, "下单失败，请稍后重试")
            }.collect {
                it?.let { bean ->
                    bean.content?.let { temp ->
                        SecurePaymentActivity.tradeNo = temp.bmbOrderNo
                        SecurePaymentActivity.orderNo = temp.orderNo
                        bundle.putString("appOrderNo", temp.orderNo)
                        bundle.putString("notifyUrl", temp.notifyUrl)
                        bundle.putString("attach", "${temp.attach}")
                        // Falls back to userName when roleName is null or empty; with no current
                        // user the value is null.
                        bundle.putString(
                            "roleName", if (TextUtils.isEmpty(UserManager.currentUser()?.roleName)) {
                                UserManager.currentUser()?.userName
                            } else {
                                UserManager.currentUser()?.roleName
                            }
                        )
                        bundle.putString("appId", temp.appId)
                        bundle.putString("signature", temp.signature)
                        bundle.putString("totalAmount", "${temp.amount}")
                        val params: MutableMap<String, String?> = HashMap()
                        // Bundle.getString returns null for non-string values, so such keys map to
                        // null here.
                        for (key in bundle.keySet()) {
                            params[key] = bundle.getString(key)
                        }
                        // Set after the loop, so it replaces any packageName entry copied from the
                        // bundle.
                        params["packageName"] = AppInfoUtils.getPackageName(context)
                        JokePayImpl.selH5OrAppByCF(channelBean, params, null, context)
                    }
                }
            }
        }
    }

}
