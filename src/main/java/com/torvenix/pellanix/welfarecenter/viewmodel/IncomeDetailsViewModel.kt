/*
 * Loads one page of income statement entries for the paging base class by building the shared
 * request parameters and returning the repository's flow of entries.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity
import com.torvenix.pellanix.welfarecenter.http.WelfareNetRepo
import kotlinx.coroutines.flow.Flow

class IncomeDetailsViewModel : BasePageLoadViewModel<IncomeDetailsEntity>() {

    private val repo = WelfareNetRepo.instance

    override suspend fun fetchPage(): Flow<List<IncomeDetailsEntity>> = repo.incomeStatement(CommonParams.buildParams(application).apply {
        // The inherited page value is sent as a string under pageNum.
        put("pageNum", page.toString())
    })

}
