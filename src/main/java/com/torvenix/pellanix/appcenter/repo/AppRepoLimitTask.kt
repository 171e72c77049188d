/*
 * Runs the request lazily inside a flow builder and emits its data() result once each time the
 * Flow is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 返回限时任务
 */
fun limitTask(map: Map<String, String>):Flow<Any?> = flow {
    // With no explicit type argument, the emitted type is taken from the declared Flow<Any?>
    // return type.
    emit(ApiDomainRetrofit.getInstance()
        .getApiService(AppApiService::class.java)
        .limitTask(map).data())
}
