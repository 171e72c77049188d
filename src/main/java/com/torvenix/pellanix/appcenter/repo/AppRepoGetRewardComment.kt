/*
 * Fetches reward comments from AppApiService on ApiDomainRetrofit with the given map and emits
 * data() of the response downstream.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.getRewardComment(map: Map<String, String>) {
    emit(
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).getRewardComment(map)
            .data()
    )
}
