/*
 * Calls getUserExtend through TaurusDomainRetrofit's MineApiService with the given params and
 * emits data() of the reply into the calling flow.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitUserExtend(params: Map<String, Any?>){
    // This uses the same TaurusDomainRetrofit entry point as emitMergeCard.
    val api = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    val response = api.getUserExtend(params).data()
    emit(response)
}
