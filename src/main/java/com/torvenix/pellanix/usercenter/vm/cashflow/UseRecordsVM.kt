package com.torvenix.pellanix.usercenter.vm.cashflow

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.repo.MineRepo

import app.common.util.CommonParams

class UseRecordsVM:BasePageLoadViewModel() {

    var relationId:String?=null

    val repo by lazy {
        MineRepo()
    }

    override suspend fun fetchPage() =
        repo.userRecord(
            CommonParams.params(getApplication()).apply {
                // Ten rows are requested per page, and page comes from the base class.
                put("pageNum",page.toString())
                put("pageSize",10.toString())
                // An unset relationId is sent as the text "null".
                put("relationId",relationId.toString())
            }
        )
}
