/*
 * Exposes the share-info request as a cold Flow, so the request is issued anew each time the Flow
 * is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getShareInfo(map: Map<String, String>):Flow<Any?> = flow<Any?> {
    // Failures from the call propagate to the collector.
    emit(ApiDomainRetrofit.getInstance()
        .getApiService(AppApiService::class.java)
        .getShareInfo(map).data())
}
