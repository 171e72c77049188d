/*
 * Requests myMine via ApiOldRetrofit's MineApiService with the given params and emits data() of
 * the answer into the calling flow.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitMyMine(params: Map<String, Any?>){
    // Because the function is inline, this lookup is copied into each caller and runs on every
    // call.
    val api = ApiOldRetrofit.getInstance().getApiService(MineApiService::class.java)
    val response = api.myMine(params).data()
    emit(response)
}
