/*
 * Calls AppApiService.allPrivilege with the caller's map and emits the data() result of the
 * response into the enclosing flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

inline suspend fun FlowCollector<Any?>.allPrivilege(map: Map<String, Any>) {
    // Unlike the other functions in this package, this one gets its service from
    // TaurusDomainRetrofit rather than ApiDomainRetrofit.
    val apiService = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    emit(apiService.allPrivilege(map).data())
}
