/*
 * Sends the map to AppApiService.addSpecialComment and emits data() from the response; nothing is
 * emitted if the call throws.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.addSpecialComment(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    emit(apiService.addSpecialComment(map).data())
}
