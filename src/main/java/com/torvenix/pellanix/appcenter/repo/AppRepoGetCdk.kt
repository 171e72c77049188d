/*
 * Sends the caller's map to getCdk on the API-domain service and emits the response's data() as
 * the flow's single value for this call.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 游戏领取CDK
 * @param map Map<*, *>
 */
suspend fun FlowCollector<Any?>.getCdk(map: Map<*, *>) {
    val getCdk = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).getCdk(map as Map<String, Any?>?)
    emit(getCdk.data())
}
