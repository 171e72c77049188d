/*
 * Calls receiveWhole on the TaurusDomainRetrofit-backed AppApiService and emits its data() result
 * to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.receiveWhole(map: Map<*, *>?) {
	emit(TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java).receiveWhole(map as Map<String, Any?>?).data())
}
