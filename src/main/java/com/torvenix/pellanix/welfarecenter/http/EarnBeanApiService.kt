/*
 * Declares the Retrofit interface for the welfare-center endpoints: task list and balance lookups,
 * card and point claims, sign-in and doubled-point claims. The two GET methods send their map as
 * query parameters. The four POST methods send theirs as form fields. Each wraps its body in
 * ApiResponse; three of them use Unit, so their callers get no payload data.
 */
package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.bean.BamenPeasBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Without this, Map<String, Any> reaches Java as Map<String, ? extends Object>, a wildcard type
 * that Retrofit refuses as a parameter type.
 */
@JvmSuppressWildcards
interface EarnBeanApiService {

    @GET("api/task/v2/task-info/list")
    suspend fun earnBeansInfo(@QueryMap map: Map<String,Any>): ApiResponse<EarnBeansCenterInfo>

    @GET("api/bmd-mall/v1/user-bmd/get")
    suspend fun getBamenPeas(@QueryMap map: Map<String,Any>): ApiResponse<BamenPeasBean>

    @FormUrlEncoded
    @POST("api/activity-new/v1/card/receive")
    suspend fun receive(@FieldMap map: Map<String, Any>): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-point")
    suspend fun receivePoint(@FieldMap map: Map<String, Any>): ApiResponse<ReceiveAmountInfo>

    @FormUrlEncoded
    @POST("api/task/v1/sign-task/sign")
    suspend fun userSign(@FieldMap map: Map<String, Any>): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-more-point")
    suspend fun doubleReceipt(@FieldMap map: Map<String, Any>): ApiResponse<Unit>
}
