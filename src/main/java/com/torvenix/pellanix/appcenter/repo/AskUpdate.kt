/*
 * Sends the askUpdate request through AppApiService built on ApiDomainRetrofit, then emits the
 * returned data() to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.askUpdate(map: Map<String?, String?>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = apiService.askUpdate(map as Map<String, Any?>?).data()
    // If the request or data() throws, emit is skipped and the exception reaches the flow.
    emit(data)
}
