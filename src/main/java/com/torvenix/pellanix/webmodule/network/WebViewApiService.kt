/*
 * Declares the web module's Retrofit endpoints as suspend functions, each giving its body wrapped
 * in ApiResponse. GET calls send values as query or path parts, while POST calls are form-encoded
 * and send a string map as fields. @JvmSuppressWildcards keeps Kotlin's Map<String, String>
 * parameter types free of wildcards, so Retrofit sees the exact generic types.
 */
package com.torvenix.pellanix.webmodule.network

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 描述：网页模块接口
 * */
@JvmSuppressWildcards
interface WebViewApiService {
    /** 获取h5内部跳转地址 */
    @GET("api/platform/v1/h5-game/url")
    suspend fun getH5Url(@QueryMap params: HashMap<String, String>): ApiResponse<H5UrlInfo>


    /** 第三方配置信息 */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    suspend fun configuration(@Path("identityType") identityCode: String,
                              @QueryMap params: Map<String, String>): ApiResponse<ConfigurationInformationInfo>

    /**
     * The Int goes out as the id query parameter, so 12 becomes ?id=12.
     */
    @GET("api/activity/getActivity")
    suspend fun getActivity(@Query("id") bigId:Int):ApiResponse<ActivityContentInfo>

    /**
     * The code is sent URL-encoded as activityCode; share title, icon and link come back in
     * ActivityShareInfo.
     */
    @GET("api/activity-new/v1/activity/getContent")
    suspend fun getContent(@Query("activityCode") activityCode:String):ApiResponse<ActivityShareInfo>

    //累计分享人数数据上报接口
    @FormUrlEncoded
    @POST("api/activity-new/v1/activity/share-report")
    suspend fun shareReport(@FieldMap params:Map<String,String>):ApiResponse<String>


    /**
     * 微信授权
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    suspend fun userAuthentication (@FieldMap params: Map<String, String>): ApiResponse<Any>



}
