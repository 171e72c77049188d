/*
 * Sends the recharge details through ApiOldRetrofit, not the clients used by the other repo
 * functions here, and emits whatever data() returns to the collector.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

// 上报充值信息
suspend fun FlowCollector<Any?>.rechargeSucceed(params: Map<String, @JvmSuppressWildcards Any>) {
    val service = ApiOldRetrofit.getInstance().getApiService(MineApiService::class.java)
    val data = service.rechargeSucceed(params = params).data()
    emit(data)
}
