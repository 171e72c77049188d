/*
 * Passes the map unchanged to AppApiService.addAppReply and emits the value returned by data() on
 * the response as one flow value.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.addAppReply(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    emit(apiService.addAppReply(map).data())
}
