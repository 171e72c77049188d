/*
 * Sends an SMS verification code and checks an entered code through LoginRepo, each in a coroutine
 * on viewModelScope. Results are reported as numbers: 1 for a send and 2 for a check. They go to
 * successLiveData on success or to errorLiveData on failure, so an observer tells the two
 * operations apart by the value. The alias members only forward to these methods and to
 * successLiveData.
 */
package com.torvenix.pellanix.usercenter.vm.userinfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class IdentifyingCodeVM : BaseViewModel() {

    private val loginRepo = LoginRepo()

    val successLiveData = MutableLiveData<Int>()

    val errorLiveData = MutableLiveData<Int>()

    private val application: Application = BaseApplication.getInstance()

    /**
     * 发送短信验证码
     */
    fun send2Mobile(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            loginRepo.send2Mobile(map).catch {
                // The server's message is shown only for an ApiException while the network is
                // available. Any other error, or an ApiException with no network, shows the
                // generic network-error text.
                if (BmNetWorkUtils.isNetworkAvailable() && it is ApiException) {
                    ToastUtils.showToast(application, it.errorMsg)
                } else {
                    ToastUtils.showText(application, R.string.network_err)
                }
                errorLiveData.postValue(1)
            }.collect {
                // Only the send path shows a toast on success; the check path just posts 2.
                ToastUtils.showText(application, R.string.send_identifying_code_to_tel_success)
                successLiveData.postValue(1)
            }

        }
    }


    /**
     * 验证码验证
     */
    fun checkIdentifyingCode(tel: String, identifyingCode: String) {
        viewModelScope.launch {
            loginRepo.checkIdentifyingCode(tel, identifyingCode).catch {
                if (BmNetWorkUtils.isNetworkAvailable() && it is ApiException) {
                    ToastUtils.showToast(application, it.errorMsg)
                } else {
                    ToastUtils.showText(application, R.string.network_err)
                }
                errorLiveData.postValue(2)
            }.collect {
                successLiveData.postValue(2)
            }
        }
    }


    // The names under which the account pages send and check a code and read the results.
    fun sendCode(map: Map<String, Any>) = send2Mobile(map.toMutableMap())

    fun checkCode(tel: String, identifyingCode: String) = checkIdentifyingCode(tel, identifyingCode)

    fun verifyCode(tel: String, identifyingCode: String) = checkIdentifyingCode(tel, identifyingCode)

    val sendCodeResult: MutableLiveData<Int> get() = successLiveData

    /**
     * This returns the same LiveData as sendCodeResult, so its observers also receive the 1 posted
     * after a send.
     */
    val checkCodeResult: MutableLiveData<Int> get() = successLiveData
}
