package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo

/**
 * 八门豆明细
 */
class BamenBeanListVM:BasePageLoadViewModel() {
    val repo = UserInfoRepo.instance
    var transFlag = ""
    var userId = 0L

    /**
     * No common params or page size are added here. Set userId and transFlag before the first
     * load, because they are sent as they stand.
     */
    override suspend fun fetchPage(): Any {
        val  params = mutableMapOf<String, Any>()
        params["userId"] = userId
        params["transFlag"] = transFlag
        params["pageNum"] = page
        return repo.queryBamenBeanRecord(params)
    }
}
