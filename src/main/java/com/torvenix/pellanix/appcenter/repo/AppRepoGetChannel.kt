/*
 * Fetches channel data from AppApiService on the TaurusDomainRetrofit instance and emits the whole
 * response, with no data() step, into the calling flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.getChannel(params: Map<String, String?>) {
    emit(
        TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .getChannel(params)
    )
}
