/*
 * Looks up an order through a cold Flow and emits the request's data() result once per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.flow

/**
 * 查询下单接口
 */
fun queryOrder(order: String) = flow<Any?> {
    // Unlike the map-based requests, this one goes through TaurusDomainRetrofit and passes a
    // single order string.
    emit(TaurusDomainRetrofit.getInstance()
        .getApiService(AppApiService::class.java)
        .queryOrder(order).data())
}
