/*
 * Drives a bind-phone and change-phone screen. Click handlers check the phone and code LiveData
 * fields, build a request map from the common params and launch a LoginRepo flow in
 * viewModelScope. Each flow's catch posts errorMessage, preferring a non-empty ApiException
 * errorMsg over a generic string. Each collect posts a number to resultCode so the observer can
 * tell which call succeeded: 1 for send2Mobile, 4 for checkPhone, 12 for bindPhone or changePhone.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.base.data.user.User

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BindTelVM : BaseViewModel() {
    /**
     * Carries only which request finished, never the server payload.
     */
    val resultCode: MutableLiveData<Int> = MutableLiveData<Int>()
    val errorMessage: MutableLiveData<String> = MutableLiveData<String>()
    val telPhone: MutableLiveData<String> = MutableLiveData<String>()
    val code: MutableLiveData<String> = MutableLiveData<String>()
    val telError: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Starts true; this class only ever posts false here, and only when the phone field is empty
     * on submit.
     */
    val telValid: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val codeError: MutableLiveData<String> = MutableLiveData<String>()
    val codeValid: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    /**
     * A bare signal, posted with Unit just before each request is launched.
     */
    val loading = MutableLiveData<Unit>()
    val application: Application = BaseApplication.instance()
    /**
     * Built on first use, so the first request creates the repo.
     */
    val repo by lazy {
        LoginRepo()
    }

    /**
     * The caller supplies the whole request map; nothing in it is checked here.
     */
    fun send2Mobile(requestMap: Map<String, Any?>) {
        viewModelScope.launch {
            repo.send2Mobile(requestMap)
                .catch {
                    handlerError(it)
                    // An ApiException whose errorMsg is empty falls through to the network_err
                    // string, the same as any other throwable.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        errorMessage.postValue(it.errorMsg)
                    } else {
                        errorMessage.postValue(
                            BaseApplication.instance().getString(R.string.network_err)
                        )
                    }

                }
                .collect {
                    // Posts once per emitted value; because postValue merges values posted before
                    // the main thread runs, quick repeats may reach the observer only once.
                    resultCode.postValue(1)
                }
        }
    }

    /**
     * 确定按钮--点击
     */
    fun confirmBind(view: View) {
        EventReporter.onEvent(view.context  ,"我的-设置","绑定手机号-确定")
        // The captcha is checked before the phone, so when both are empty only the code error is
        // shown.
        if (TextUtils.isEmpty(code.value)) {
            codeError.postValue(view.context.getString(R.string.empty_identifying_code))
            codeValid.postValue(false)
            return
        }
        if (TextUtils.isEmpty(telPhone.value)) {
            telError.postValue(view.context.getString(R.string.empty_tel))
            telValid.postValue(false)
            return
        }

        loading.postValue(Unit)
        val requestMap: MutableMap<String, Any?> =
            CommonParams.getCommonParamsMap(view.context)
        val loginUser: User? = User.loginUser
        requestMap["token"] = loginUser?.token.toString()
        // The phone and code values passed the emptiness checks above, so toString yields the
        // typed text here.
        requestMap["phone"] = telPhone.value.toString()
        requestMap["smsCaptcha"] = code.value.toString()
        bindPhone(requestMap)
    }

    /**
     * 验证码--点击
     */
    fun sendCode(view: View) {
        // Sending a code needs only the phone; no captcha or token is added to this map.
        if (TextUtils.isEmpty(telPhone.value)) {
            telError.postValue(view.context.getString(R.string.empty_tel))
            telValid.postValue(false)
            return
        }
        loading.postValue(Unit)
        val requestMap: MutableMap<String, Any?> =
            CommonParams.getCommonParamsMap(view.context)
        requestMap["phone"] = telPhone.value.toString()
        checkPhone(requestMap)
    }

    /**
     * 绑定新手机
     */
    private fun bindPhone(requestMap: Map<String, Any?>) {
        viewModelScope.launch {
            repo.bindPhone(requestMap)
                .catch {
                    handlerError(it)
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        errorMessage.postValue(it.errorMsg)
                    } else {
                        errorMessage.postValue(
                            BaseApplication.instance().getString(R.string.network_err)
                        )
                    }

                }
                .collect {
                    // Shares the value 12 with changePhone, so an observer cannot tell the two
                    // successes apart by resultCode alone.
                    resultCode.postValue(12)
                }
        }
    }

    private fun checkPhone(requestMap: Map<String, Any?>) {
        viewModelScope.launch {
            repo.checkPhone(requestMap)
                .catch {
                    handlerError(it)
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        errorMessage.postValue(it.errorMsg)
                    } else {
                        errorMessage.postValue(
                            BaseApplication.instance().getString(R.string.network_err)
                        )
                    }

                }
                .collect {
                    // A success of this phone check is reported as 4, distinct from the 1 used by
                    // send2Mobile.
                    resultCode.postValue(4)
                }
        }
    }

    /**
     * 切换手机号
     */
    fun moreBinding(view: View) {
        // Strings and the event context come from the application rather than from the clicked
        // view.
        EventReporter.onEvent(application,"我的-设置","绑定手机号-确定")
        if (TextUtils.isEmpty(code.value)) {
            codeError.postValue(application.getString(R.string.empty_identifying_code))
            codeValid.postValue(false)
            return
        }
        if (TextUtils.isEmpty(telPhone.value)) {
            telError.postValue(application.getString(R.string.empty_tel))
            telValid.postValue(false)
            return
        }
        loading.postValue(Unit)

        // The request map is built inside the coroutine, so it reads the field values current when
        // the coroutine runs.
        viewModelScope.launch {
            val requestMap: MutableMap<String, Any?> =
                CommonParams.getCommonParamsMap(application)
            // A missing user, token or phone becomes an empty string instead of null; oldPhone
            // comes from the logged-in user's stored phone.
            requestMap["token"] = User.loginUser?.token ?: ""
            requestMap["oldPhone"] = User.loginUser?.phone ?: ""
            requestMap["newPhone"] = telPhone.value ?: ""
            requestMap["smsCaptcha"] = code.value ?: ""

            repo.changePhone(requestMap)
                .catch {
                    // This catch does not call handlerError; its fallback message depends on
                    // connectivity, giving update_tel_failure when the network is up and
                    // network_err when it is down.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        errorMessage.postValue(it.errorMsg)
                    } else {
                        if (BmNetWorkUtils.isNetworkConnected()) {
                            errorMessage.postValue(
                                application.getString(R.string.update_tel_failure)
                            )
                        } else {
                            errorMessage.postValue(
                                application.getString(R.string.network_err)
                            )
                        }

                    }
                }
                .collect {
                    resultCode.postValue(12)
                }

        }
    }

}
