/*
 * Runs the userReport API call lazily inside a flow, emitting one value only once someone collects
 * it.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

fun AppRepo.userReport(
    map: Map<String, Any?>
)= flow {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(
        AppApiService::class.java
    )
    // The value is emitted only after the call returns.
    emit(apiService.userReport(map).data())
}
