/*
 * Supplies a recovery-record screen with a paged record list, which the base class pulls through
 * fetchPage, and a separate statistics summary published through LiveData. Both requests start
 * from the common public parameters, and only the page request adds a page number.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.accounttransaction.bean.RecoveryRecordStatisticsBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RecoveryRecordViewModel : BasePageLoadViewModel<RecoveryRecordBean>() {

    val repo: AccountTransactionRepo = AccountTransactionRepo.getInstance()

    private val statistics = MutableLiveData<RecoveryRecordStatisticsBean>()
    fun getStatistics() = statistics

    /**
     * The request runs in viewModelScope, so clearing the ViewModel cancels it; a failed request
     * posts null, so observers must accept a null summary.
     */
    fun loadStatistics() {
        viewModelScope.launch {
            repo.fetchRecordStatistics(CommonParams.getPublicParams(application))
                .catch {
                    // Clear the statistics when the request fails
                    statistics.postValue(null)
                }
                .collect {
                    statistics.postValue(it)
                }
        }
    }

    override suspend fun fetchPage(): Flow<List<RecoveryRecordBean>> = repo.fetchRecoveryRecord(
        CommonParams.getPublicParams(application).apply {
            // page is not declared in this class; its current value selects which page the
            // repository returns.
            this["pageNum"] = page
        }
    )
}
