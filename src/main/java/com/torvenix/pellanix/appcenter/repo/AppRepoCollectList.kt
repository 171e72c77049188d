/*
 * Requests the collect list from the API-domain service with the caller's map and emits its data()
 * once into the flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/*
* 收藏列表
*/
suspend fun FlowCollector<Any?>.collectList(map: Map<*, *>) {
    // apiService here holds the collectList response, not the service.
    val apiService =
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .collectList(map as Map<String, Any?>?)
    emit(apiService.data())
}
