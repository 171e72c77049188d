/*
 * Sends credential-change and re-login requests through LoginRepo flows and reports each outcome
 * to observers through LiveData. Each call launches a coroutine in viewModelScope, so it is
 * cancelled when the view model is cleared. On failure, a toast shows the server's message if
 * there is one, or a fixed text otherwise, and then a failure value is posted.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.util.ToastUtils

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.repo.LoginRepo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SetAccountPwVM : BaseViewModel() {

    /**
     * Holds the user from re-login; null means the last attempt failed.
     */
    val userInfoLiveData = MutableLiveData<BmUserInfo?>()

    /**
     * True after an emission from modifyUsernamePassword, false after an error.
     */
    val successLiveData = MutableLiveData<Boolean>()

    val repo by lazy { LoginRepo() }
    val application: Application = BaseApplication.getInstance()

    fun modifyUsernamePassword(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.modifyUsernamePassword(map)
                .catch {
                    // An ApiException with an empty errorMsg also gets the fixed text.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(application, it.errorMsg)
                    } else {
                        ToastUtils.show(application, "设置失败")
                    }
                    successLiveData.postValue(false)
                }
                .collect { successLiveData.postValue(true) }

        }
    }

    fun newLogin(params: Map<String, Any?>){

        viewModelScope.launch{
            repo.newLogin(params)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(application, it.errorMsg)
                    } else {
                        ToastUtils.show(application, "重新登录失败")
                    }
                    userInfoLiveData.postValue(null)
                }
                .collect { userInfoLiveData.postValue(it) }
        }

    }
}
