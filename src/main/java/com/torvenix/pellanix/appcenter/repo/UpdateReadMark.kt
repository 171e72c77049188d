/*
 * Sends the given map to the updateReadMark service and emits the data() of its response
 * downstream to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.updateReadMark(map: Map<*, *>) {
    emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).updateReadMark(map as Map<String, Any?>?).data())
}
