/*
 * A paged view model that loads AchievementDetailsEntity lists from UserInfoRepo, ten per page,
 * and sends transFlag with each request.
 */
package com.torvenix.pellanix.usercenter.vm

import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.Flow

class AchievementValueVM:BasePageLoadViewModel<AchievementDetailsEntity>() {
    private val repo = UserInfoRepo.instance
    var transFlag = ""


    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchPage(): Flow<List<AchievementDetailsEntity>> {
        // Starts from the common request map and adds transFlag, the base class's current page and
        // a fixed page size of 10. Type erasure means the unchecked cast is not verified, so a
        // wrong element type fails only when an item is read.
        return repo.getAccumulatedTask(CommonParams.getCommonMap(application).apply {
            put("transFlag", transFlag)
            put("pageNum",page)
            put("pageSize",10)
        }) as Flow<List<AchievementDetailsEntity>>
    }
}
