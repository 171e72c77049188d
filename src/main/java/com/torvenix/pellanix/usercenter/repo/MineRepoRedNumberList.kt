/*
 * Calls redNumberList on ApiDomainRetrofit's MineApiService with params unchanged and emits the
 * data() result once.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.redNumberList(params: Map<String, @JvmSuppressWildcards Any>) {
    val service = ApiDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    val data = service.redNumberList(params).data()
    emit(data)
}
