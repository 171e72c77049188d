/*
 * Forwards the map to AppApiService.addSpecialReply and emits the data() result of the response
 * into the flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.addSpecialReply(map: Map<String, Any>) {
    // The service is requested from ApiDomainRetrofit again on every invocation of this function.
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    emit(apiService.addSpecialReply(map).data())
}
