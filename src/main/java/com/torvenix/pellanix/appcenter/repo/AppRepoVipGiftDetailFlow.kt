/*
 * Provides vipGiftDetail as a one-value flow, where collecting it issues the request and emits
 * what data() returns.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

fun AppRepo.vipGiftDetail(
    map: Map<String, Any?>
)= flow {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(
        AppApiService::class.java
    )
    // The map is passed as is to the service method.
    emit(apiService.vipGiftDetail(map).data())
}
