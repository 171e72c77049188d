/*
 * Declares the message center's four requests for Retrofit as suspend functions: the GETs send the
 * params map as query parameters, the form-encoded POSTs send it as body fields, and each reply
 * comes wrapped in ApiResponse, which MessageCenterRepo unwraps.
 */
package com.torvenix.pellanix.msgcenter.http

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.bean.UserMessageListEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keeps Kotlin from writing the maps as wildcard types, which Retrofit rejects in parameter types.
 */
@JvmSuppressWildcards
interface MessageCenterApiService {

    @GET("api/user/v1/message/list")
    suspend fun getUserMessageList(@QueryMap params: Map<String, Any?>): ApiResponse<UserMessageListEntity>

    @GET("api/user/v1/message/sub-list")
    suspend fun getUserMessageSubList(@QueryMap params: Map<String, Any?>): ApiResponse<List<UserMessageEntity>>

    @FormUrlEncoded
    @POST("api/user/v1/message/read-type")
    suspend fun setMsgReadTypeState(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    @FormUrlEncoded
    @POST("api/user/v1/message/read-id")
    suspend fun setMsgReadIdState(@FieldMap params: Map<String, Any?>): ApiResponse<String>
}
