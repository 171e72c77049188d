/*
 * Declares Retrofit endpoints for user data: a single config value, real-name authentication info,
 * user details looked up by token, and a per-module permission check. Each call returns an
 * ApiResponse around its bean.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Kotlin would otherwise give Map<String, Any?> and MutableMap<String, Any> wildcard types, which
 * Retrofit rejects.
 */
@JvmSuppressWildcards
interface UserCommonService {

    /**
     * Same path and signature as ConfigApiService.getCommonSingleConfig.
     */
    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig>

    //用户信息
    @GET("api/user/v2/user-authentication/get-real-name")
    suspend fun getUserRealNameInfo(@QueryMap map: Map<String, Any?>): ApiResponse<BmUserIDInfo>

     /**
    * 登录状态
    */
    @GET("v1/api/user/detail/token")
    suspend fun byTokenGetUserInfo(@QueryMap params: MutableMap<String, Any>):ApiResponse<BmNewUserInfo>

    /**
     * 查用户权限
     */

    @GET("api/user/v1/user-authentication/module/check-user")
    suspend fun moduleUserAuthentication(@QueryMap params: Map<String, Any?>):ApiResponse<ModuleUserAuthenBean>
}
