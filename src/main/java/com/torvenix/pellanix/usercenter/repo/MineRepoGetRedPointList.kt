/*
 * Fetches the red point list through ApiDomainRetrofit and emits data() once the suspending
 * request returns.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

/** 获取红点 */
suspend fun FlowCollector<Any?>.getRedPointList(params: Map<String,Any?>) {
    ApiDomainRetrofit.instance.getApiService(MineApiService::class.java).
    getRedPointList(params).apply {
        // The payload is emitted without filtering or mapping.
        emit(data())
    }
}
