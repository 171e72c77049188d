/*
 * Builds the request parameters for one page of sale transaction records and returns the
 * repository's flow. The base page-load class supplies page and application and calls fetchPage.
 * gameId, sortField and sortOrder must be set before a fetch for them to apply.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.repo.AtCommonRepo

/**
 * 交易记录
 */
class AppDetailsTransactionVM : BasePageLoadViewModel<AtHomeBean>() {
    private val repo = AtCommonRepo.getInstanceHolder()

    var gameId: Long = 0
    var sortField: String? = null
    var sortOrder: String? = null

    override suspend fun fetchPage(): Flow<List<AtHomeBean>> {
        val map: MutableMap<String, String> = CommonParams.getPublicParamsText(application)
        map["pageNum"] = page.toString()
        // A gameId of zero means no game filter, so the key is left out.
        if (gameId != 0L) map["gameId"] = gameId.toString()
        if (!TextUtils.isEmpty(sortField)) map["sortList[0].field"] = sortField ?: ""
        if (!TextUtils.isEmpty(sortOrder)) map["sortList[0].orderBy"] = sortOrder ?: ""
        return repo.getTransactionList("sale", map)
    }

}
