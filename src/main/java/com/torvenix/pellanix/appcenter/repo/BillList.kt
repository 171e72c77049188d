/*
 * Loads billList through TaurusDomainRetrofit, unlike the sibling functions that use
 * ApiDomainRetrofit, and emits the response's data() into the flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.billList(map: Map<String?, String?>) {
    val apiService = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = apiService.billList(map as Map<String, Any?>?).data()
    emit(data)
}
