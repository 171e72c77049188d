/*
 * Supplies pages of treasure records to BasePageLoadViewModel. Each fetchPage call sends the
 * current page number and a fixed page size of 10 to the repository singleton and returns its
 * flow.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel

import app.common.util.CommonParams

class TreasureRecordViewModel : BasePageLoadViewModel<TreasureRecordBean>() {
    private val repo = AccountTransactionRepo.getInstance()

    override suspend fun fetchPage(): Flow<List<TreasureRecordBean>> {
        val params = CommonParams.objectParams(application)
        params["pageNum"] = page
        params["pageSize"] = 10
        return repo.getTreasureRecord(params)
    }
}
