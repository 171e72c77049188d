/*
 * Calls getPayChannelSwitch through TaurusDomainRetrofit and emits the whole response object, so
 * collectors read data() themselves.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

/** 获取支付开关 */
suspend fun FlowCollector<Any?>.getPayChannelSwitch(params: Map<String, Any?>) {
    TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java)
        .getPayChannelSwitch(params).apply {
            // Emits once per call; a failing request throws before reaching this line.
            emit(this)
        }
}
