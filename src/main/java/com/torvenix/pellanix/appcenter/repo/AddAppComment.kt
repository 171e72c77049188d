/*
 * Posts the caller's map through AppApiService.addAppComment and emits the data() result of the
 * response to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Being inline, this body is copied into each caller, which must be running inside a FlowCollector
 * scope such as a flow builder.
 */
suspend inline fun FlowCollector<Any?>.addAppComment(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    emit(apiService.addAppComment(map).data())
}
