/*
 * Loads pages of closed items as InAuditBean lists. Each fetch builds the common request
 * parameters, sets pageNum from the inherited page counter and returns the repository's closed
 * flow.
 */
package com.torvenix.accounttransaction.viewModel

import app.common.util.CommonParams
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow

class ClosedViewModel : BasePageLoadViewModel<InAuditBean>() {
    val repo = AccountTransactionRepo.getInstance()
    override suspend fun fetchPage(): Flow<List<InAuditBean>> {
        val map = CommonParams.createParams(application)
        map["pageNum"] = page
        return repo.closed(map)
    }
}
