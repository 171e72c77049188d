/*
 * Calls manage through ApiOldRetrofit's MineApiService with the given params and emits data() of
 * the reply into the calling flow.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitManage(params: Map<String, Any?>){
    val api = ApiOldRetrofit.getInstance().getApiService(MineApiService::class.java)
    // If this call throws, emit is skipped and the exception leaves the flow.
    val response = api.manage(params).data()
    emit(response)
}
