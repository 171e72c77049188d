/*
 * Declares the rebate endpoints as Retrofit suspend functions, each returning its body wrapped in
 * ApiResponse. Five GET calls read applicable rebates, game details, gift codes and application
 * records, sending the map entries as query parameters. Two POST calls save a new application or
 * reapply, sending the map as form fields. @FieldMap only works with @FormUrlEncoded, so any new
 * form-posting method needs both annotations. The paths are relative and resolve against the base
 * URL of the Retrofit instance that builds the proxy.
 */
package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordBean
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface RebateApiService {

    /**
     * 获取可申请返利列表
     */
    @GET("api/platform/v1/rebate-application/list")
    suspend fun getRebateApplyData(@QueryMap map: Map<String, Any>): ApiResponse<List<RebateApplyBean>>

    /**
     * 获取可申请返利 游戏详情
     */
    @GET("api/platform/v1/rebate-application/application-info")
    suspend fun getRebateApplyGameInfo(@QueryMap map: Map<String, Any>): ApiResponse<RebateApplyGameInfosBean>


    /**
     * 获取返利礼包码数据
     */
    @GET("api/platform/v1/rebate-props/list-info")
    suspend fun getRebateGiftCodeData(@QueryMap map: Map<String, Any>): ApiResponse<List<RebateGiftCodeBean>>

    /**
     * 获取 返利申请记录
     */
    @GET("api/platform/v1/rebate-application/record/list")
    suspend fun getRebateRecordData(@QueryMap map: Map<String, Any>): ApiResponse<List<RebateApplyRecordBean>>

    /**
     * 获取 返利申请记录 游戏详情
     */
    @GET("api/platform/v1/rebate-application/get")
    suspend fun getRebateRecordGameInfo(@QueryMap map: Map<String, Any>): ApiResponse<RebateRecordGameInfosBean>

    /**
     * 申请返利
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/save")
    suspend fun requestApplySubmit(@FieldMap map: Map<String, Any>): ApiResponse<Any>

    /**
     * 重新申请返利
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/reapply")
    suspend fun requestReApplySubmit(@FieldMap map: Map<String, Any>): ApiResponse<Any>
}
