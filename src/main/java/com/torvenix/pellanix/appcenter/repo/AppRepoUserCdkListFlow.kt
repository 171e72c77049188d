/*
 * Exposes the userCdkList API call as a cold flow that emits a single result each time it is
 * collected.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

fun AppRepo.userCdkList(
    map: Map<String, Any?>
)= flow {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(
        AppApiService::class.java
    )
    // Any exception from the call ends the flow at the collector.
    emit(apiService.userCdkList(map).data())
}
