/*
 * Declares Retrofit endpoints for app-wide configuration: config lookup by several keys or by one
 * key, splash advertisement content, and an app version check. Every method except checkAppVersion
 * wraps its body in ApiResponse, while checkAppVersion parses the body straight into
 * UpdateVersion.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ConfigApiService {

    /**
     * All keys travel as one query value named keys.
     */
    @GET("api/public/v1/config/list-by-keys")
    suspend fun getVowSwitch(@Query("keys")keys: String): ApiResponse<CommonSwitchContent>

    //开屏广告
    @GET("api/layout/pages/peacock")
    suspend fun advOpen() : ApiResponse<AdvContentData>

    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig>

    /**
     * versionNo is sent as decimal text, and the entries in map are added after the three fixed
     * query parameters.
     */
    @GET("api/platform/v1/package-version/get")
    suspend fun checkAppVersion(
        @Query("packageName") packageName: String,
        @Query("channel") channel: String,
        @Query("versionNo") versionNo: Int,
        @QueryMap map: Map<String, String>
    ):UpdateVersion
}
