/*
 * Calls reaSonList on the AppApiService built by ApiDomainRetrofit and emits the call's data()
 * result to this flow's collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.reaSonList(map: Map<*, *>?) {
	// A null map passes through the nullable cast unchanged, and the key and value types are not
	// checked by this cast because generics are erased.
	emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).reaSonList(map as Map<String, Any?>?).data())
}
