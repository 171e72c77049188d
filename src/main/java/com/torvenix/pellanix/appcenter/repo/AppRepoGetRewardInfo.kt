/*
 * Written as an expression body, it emits data() of the reward info response fetched from
 * AppApiService on ApiDomainRetrofit.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.getRewardInfo(map: Map<String, String?>) = emit(
    ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .getRewardInfo(map)
        .data()
)
