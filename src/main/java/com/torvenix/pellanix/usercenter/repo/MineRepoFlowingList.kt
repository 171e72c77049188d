/*
 * Requests a page through flowingList and emits only the content of data(), not the whole
 * response.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

/** 获取分页列表内容 */
suspend fun FlowCollector<Any?>.flowingList(params:Map<String,Any?>) {
    TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java).
    flowingList(params)
        .apply {
        // The safe call emits null instead of throwing when data() is null.
        emit(data()?.content)
    }
}
