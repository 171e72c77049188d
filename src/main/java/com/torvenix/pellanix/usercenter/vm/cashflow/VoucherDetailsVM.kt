/*
 * Loads voucher details from MineRepo in a coroutine on viewModelScope and publishes each result
 * through detailsLiveData, posting null after the error has been passed to handlerError. The alias
 * methods reuse the same loader and the same LiveData.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VoucherDetailsVM : BaseViewModel() {

    val repo by lazy {
        MineRepo()
    }

    val detailsLiveData = MutableLiveData<CashCouponDetailsBean?>()

    fun voucherDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.voucherDetails(map).catch {
                handlerError(it)
                // Observers get a value on failure too, so they must treat null as a failed load.
                detailsLiveData.postValue(null)
            }.collect {
                detailsLiveData.postValue(it)
            }
        }
    }

    // The names under which VoucherDetailsActivity loads and reads the details.
    fun requestCashCouponDetails(map: Map<String, Any>) = voucherDetails(map)

    /**
     * This returns the same object, widened to Any.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCashCouponDetailsLiveData() = detailsLiveData as LiveData<Any>
}
