/*
 * Fetches a one-yuan gift bag from ZeroYuanZoneRepo and publishes each emitted result to giftBag,
 * or the failure's status code to errorCode; UI code calls getOneYuanGiftBag and observes both
 * fields.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.repo.ZeroYuanZoneRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OneYuanBoughtVM : BaseViewModel() {
    /**
     * Created on first access, which happens on the first load request.
     */
    private val repo: ZeroYuanZoneRepo by lazy { ZeroYuanZoneRepo() }

    val giftBag = MutableLiveData<OneYuanGiftBagEntity>()

    val errorCode = MutableLiveData<Int>()

    fun getOneYuanGiftBag(params: Map<String, Any>) {
        // Tied to viewModelScope, so an unfinished request is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            repo.getOneYuanGiftBag(params)
                .catch { err ->
                    // Errors without a status code are reported as -1
                    errorCode.postValue(
                        when (err) {
                            is ApiException -> err.statusCode
                            else -> -1
                        }
                    )
                }
                .collect { giftBag.postValue(it) }
        }
    }
}
