/*
 * A paged view model that queries BamenBeanRecordInfo records from UserInfoRepo using userId and
 * transFlag.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.useinfo.BamenBeanRecordInfo
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.Flow

/**
 * 八门豆明细
 */
class BamenBeanListVM:BasePageLoadViewModel<BamenBeanRecordInfo>() {
    val repo = UserInfoRepo.instance
    var transFlag = ""
    var userId = 0L

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchPage(): Flow<List<BamenBeanRecordInfo>> {
        // Only userId, transFlag and pageNum are sent, with no page size. Both fields are read at
        // call time, so changing them affects the next page fetched.
        val  params = mutableMapOf<String, Any>()
        params["userId"] = userId
        params["transFlag"] = transFlag
        params["pageNum"] = page
        return repo.queryBamenBeanRecord(params) as Flow<List<BamenBeanRecordInfo>>
    }
}
