/*
 * Calls getUserExtendMore, which takes no params, through TaurusDomainRetrofit's MineApiService
 * and emits its data() into the calling flow.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitUserExtendMore(){
    val api = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    // If this call throws, no value reaches the collector.
    val response = api.getUserExtendMore().data()
    emit(response)
}
