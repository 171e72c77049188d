/*
 * Sends a verification code to the current user's mobile and checks a code the user typed, each by
 * collecting a repository flow in viewModelScope. Outcomes are split across the two LiveData: a
 * success posts to sendState and a failure posts to verifyState. The constant posted tells
 * observers which of the two requests finished.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import app.common.util.CommonParams
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AtVerifyCodeViewModel : AtBaseViewModel() {
    val sendState = MutableLiveData<Int>()
    val verifyState = MutableLiveData<Int>()
    fun checkVerifyCode(telOrEmail: String, code: String) {
        viewModelScope.launch {
            getRepo().checkIdentifyingCode(telOrEmail,code)
                .catch {

                    // Offline errors, and any error that is not an ApiException, get the fixed
                    // generic message. Only an ApiException raised while the network is up shows
                    // the server's errorMsg.
                    if (!BmNetWorkUtils.isNetworkAvailable() || it !is ApiException) {
                        ToastUtils.show("网络开小差了,请稍候再试.")
                    } else {
                        ToastUtils.show(it.errorMsg)
                    }
                    // A failed check goes to verifyState, tagged CODE_VERIFIED, so observers can
                    // tell it came from checking a code.
                    verifyState.postValue(CODE_VERIFIED)
                }
                .collect {
                    sendState.postValue(CODE_VERIFIED)
                }
        }
    }


    fun send2Mobile() {
        viewModelScope.launch {
            val map = CommonParams.createParams(getContext())
            val userInfo = UserManager.getCurrentUser()
            val mobile: String = userInfo?.mobile
                ?: ""
            map["mobile"] = mobile
            map["identityType"] = "pellanix"
            getRepo().send2Mobile(map)
                .catch {

                    if (!BmNetWorkUtils.isNetworkAvailable() || it !is ApiException) {
                        ToastUtils.showToast(getContext(), "发送失败")
                    } else {
                        ToastUtils.showToast(getContext(), it.errorMsg)
                    }
                    // A failed send also goes to verifyState, but tagged CODE_SENT, while a
                    // successful send posts the same constant to sendState.
                    verifyState.postValue(CODE_SENT)
                }
                .collect {
                    sendState.postValue(CODE_SENT)
                }
        }
    }

    companion object {
        const val CODE_SENT = 1
        const val CODE_VERIFIED = 2
    }
}
