/*
 * Wraps calls to a web-view API service in coroutine flows, picking a different Retrofit instance
 * per endpoint. Each method returns a cold flow that, when collected, makes one request, emits
 * whatever `data()` returns on the response, and completes. `flowOn(Dispatchers.IO)` runs that
 * request off the collector's dispatcher. The user-domain service is built once per repo; the
 * other services are looked up inside each flow.
 */
package com.torvenix.pellanix.webmodule.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import com.torvenix.pellanix.webmodule.network.WebViewApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WebViewRepo: BaseHttpFlowRepo() {
    /**
     * Built once at construction and shared by `userAuthentication` and `configuration`, so those
     * two calls always use the user-domain instance.
     */
    private val userRetrofit = BmUserDomanRetrofit.getInstance()
    private val userApiService = userRetrofit.getApiService(WebViewApiService::class.java)
    private val domainRetrofit = ApiDomainRetrofit.getInstance()
    private val domainApiService = domainRetrofit.getApiService(WebViewApiService::class.java)

    suspend fun userAuthentication(map: Map<String, String>): Flow<Any?> {
        // Nothing is sent when this suspend function returns; each collection of the flow sends a
        // fresh request and emits exactly one value.
        return flow {
            emit(userApiService.userAuthentication(map).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getActivity(activityId: Int): Flow<ActivityContentInfo?> {
        return flow {
            // Resolved on every collection from the old-API instance, so activity lookups never
            // use the user or domain service fields.
            val apiService = ApiOldRetrofit.getInstance().getApiService(WebViewApiService::class.java)
            emit(apiService.getActivity(activityId).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getH5Url(params: HashMap<String, String>): Flow<H5UrlInfo?> {
        return flow {
            // The domain instance is fetched inside the flow here, as in `getContent` and
            // `shareReport`, rather than reused from a field.
            val apiService = ApiDomainRetrofit.getInstance().getApiService(WebViewApiService::class.java)
            emit(apiService.getH5Url(params).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getContent(activityCode: String): Flow<ActivityShareInfo?> {
        return flow {
            val apiService = ApiDomainRetrofit.getInstance().getApiService(WebViewApiService::class.java)
            emit(apiService.getContent(activityCode).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun shareReport(params: Map<String, String>): Flow<String?> {
        return flow {
            val apiService = ApiDomainRetrofit.getInstance().getApiService(WebViewApiService::class.java)
            emit(apiService.shareReport(params).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun configuration(configType: String, params: Map<String, String>): Flow<ConfigurationInformationInfo?> {
        return flow {
            // `configType` and `params` are passed together in one request on the user-domain
            // service.
            emit(userApiService.configuration(configType,params).data())
        }.flowOn(Dispatchers.IO)
    }
}
