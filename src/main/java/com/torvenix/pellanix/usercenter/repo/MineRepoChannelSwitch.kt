/*
 * Fetches the channel switch through TaurusDomainRetrofit's MineApiService and emits the
 * response's data() value into the collecting flow.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

/** 获取渠道开关 */
suspend fun FlowCollector<Any?>.channelSwitch(params:Map<String,Any?>) {
    TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java)
        .channelSwitch(params).apply {
            // If channelSwitch throws, this emit never runs.
            emit(data())
        }
}
