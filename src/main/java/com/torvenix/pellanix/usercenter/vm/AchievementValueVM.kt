package com.torvenix.pellanix.usercenter.vm

import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo

class AchievementValueVM:BasePageLoadViewModel() {
    private val repo = UserInfoRepo.instance
    var transFlag = ""


    /**
     * page comes from the base loader and the page size is fixed at 10. Set transFlag before
     * loading, because it is sent as it stands.
     */
    override suspend fun fetchPage(): Any {
        return repo.getAccumulatedTask(CommonParams.getCommonParams(getApplication()).apply {
            put("transFlag", transFlag)
            put("pageNum",page)
            put("pageSize",10)
        })
    }
}
