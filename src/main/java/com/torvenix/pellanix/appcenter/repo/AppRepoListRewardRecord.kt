/*
 * Turns the reward-record request into a cold Flow, so collecting it twice sends the request
 * twice.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 返回我的领取记录列表
 */
fun listRewardRecord(map: Map<String, String>) :Flow<Any?> = flow {
    // Errors thrown by the call end the flow and surface at the collector, since nothing here
    // catches them.
    emit(ApiDomainRetrofit.getInstance()
        .getApiService(AppApiService::class.java)
        .listRewardRecord(map).data())
}
