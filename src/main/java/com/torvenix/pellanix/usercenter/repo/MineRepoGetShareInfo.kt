/*
 * Calls getShareInfo through ApiDomainRetrofit with the caller's params and emits data() to the
 * surrounding flow collector.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

/** 获取分享信息 */
suspend fun FlowCollector<Any?>.getShareInfo(params: Map<String, Any?>) {
    ApiDomainRetrofit.instance.getApiService(MineApiService::class.java)
        .getShareInfo(params).apply {
            // Emits one value per call; exceptions propagate to the flow.
            emit(data())
        }
}
