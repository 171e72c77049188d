/*
 * Calls taskInfo through ApiDomainRetrofit's MineApiService and emits the data() result, so the
 * collector gets one value for each call that succeeds.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

//任务详情
suspend fun FlowCollector<Any?>.taskInfo(params: Map<String, @JvmSuppressWildcards Any>) {
    val service =
        ApiDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    val data = service.taskInfo(params).data()
    emit(data)
}
