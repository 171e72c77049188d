/*
 * Forwards a request map to the shareApp service call and emits whatever data() returns on its
 * response into the calling flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.shareApp(map: Map<*, *>) {
    emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).shareApp(map as Map<String, Any?>?).data())
}
