/*
 * Goes through ApiDomainRetrofit's MineApiService, passes params through unchanged and emits
 * data() once; nothing is emitted if the request throws.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求我的业务菜单数据
 */
suspend fun FlowCollector<Any?>.requestMyMenu(params: Map<String, @JvmSuppressWildcards Any>) {
    val service =
        ApiDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    val data = service.requestMyMenu(params).data()
    emit(data)
}
