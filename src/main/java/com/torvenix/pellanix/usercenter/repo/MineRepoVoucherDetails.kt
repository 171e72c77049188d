/*
 * Calls voucherDetails on TaurusDomainRetrofit's MineApiService with params and emits the data()
 * result to the collector as a single value.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

// 获取兑换券的详情
suspend fun FlowCollector<Any?>.voucherDetails(params: Map<String, @JvmSuppressWildcards Any>) {
    val service = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    val data = service.voucherDetails(params).data()
    emit(data)
}
