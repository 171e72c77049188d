/*
 * Turns the userNoCdkList request into a flow, where each collection sends the given map unchanged
 * as a new request.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

fun AppRepo.userNoCdkList(
    map: Map<String, Any?>
)= flow {
    // The service is looked up again on every collection and is not kept by this function.
    val apiService = ApiDomainRetrofit.getInstance().getApiService(
        AppApiService::class.java
    )
    emit(apiService.userNoCdkList(map).data())
}
