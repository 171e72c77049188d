/*
 * Calls specialPraise with the given map and emits the response's data() into the flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.specialPraise(map: Map<*, *>) {
    // If the service call throws, nothing is emitted and the exception reaches the collector.
    emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).specialPraise(map as Map<String, Any?>?).data())
}
