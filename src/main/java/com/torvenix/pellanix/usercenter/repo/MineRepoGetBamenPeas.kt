/*
 * Calls getBamenPeas through ApiDomainRetrofit rather than TaurusDomainRetrofit and emits data()
 * to the flow collector.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

/** 获取八门豆 */
suspend fun FlowCollector<Any?>.getBamenPeas(params: Map<String, Any?>) {
    // This must run inside a flow builder, because emit needs the surrounding FlowCollector.
    ApiDomainRetrofit.instance.getApiService(MineApiService::class.java)
        .getBamenPeas(params = params)
        .apply {
            emit(data())
        }
}
