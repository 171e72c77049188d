/*
 * Supplies use records a page at a time. The paging base class calls fetchPage, which sends the
 * common parameters plus page number, a page size of 10 and relationId to MineRepo.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean
import com.torvenix.pellanix.usercenter.repo.MineRepo

import app.common.util.CommonParams

class UseRecordsVM:BasePageLoadViewModel<UseRecordsBean>() {

    var relationId:String?=null

    val repo by lazy {
        MineRepo()
    }

    /**
     * Renamed on the JVM because the var property already generates a setRelationId(String?)
     * setter.
     */
    @JvmName("setRelationIdValue")
    fun setRelationId(relationId: String?) {
        this.relationId = relationId
    }

    override suspend fun fetchPage() =
        repo.userRecord(
            CommonParams.params(application).apply {
                put("pageNum",page.toString())
                put("pageSize",10.toString())
                // A null relationId goes out as the text "null".
                put("relationId",relationId.toString())
            }
        )
}
