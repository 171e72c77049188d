/*
 * Calls redPointCancel on ApiDomainRetrofit's MineApiService and emits the data() result; an
 * exception from the call skips the emit and reaches the collector.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.redPointCancel(params: Map<String, @JvmSuppressWildcards Any>) {
    val service = ApiDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    val data = service.redPointCancel(params).data()
    emit(data)
}
