package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.repo.AtCommonRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The account-transaction verification switch: reads its state and turns it on or off on the
 * server. verifyStatus gets the state after each answer, or null when a request fails.
 */
class AtVerifyViewModel : BaseViewModel() {

    val verifyStatus = MutableLiveData<Boolean?>()

    fun requestVerifyStatus() {
        viewModelScope.launch {
            val params = CommonParams.getPublicParams(BaseApplication.getAppContext())
            AtCommonRepo.INSTANCE.getAccountTransactionVerifyEnableStatus(params)
                .catch {
                    handlerError(it)
                    verifyStatus.postValue(null)
                }
                .collect { verifyStatus.postValue(it.recycleSwitch == 1) }
        }
    }

    /** Turns verification on (true) or off (false) on the server. */
    fun changeVerifyStatus(enable: Boolean) {
        viewModelScope.launch {
            val params = CommonParams.getPublicParams(BaseApplication.getAppContext())
            params["recycleSwitch"] = if (enable) 1 else 0
            AtCommonRepo.INSTANCE.enableAccountTransactionVerify(params)
                .catch {
                    handlerError(it)
                    verifyStatus.postValue(null)
                }
                .collect { verifyStatus.postValue(enable) }
        }
    }

    fun requestEnable(enable: Boolean) = changeVerifyStatus(enable)
}
