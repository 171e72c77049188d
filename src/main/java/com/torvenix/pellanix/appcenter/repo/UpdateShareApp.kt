/*
 * Passes the given map to updateShareApp and emits that response's data() into the flow; the
 * FlowCollector receiver supplies emit.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.updateShareApp(map: Map<*, *>) {
    emit(
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).updateShareApp(
        map as Map<String, Any?>?
    ).data()
    )
}
