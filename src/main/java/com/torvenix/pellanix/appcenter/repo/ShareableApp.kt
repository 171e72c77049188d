/*
 * Emits into the calling flow the data() of the shareableApp service response built from the given
 * map.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.shareableApp(map: Map<*, *>) {
    // The generic cast is unchecked, so key types are not verified here.
    emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).shareableApp(map as Map<String, Any?>?).data())
}
