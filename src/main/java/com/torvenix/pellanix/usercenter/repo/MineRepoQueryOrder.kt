/*
 * Calls queryOrder with the order string on the MineApiService from TaurusDomainRetrofit and emits
 * the data() result to the collector as one value.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.queryOrder(order: String) {
    val service = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    val data = service.queryOrder(order).data()
    emit(data)
}
