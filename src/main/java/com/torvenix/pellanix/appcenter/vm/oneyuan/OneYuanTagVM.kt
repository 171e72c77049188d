/*
 * Loads a tag's apps page by page, sending the common params, dataId, the base class's page and a
 * page size of 10 to the repository's columnList.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.usercenter.repo.ZeroYuanZoneRepo
import app.common.util.CommonParams

class OneYuanTagVM : BasePageLoadViewModel<AppInfoEntity>() {

    private val repo: ZeroYuanZoneRepo by lazy { ZeroYuanZoneRepo() }
    /**
     * Changes only through setDataId; call it before the first page load, or requests carry dataId
     * 0.
     */
    private var dataId = 0

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        val params = CommonParams.buildParams(application)
        params["dataId"] = this.dataId
        params["pageNum"] = page.toString()
        // page size
        params["pageSize"] = 10.toString()
        return repo.columnList(params)
    }

    fun setDataId(id: Int) {
        dataId = id
    }

    fun getDataId(): Int {
        return dataId
    }
}
