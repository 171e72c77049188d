package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlike the getInstance() repos, this uses getInstance1() and emits the response without data().
 */
suspend fun FlowCollector<Any?>.getGiftOrderNo(map: Map<String, String>) {
    emit(
        ApiDomainRetrofit.getInstance1().getApiService(AppApiService::class.java)
            .getGiftOrderNo(map)
    )
}
