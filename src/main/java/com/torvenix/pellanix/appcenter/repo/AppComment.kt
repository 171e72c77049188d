/*
 * Calls AppApiService.appComment with the caller's map and emits the data() result of the reply.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.appComment(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // Exactly one value is emitted for each call that completes without throwing.
    emit(apiService.appComment(map).data())
}
