/*
 * Calls AppApiService.collect with the map and emits data(); as a FlowCollector extension it does
 * not clash with Flow.collect, which takes a Flow receiver.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.collect(map: Map<String?, String?>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = apiService.collect(map as Map<String, Any?>?).data()
    emit(data)
}
