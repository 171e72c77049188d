/*
 * Fetches the recharge result for the current user and publishes it through LiveData, and sends
 * taps to a VIP center page or the coin mall web page. The request runs in viewModelScope, so it
 * is cancelled with the view model.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import app.common.util.CommonParams
import app.common.util.RouteNavigator
import app.constants.AppConstants
import app.prefs.UserManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class TransactionDetailsVM : BaseViewModel() {

    val repo by lazy { MineRepo() }

    //充值结果数据,请求失败时为 null
    val rechargeResult = MutableLiveData<BmRechargeBean?>()


    //用户充值后,请求充值结果
    fun requestRechargeResult() {
        val params = CommonParams.build(BaseApplication.baseApplication)
        // With no current user, this stores the text "null", because toString on a null value
        // returns that.
        params["userId"] = UserManager.currentUser()?.userId.toString()

        viewModelScope.launch {
            repo.rechargeSucceed(params)
                .catch {
                    it.printStackTrace()
                    // Posting null tells observers that the request failed; postValue works from
                    // any thread.
                    rechargeResult.postValue(null)
                }
                .collect { coinInfoBean ->
                    rechargeResult.postValue(coinInfoBean)
                }
        }
    }

    fun openVipCenter(view: View) {
        // A null user or any other vipType falls through to the new-user page.
        if (UserManager.currentUser()?.vipType == AppConstants.VIP_USER) {
            RouteNavigator.navigate("/userCenter/VipCenterActivity")
        } else {
            RouteNavigator.navigate("/userCenter/NewVipUserCenterActivity")
        }
    }

    fun openCoinMall(view: View) {
        val bundle = Bundle()
        // The web view receives the page address and title as bundle extras.
        bundle.putString("url", AppConstants.coinMallUrl)
        bundle.putString("title", "八门币商城")
        RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
    }
}
