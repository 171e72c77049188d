/*
 * Calls getUserSpeechState via ForumDomainRetrofit's MineApiService and emits the result as
 * returned, without calling data(), into the flow.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ForumDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitUserSpeechState(params: Map<String, Any?>){
    val api = ForumDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    // Collectors get the whole result object here, not an unwrapped data() value.
    val response = api.getUserSpeechState(params)
    emit(response)
}
