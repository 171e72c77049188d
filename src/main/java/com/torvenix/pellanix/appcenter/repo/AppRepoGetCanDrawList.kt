/*
 * Passes the caller's map to getCanDrawList on the API-domain service and emits the response's
 * data() once.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/*
* 查询用户可领取的奖品列表
*/
suspend fun FlowCollector<Any?>.getCanDrawList(map: Map<*, *>) {
    // Despite its name, apiService holds the response, not the service.
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).getCanDrawList(map as Map<String, Any?>?)
    emit(apiService.data())
}
