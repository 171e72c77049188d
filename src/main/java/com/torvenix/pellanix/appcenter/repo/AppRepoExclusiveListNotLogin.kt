/*
 * Same as exclusiveList on the TaurusDomainRetrofit service, but calls exclusiveListNotLogin and
 * emits that response's data() once.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/*
* 未登录查询专属游戏列表
*/
suspend fun FlowCollector<Any?>.exclusiveListNotLogin(map: Map<*, *>) {
    val apiService = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // Map entries are sent as given, with nothing added here.
    val responseBody = apiService.exclusiveListNotLogin(map as Map<String, Any?>?)
    emit(responseBody.data())
}
