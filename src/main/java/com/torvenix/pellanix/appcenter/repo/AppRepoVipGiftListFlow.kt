/*
 * Exposes vipGiftList as a cold flow that performs one request per collection and emits once.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

fun AppRepo.vipGiftList(
    map: Map<String, Any?>
)= flow {
    // This lookup sits inside the flow block, so it runs at collection time.
    val apiService = ApiDomainRetrofit.getInstance().getApiService(
        AppApiService::class.java
    )
    emit(apiService.vipGiftList(map).data())
}
