/*
 * Calls getChannel through TaurusDomainRetrofit and emits the whole response rather than its
 * data().
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

/** 获取渠道信息，发送完整响应 */
suspend fun FlowCollector<Any?>.getChannel(params: Map<String, Any?>) {
    TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java)
        .getChannel(params).apply {
            // Here this is the response itself, so collectors must unwrap the payload.
            emit(this)
        }
}
