package com.torvenix.pellanix.appcenter.vm.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The vouchers of one game (VoucherAcquisitionActivity): the list for a logged-in user or an
 * anonymous one, and receiving one voucher or all of them. refreshEvent is a reload request that the screen observes.
 */
class VoucherAcquisitionVM : BaseViewModel() {

    private val repo: AppRepo by lazy { AppRepo() }

    val gameVouchers = MutableLiveData<GameVouchersBean?>()
    val loadError = MutableLiveData<Throwable>()
    val toastMessage = MutableLiveData<String?>()
    val receiveResult = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Unit>()

    fun loadVouchers(map: Map<String, *>) = load { repo.exclusiveListNotLogin(params(map)) }

    fun loadUserVouchers(map: Map<String, *>) = load { repo.exclusiveList(params(map)) }

    fun loadGameVouchers(map: Map<String, *>) = loadUserVouchers(map)

    fun receiveVoucher(map: Map<String, *>) = receive { repo.receiveVouchers(params(map)) }

    /** Receives every voucher of the game (appId) that the user hasn't yet. */
    fun receiveWhole(map: Map<String, *>) = receive { repo.receiveWhole(params(map)) }

    private fun receive(request: suspend () -> Flow<String>) {
        viewModelScope.launch {
            request().catch {
                toastMessage.postValue(getApiException(it).errorMsg)
            }.collect {
                receiveResult.postValue(true)
            }
        }
    }

    private fun load(request: suspend () -> Flow<GameVouchersBean>) {
        viewModelScope.launch {
            request().catch {
                loadError.postValue(it)
            }.collect {
                gameVouchers.postValue(it)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun params(map: Map<String, *>): Map<String, Any> = map.filterValues { it != null } as Map<String, Any>
}
