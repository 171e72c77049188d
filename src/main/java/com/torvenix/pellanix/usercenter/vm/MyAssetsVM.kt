/*
 * Fetches the user's bean balance from UserInfoRepo, saves the amount to UserManager and publishes
 * it as formatted Spanned text through bamenPeasLiveData.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.prefs.NumberUtils
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyAssetsVM : BaseViewModel() {
    val application: Application = BaseApplication.instance()
    val userInfoRepo: UserInfoRepo = UserInfoRepo.instance
    val bamenPeasLiveData = MutableLiveData<Spanned>()


    /**
     * Each call starts a new collection in viewModelScope; flow errors go to handlerError, and a
     * null emission changes nothing.
     */
    fun getBamenPeas(){
        viewModelScope.launch {
            val params = CommonParams.getParamsMapNew(application)

            userInfoRepo.earnBeansInfo(params).catch {
                handlerError(it)
            }.collect {  info ->
                info?.let { bean ->
                    //余额
                    UserManager.setAmount(bean.amount)
                    // The amount fills the string resource's format argument as text.
                    var amountInfo = application.getString(R.string.str_earn_bean_bmd,bean.amount.toString())
                    // Assigning value directly relies on viewModelScope collecting on the main
                    // thread.
                    bamenPeasLiveData.value = NumberUtils.toSpanned(amountInfo)
                }
            }

        }
    }
}
