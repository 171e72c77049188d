package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlike the other repos, this emits the response without data().
 */
suspend fun FlowCollector<Any?>.getGiftOrderNo(map: Map<String, String>) {
    emit(
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .getGiftOrderNo(map)
    )
}
