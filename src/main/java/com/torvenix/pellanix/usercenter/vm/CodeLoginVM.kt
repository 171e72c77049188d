/*
 * Backs a code-based login screen by running LoginRepo calls in viewModelScope and turning their
 * flows into LiveData. smsCaptcha and setPassword each return a new LiveData per call, while
 * send2Mobile reports through the shared codeSentResult and errorMsg fields. Every error path
 * first hands the throwable to handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CodeLoginVM : BaseViewModel() {

    private val repo by lazy {
        LoginRepo()
    }

    fun getCodeSentResult(): MutableLiveData<Int> {
        return codeSentResult
    }

    // Receives 1 once the verification code has been sent
    private val codeSentResult = MutableLiveData<Int>()

    /**
     * Posts null when the flow fails, so observers must read null as a failed login rather than a
     * missing user.
     */
    fun smsCaptcha(map: Map<String, String>): MutableLiveData<BmUserInfo> {
        val data = MutableLiveData<BmUserInfo>()
        viewModelScope.launch {
            repo.smsCaptcha(map)
                .catch {
                    handlerError(it)
                    data.postValue(null)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    fun getErrorMsg2(): MutableLiveData<String> {
        return errorMsg
    }

    private val errorMsg = MutableLiveData<String>()

    /**
     * The emitted value is discarded; observers only ever see "success" or "fail".
     */
    fun setPassword(params: Map<String, Any>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        viewModelScope.launch {
            repo.setPassword(params)
                .catch {
                    handlerError(it)
                    data.postValue("fail")
                }
                .collect {
                    data.postValue("success")
                }
        }
        return data
    }

    fun send2Mobile(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.send2Mobile(map)
                .catch {
                    handlerError(it)
                    // Uses the server's message only when it is an ApiException with a non-empty
                    // text; anything else falls back to the network_err string.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        errorMsg.postValue(it.errorMsg)
                    }else{
                        errorMsg.postValue(BaseApplication.getBaseApplication().getString(R.string.network_err))
                    }
                }
                .collect {
                    codeSentResult.postValue(1)
                }

        }
    }
}
