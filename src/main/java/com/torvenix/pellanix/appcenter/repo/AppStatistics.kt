/*
 * Calls the appStatistics endpoint of AppApiService with the given map and emits the result of
 * data() as one flow value.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.appStatistics(map: Map<String?, String?>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = apiService.appStatistics(map as Map<String, Any?>?).data()
    emit(data)
}
