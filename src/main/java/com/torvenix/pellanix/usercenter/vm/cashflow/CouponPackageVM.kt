/*
 * Backs the coupon-package screen. Click handlers bound to views log a tracking event, then open a
 * list activity or a routed page. cardVoucher and manage run repository flows in viewModelScope,
 * so a request is cancelled when the ViewModel is cleared. On failure they toast any server
 * message and post null to their LiveData. flag and status are shared screen state, and whatever
 * they hold at click time is copied into the Intent extras of both list activities.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.bean.mine.PageSwitchBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllCashCouponActivity

import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.constants.AppConstants
import app.prefs.UserManager

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CouponPackageVM:BaseViewModel() {

    val pageSwitchData = MutableLiveData<PageSwitchBean>()
    val cardWrapData = MutableLiveData<CardWrapBean>()

    /**
     * Read only when openCashCoupon or openBmBeanCard builds its Intent, so a later change does
     * not reach an activity that is already started.
     */
    var flag=MutableLiveData<String>()
    val status=MutableLiveData<Boolean>()

    /**
     * Created on first use, so a screen that only navigates never builds a repository.
     */
    val repo by lazy {
        MineRepo()
    }

    fun openCashCoupon(view: View){
        EventReporter.trackEvent(view.context,"我的-卡券包","代金券可使用全部")
        view.context.startActivity(
            Intent(view.context,AllCashCouponActivity::class.java)
                .putExtra("flag",flag.value)
                .putExtra("status",status.value)
        )
    }

    /**
     * Collects in viewModelScope. A null emission is skipped and the previous card data stays,
     * while any failure posts null instead.
     */
    fun cardVoucher(paramMap: Map<String, Any>){
        viewModelScope.launch {
            repo.cardVoucher(paramMap)
                .catch { e->
                    e.printStackTrace()
                    // Only ApiException carries a server message to show. Other errors are only
                    // printed, but every error still reaches the null post below.
                    if(e is ApiException) {
                        if (!TextUtils.isEmpty(e.errorMsg)) {
                            ToastUtils.showToast(BaseApplication.baseApplication, e.errorMsg)
                        }
                    }
                    cardWrapData.postValue(null)
                }.collect {
                    it?.let { data ->
                        cardWrapData.postValue(data)
                    }
                }
        }
    }

    /**
     * Same call as cardVoucher, with identical behaviour.
     */
    fun loadCardVoucher(paramMap: Map<String, Any>) = cardVoucher(paramMap)

    fun openCouponExchange(view: View) {
        EventReporter.trackEvent(view.context,"我的-卡券包","去兑券")
        val bundle = Bundle()
        bundle.putString("title", view.context.resources.getString(R.string.bamen_mall));
        bundle.putString("url", AppConstants.mallUrl);
        JumpRouter.open(view.context, bundle)
    }
     /**
      * Unlike cardVoucher, every emitted value is posted, so a null from the repository clears
      * pageSwitchData just as an error does.
      */
     fun manage(map: Map<String, Any>){
        viewModelScope.launch {
            repo.manage(map)
                .catch { e->
                    e.printStackTrace()
                    if(e is ApiException) {
                        if (!TextUtils.isEmpty(e.errorMsg)) {
                            ToastUtils.showToast(BaseApplication.baseApplication, e.errorMsg)
                        }
                    }
                    pageSwitchData.postValue(null)
                }.collect {
                    pageSwitchData.postValue(it)
                }
        }
    }

    fun openBmBeanCard(view: View) {
        EventReporter.trackEvent(view.context,"我的-卡券包","八门币卡可使用全部")
        view.context.startActivity(
            Intent(view.context,AllBmBeanCardActivity::class.java)
                .putExtra("flag",flag.value)
                .putExtra("status",status.value)
        )
    }

    /**
     * The parameter is the clicked View, and its context drives both the tracking call and the
     * navigation.
     */
    fun openCardPurchase(context: View){

       // A null user info falls through to the card-exchange branch.
       val userInfo= UserManager.getUserInfo()
        // Users of this type buy cards in the coin mall, everyone else goes to card exchange
        if (userInfo!=null&&userInfo.type== AppConstants.vipUserType){
            EventReporter.trackEvent(context.context,"我的-卡券包","去买卡")
            val bundle = Bundle()
            bundle.putString("url", AppConstants.coinMallUrl);
            bundle.putString("title", "八门币商城");
            JumpRouter.open(context.context, bundle)
        }else{
            EventReporter.trackEvent(context.context,"我的-卡券包","去兑卡")
            JumpRouter.openUrl(context.context, AppConstants.cardExchangeUrl,null)
        }
    }


}
