/*
 * Requests game tags from AppApiService on the ApiDomainRetrofit instance, passing the map through
 * unchanged.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.getGameTags(map: Map<String, Any>) {
    // The collector receives only the result of data(), not the response itself.
    emit(
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).getGameTags(map)
            .data()
    )
}
