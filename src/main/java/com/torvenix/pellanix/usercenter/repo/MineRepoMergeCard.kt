/*
 * Sends params to mergeCard through TaurusDomainRetrofit's MineApiService and emits the data() of
 * the reply into the calling flow.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitMergeCard(params: Map<String, Any?>){
    val api = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    // Nothing is emitted if this call throws.
    val response = api.mergeCard(params).data()
    emit(response)
}
