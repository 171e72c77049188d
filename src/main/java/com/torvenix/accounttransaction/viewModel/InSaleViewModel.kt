/*
 * Backs a paged list of in-sale items and the actions taken on them. fetchPage supplies each page
 * from the repository. Take-down, price change and reason lookup each launch a coroutine and
 * publish success to their own LiveData for the screen to observe, and failures go to
 * handlerError.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.ReportShareBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class InSaleViewModel : BasePageLoadViewModel<InAuditBean>() {
    val repo = AccountTransactionRepo.getInstance()

    val offShelvesResult = MutableLiveData<Boolean>()
    val priceModifiedResult = MutableLiveData<Unit>()
    override suspend fun fetchPage(): Flow<List<InAuditBean>> {

        val commonParams = CommonParams.getParams(application)
        // The page number comes from the base class's paging state, and each request asks for 10
        // items.
        commonParams["pageNum"] = page
        commonParams["pageSize"] = 10


        return repo.getInSale(
            AppInfoUtils2.getAppInfo(application), commonParams
        )

    }


    fun pullOffShelves(map: Map<String, Any>) {
        viewModelScope.launch {
            // If the flow fails, catch hands the error to handlerError and the collect block never
            // runs, so offShelvesResult stays unchanged.
            repo.pullOffShelves(map).catch { handlerError(it) }.collect {
                offShelvesResult.value = true
            }
        }
    }

    /**
     * 获取Reason
     */
    val reports = MutableLiveData<List<ReportShareBean>>()

    fun fetchReasons() {
        viewModelScope.launch {
            repo.fetchReason().catch { handlerError(it) }.collect {
                reports.postValue(it)
            }
        }
    }

    fun modifyPrice(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.modifyPrice(map).catch { handlerError(it) }.collect {
                // Unit carries no data, so each emission only signals that the price change
                // succeeded.
                priceModifiedResult.value = Unit
            }
        }
    }

}
