/*
 * Requests specialReplyList with the given map as its parameters and emits the response's data()
 * to the collector, one value per call.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.specialReplyList(map: Map<*, *>) {
    emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).specialReplyList(map as Map<String, Any?>?).data())
}
