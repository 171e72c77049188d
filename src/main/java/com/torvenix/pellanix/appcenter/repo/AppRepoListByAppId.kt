/*
 * Runs the list request lazily inside a flow builder and emits its data() result once each time
 * the Flow is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 根据AppId获取列表
 */
fun listByAppId(map: Map<String, String>):Flow<Any?> = flow {
    // The caller's map reaches the service unchanged, so it must already hold the parameters the
    // endpoint expects.
    emit(ApiDomainRetrofit.getInstance()
        .getApiService(AppApiService::class.java)
        .listByAppId(map).data())
}
