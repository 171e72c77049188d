/*
 * Gets the unread message count through ApiDomainRetrofit's MineApiService with the given params
 * and emits data() of the reply into the flow.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitUnReadMessageCount(params: Map<String, Any?>){
    val api = ApiDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    // Emission happens only after this call returns.
    val response = api.getUnReadMessageCount(params).data()
    emit(response)
}
