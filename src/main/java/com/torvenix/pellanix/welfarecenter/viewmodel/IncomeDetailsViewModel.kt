package com.torvenix.pellanix.welfarecenter.viewmodel

import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.welfarecenter.http.WelfareNetRepo
import kotlinx.coroutines.flow.Flow

class IncomeDetailsViewModel : BasePageLoadViewModel() {

    private val repo = WelfareNetRepo.instanceLazy

    override suspend fun fetchPage(): Flow<Any> = repo.incomeStatement(CommonParams.buildParams(application).apply {
        // Built anew per fetch, so each request carries the current page value as pageNum.
        put("pageNum", page)
    })

}
