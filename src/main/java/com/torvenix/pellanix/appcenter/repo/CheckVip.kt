/*
 * Calls checkVip on AppApiService and emits data(); the map is already non-null String to String,
 * so it is passed without a cast.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.checkVip(map: Map<String, String>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = apiService.checkVip(map).data()
    emit(data)
}
