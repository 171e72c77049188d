/*
 * Requests the reply list through AppApiService and emits the response's data() once into the
 * surrounding flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.appReplyList(map: Map<String?, String?>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // The cast is unchecked at runtime, so map entries pass through unchanged.
    val data = apiService.appReplyList(map as Map<String, Any?>?).data()
    emit(data)
}
