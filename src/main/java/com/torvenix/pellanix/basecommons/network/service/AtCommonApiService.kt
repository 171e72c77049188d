/*
 * Declares Retrofit suspend endpoints for account transactions: a form POST that switches the
 * user's transaction verification, a GET that reads that switch's state, and a form POST that
 * fetches the latest goods list under a path segment the caller picks. Each call suspends until
 * its body is parsed into an ApiResponse.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin would give the Map<String, Any> parameters wildcard types, which Retrofit
 * rejects.
 */
@JvmSuppressWildcards
interface AtCommonApiService {


    //交易验证开关
    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/modify-verification")
    suspend fun enableAccountTransactionVerify(@FieldMap params: Map<String, Any>):ApiResponse<Any>

    //交易验证开关状态
    @GET("api/account-trans/v1/user-verification/get-recycle-switch")
    suspend fun getAccountTransactionVerifyEnableStatus(@QueryMap params: Map<String, Any>): ApiResponse<AccountTransactionVerifyBean>


    /**
     * The path argument fills {path}, so "abc" requests .../goods-info/abc/latest.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/{path}/latest")
    suspend fun getTransactionList(
        @Path(value = "path") path: String,
        @FieldMap params: Map<String, String>
    ): ApiResponse<MutableList<AtHomeBean>>

}
