/*
 * Wraps the play-list request in a cold Flow, so it is sent only when collected, once per
 * collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun myPlayList(map: Map<String, String>):Flow<Any?> = flow {
    // The service instance is looked up on every collection and is not kept by this function.
    emit(ApiDomainRetrofit.getInstance()
        .getApiService(AppApiService::class.java)
        .myPlayList(map).data())
}
