/*
 * Fetches rebate unread info from AppApiService on ApiDomainRetrofit and emits data() of the
 * response; the map's values may be null.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.getRebateUnreadInfo(map: Map<String, Any?>) {
    emit(
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .getRebateUnreadInfo(map)
            .data()
    )
}
