/*
 * Fetches the rebate gift bag from AppApiService on ApiDomainRetrofit and emits data() of the
 * response to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.getRebateGiftBag(map: Map<String, String>) {
    emit(
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .getRebateGiftBag(map)
            .data()
    )
}
