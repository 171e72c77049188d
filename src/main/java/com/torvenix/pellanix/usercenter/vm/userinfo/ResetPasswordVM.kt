/*
 * Sends a password reset request through LoginRepo inside viewModelScope and reports the result on
 * statusLiveData, which observers watch instead of a return value.
 */
package com.torvenix.pellanix.usercenter.vm.userinfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ResetPasswordVM : BaseViewModel() {
    val application:Application = BaseApplication.getInstance()
    val loginRepo: LoginRepo= LoginRepo()
    val statusLiveData = MutableLiveData<Int?>()
    fun resetPassword(map: Map<String, Any>, mStatus: String) {
        viewModelScope.launch {
            loginRepo.resetPassword(map, mStatus)
                .catch {
                    handlerError(it)
                    // Null marks failure, and it is posted after handlerError has dealt with the
                    // exception.
                    statusLiveData.postValue(null)
                }
                .collect {
                    // The emitted value is ignored, and each emission posts the fixed status 6.
                    statusLiveData.postValue(6)
                }
        }
    }
}
