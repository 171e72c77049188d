/*
 * Calls rechargeBagList on the ApiDomainRetrofit-backed AppApiService and emits its data() result
 * to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.rechargeBagList(map: Map<*, *>?) {
	emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).rechargeBagList(map as Map<String, Any?>?).data())
}
