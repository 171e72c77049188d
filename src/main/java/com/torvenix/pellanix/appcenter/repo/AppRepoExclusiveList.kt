/*
 * Queries the exclusive game list through TaurusDomainRetrofit rather than the API-domain service,
 * and emits only the response's data() once.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/*
* 查询专属游戏列表
*/
suspend fun FlowCollector<Any?>.exclusiveList(map: Map<*, *>) {
    val apiService = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // The caller's map is passed through as the request parameters.
    val responseBody = apiService.exclusiveList(map as Map<String, Any?>?)
    emit(responseBody.data())
}
