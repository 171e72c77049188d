/*
 * Calls updateUpgradeApp with the given map and emits its response's data(), so each call emits at
 * most one value.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.updateUpgradeApp(map: Map<*, *>) {
    emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).updateUpgradeApp(map as Map<String, Any?>?).data())
}
