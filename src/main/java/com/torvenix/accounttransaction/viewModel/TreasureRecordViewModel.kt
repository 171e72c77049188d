package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel

import app.common.util.CommonParams

class TreasureRecordViewModel : BasePageLoadViewModel() {
    private val repo = AccountTransactionRepo.getInstance()

    override suspend fun fetchPage(): Any? {
        val params = CommonParams.objectParams(context)
        params["pageNum"] = pageNum
        // Records are requested 10 per page.
        params["pageSize"] = 10
        return repo.getTreasureRecord(params)
    }
}
