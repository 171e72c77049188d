/*
 * Exposes the comment request as a cold Flow that emits one data() result per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun myComment(map: Map<String, String>):Flow<Any?> = flow<Any?> {
    // Because the flow is typed Any?, a null result is a valid emission.
    emit(ApiDomainRetrofit.getInstance()
        .getApiService(AppApiService::class.java)
        .myComment(map).data())
}
