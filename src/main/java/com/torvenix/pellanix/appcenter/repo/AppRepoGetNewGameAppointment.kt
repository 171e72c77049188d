/*
 * Requests a new-game appointment from AppApiService on the ApiDomainRetrofit instance, passing
 * both the path string and the map, and emits data() of the response.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.getNewGameAppointment(path: String, map: Map<String, Any>) {
    emit(
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .getNewGameAppointment(path, map)
            .data()
    )
}
