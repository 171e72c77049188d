/*
 * Fetches bagCount from AppApiService and emits data() once; it needs a FlowCollector receiver,
 * such as inside a flow builder.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.bagCount(map: Map<String?, String?>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data =  apiService.bagCount(map as Map<String, Any?>?).data()
    emit(data)
}
