/*
 * Supplies pages of revenue and expenditure records to a paging base class. fetchPage builds the
 * request parameters with the current page number and a fixed size of 10, then returns the
 * repository flow.
 */
package com.torvenix.pellanix.usercenter.vm

import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.Flow

class RevenueExpenditureVM : BasePageLoadViewModel<FlowingInfo>() {

    val repo: MineRepo by lazy { MineRepo() }

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchPage(): Flow<List<FlowingInfo>> {
        val map = CommonParams.getStringParams(BaseApplication.getBaseApplication())
        // page comes from the base class, and values are strings because the map comes from
        // getStringParams.
        map.put("pageNum", page.toString())
        map.put("pageSize", 10.toString())
        // The repository flow is cast to the list type that fetchPage must return.
        return repo.flowingList(map) as Flow<List<FlowingInfo>>
    }
}
