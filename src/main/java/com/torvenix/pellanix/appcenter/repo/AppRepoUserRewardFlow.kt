/*
 * Wraps the userReward call in a cold flow, so nothing is requested until collection begins.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

fun AppRepo.userReward(
    map: Map<String, Any?>
)= flow {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(
        AppApiService::class.java
    )
    // Exceptions from the call propagate to the collector and end the flow.
    emit(apiService.userReward(map).data())
}
