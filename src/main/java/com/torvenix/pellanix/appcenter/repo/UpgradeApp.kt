/*
 * Emits the data() of the upgradeApp service response for the given map; callers need a
 * FlowCollector receiver, such as a flow builder.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.upgradeApp(map: Map<*, *>) {
    emit(ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).upgradeApp(map as Map<String, Any?>?).data())
}
