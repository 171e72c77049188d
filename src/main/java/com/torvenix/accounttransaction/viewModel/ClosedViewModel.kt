package com.torvenix.accounttransaction.viewModel

import app.common.util.CommonParams
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow

class ClosedViewModel : BasePageLoadViewModel() {
    val repo = AccountTransactionRepo.getInstance()
    /**
     * Builds fresh common params on each call and adds the inherited page as pageNum.
     */
    override suspend fun loadPage(): Flow<*>? {
        val map = CommonParams.createParams(getAppContext())
        map["pageNum"] = page
        return repo.fetchClosed(map)
    }
}
