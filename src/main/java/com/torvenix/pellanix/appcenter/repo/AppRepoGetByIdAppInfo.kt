/*
 * Fetches only the app's basic info from the API-domain service and emits its data(). Unlike
 * getAppInfo, it makes no status check or surround request.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/*
* 查询应用的基本信息
*/
suspend fun FlowCollector<Any?>.getByIdAppInfo(map: Map<*, *>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val appInfoEntity = apiService.getByIdAppInfo(map as Map<String, Any?>?).data()
    emit(appInfoEntity)
}
