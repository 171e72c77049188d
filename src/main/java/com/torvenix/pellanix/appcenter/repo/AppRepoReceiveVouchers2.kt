/*
 * Follows the same request-then-emit pattern as its neighbours, but receiveVouchers goes through
 * the TaurusDomainRetrofit client rather than ApiDomainRetrofit.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.receiveVouchers(map: Map<*, *>?) {
	// The call and data() run before emit, so an exception from either leaves nothing emitted.
	emit(TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java).receiveVouchers(map as Map<String, Any?>?).data())
}
