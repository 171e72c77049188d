/*
 * Calls moduleUserAuthentication on the MineApiService built by BmUserDomanRetrofit and emits
 * data(); the extension's name differs from the service method it calls.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

/** 获取模块用户认证信息 */
suspend fun FlowCollector<Any?>.getModuleUserAuthentication(params: Map<String, Any?>) {
    BmUserDomanRetrofit.instance.getApiService(MineApiService::class.java)
        .moduleUserAuthentication(params).apply {
            emit(data())
        }
}
