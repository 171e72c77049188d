/*
 * Runs a phone registration flow split into four calls. Each public method launches a coroutine in
 * viewModelScope, collects a flow from LoginRepo, and on success posts its step number (1 to 4) to
 * stepState. On failure it posts an android.os.Message to messageData, and the Message's what
 * field equals that same step number, so one observer can tell which call failed. Nothing here
 * forces the calls to run in order.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class RegisterBytelVM : BaseViewModel() {

    val application: Application = BaseApplication.getInstance()

    /**
     * Holds the step number of the last successful call; because postValue is used, a value posted
     * before an earlier one is dispatched replaces it.
     */
    val stepState = MutableLiveData<Int>()
    val messageData = MutableLiveData<Message>()

    /**
     * Created on the first call to any method, then shared by all four.
     */
    val repo: LoginRepo by lazy { LoginRepo() }

    fun send2Mobile(map: Map<String, Any>) {
        viewModelScope.launch {
            val flow = repo.send2Mobile(map)
            flow.catch {
                val message = Message()
                message.what = 1
                // The server text is used only for an ApiException with a non-empty errorMsg; an
                // empty errorMsg or any other exception falls back to network_err.
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    message.obj = it.errorMsg
                } else {
                    message.obj = BaseApplication.getInstance().getString(R.string.network_err)
                }
                messageData.postValue(message)
            }.collect {
                // Posts once for each value the flow emits, whatever that value holds.
                stepState.postValue(1)
            }
        }
    }

    fun checkIdentifyingCode(tel:String, identifyingCode:String) {
        viewModelScope.launch {
            val flow = repo.checkCode(tel,identifyingCode)
            flow.catch {
                val message = Message()
                // Step 2 failures use what = 2, matching the success value below.
                message.what = 2
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    message.obj = it.errorMsg
                } else {
                    message.obj = BaseApplication.getInstance().getString(R.string.network_err)
                }
                messageData.postValue(message)
            }.collect {
                stepState.postValue(2)
            }
        }
    }

    fun registerPhone(map: Map<String, String>) {
        viewModelScope.launch {
            val flow = repo.registerPhone(map)
            flow.catch {
                val message = Message()
                message.what = 3
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    message.obj = it.errorMsg
                } else {
                    message.obj = BaseApplication.getInstance().getString(R.string.network_err)
                }
                messageData.postValue(message)
            }.collect {
                stepState.postValue(3)
            }
        }
    }

    fun checkPhone(map: Map<String, Any>) {
        viewModelScope.launch {
            val flow = repo.checkPhone(map)
            flow.catch {
                val message = Message()
                message.what = 4
                // Unlike the other methods, obj carries a status code rather than a text, and any
                // error text is shown here as a toast.
                if (it is ApiException) {
                    message.obj = it.statusCode
                    // No toast for status 20902002; the code is still passed on in the message
                    if (it.statusCode != 20902002) {
                        if (!TextUtils.isEmpty(it.errorMsg)) {
                            ToastUtils.show(it.errorMsg)
                        } else {
                            ToastUtils.show(BaseApplication.getInstance().getString(R.string.network_err))
                        }
                    }
                } else {
                    // A non-ApiException failure shows no toast and reports -1 as its code.
                    message.obj = -1
                }
                messageData.postValue(message)
            }.collect {
                stepState.postValue(4)
            }
        }
    }
}
