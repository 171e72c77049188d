/*
 * Calls AppApiService.appPraise with the caller's map and emits the data() result of the response
 * into the flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.appPraise(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // The map's keys and values are passed through as-is; this function adds no parameters of its
    // own.
    emit(apiService.appPraise(map).data())
}
