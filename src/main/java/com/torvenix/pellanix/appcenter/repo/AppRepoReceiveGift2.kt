/*
 * Calls receiveGift on the ApiDomainRetrofit-backed AppApiService and emits the call's data()
 * result, one value per invocation.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.receiveGift(map: Map<*, *>?) {
	emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).receiveGift(map as Map<String, Any?>?).data())
}
