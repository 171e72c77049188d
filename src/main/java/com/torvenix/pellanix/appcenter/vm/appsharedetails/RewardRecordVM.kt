/*
 * Supplies each page of share reward records for the paging base class, filtered to the app given
 * by targetId.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import app.common.util.CommonParams
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.download.bean.ShareRewardBean
import kotlinx.coroutines.flow.Flow

class RewardRecordVM : BasePageLoadViewModel<ShareRewardBean>() {

    /**
     * 应用Id
     */
    var targetId = 0L

    val repo: AppRepo by lazy { AppRepo() }

    override suspend fun fetchPage(): Flow<List<ShareRewardBean>> {
        val params = CommonParams.instance.getObjectParams(application).apply {
            put("systemModule", "APP_SHARE")
            // Set targetId before a page is fetched, because while it stays 0 the request is sent
            // with 0.
            put("targetId", targetId)
            // The page number comes from the base class, and each request asks for 10 records.
            put("pageNum", page)
            put("pageSize", 10)
        }
        return repo.listRewardRecord(params)
    }

}
