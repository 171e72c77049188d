/*
 * Calls reportDetails on the ApiDomainRetrofit-backed AppApiService and emits its data() result to
 * the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.reportDetails(map: Map<*, *>?) {
	// emit suspends until the downstream collector has handled the value.
	emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).reportDetails(map as Map<String, Any?>?).data())
}
