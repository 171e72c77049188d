/*
 * Calls newYear via ApiOldRetrofit's MineApiService and emits the result as returned, without
 * calling data() on it.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitNewYear(params: Map<String, Any?>){
    val api = ApiOldRetrofit.getInstance().getApiService(MineApiService::class.java)
    // Collectors receive the whole result object here, unlike the repos that call data().
    val response = api.newYear(params)
    emit(response)
}
