/*
 * Calls AppApiService.activityList with the caller's map and emits the data() result of that
 * response into the enclosing flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

inline suspend fun FlowCollector<Any?>.activityList(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // Failures are not caught here, so any exception from the call reaches the flow's collector.
    emit(apiService.activityList(map).data())
}
