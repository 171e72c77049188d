/*
 * Sends the cancelCollect request via AppApiService on ApiDomainRetrofit and emits whatever data()
 * returns as one flow value.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.cancelCollect(map: Map<String?, String?>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = apiService.cancelCollect(map as Map<String, Any?>?).data()
    emit(data)
}
