/*
 * Wraps the gift-details request in a Flow, so nothing is sent until the Flow is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun giftDetails(map: Map<String, String>):Flow<Any?> = flow<Any?> {
    // The map is forwarded unchanged, and one value is emitted per collection.
    emit(ApiDomainRetrofit.getInstance()
        .getApiService(AppApiService::class.java)
        .giftDetails(map).data())
}
