/*
 * Requests the app's share list from the API-domain service using the caller's map, and emits the
 * unwrapped data() once into the flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询应用的分享列表
 */
suspend fun FlowCollector<Any?>.getAppShareList(
    map: Map<*, *>,
) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val appShareListEntity = apiService.getAppShareList(map as Map<String, Any?>?).data()
    emit(appShareListEntity)
}
