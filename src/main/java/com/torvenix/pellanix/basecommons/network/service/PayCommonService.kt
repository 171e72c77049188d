/*
 * Declares Retrofit endpoints for payment: listing pay channels, placing an order by form POST,
 * and querying an order by number. The first two parse their bodies directly, while queryOrder
 * wraps a nullable PayResultBean in ApiResponse, so callers must handle an absent result.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface PayCommonService {
    @GET("taurus/api/paychannel/list")
    suspend fun getChannel(
        @QueryMap map: Map<String, String>
    ): JokePayChannelBean

    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    suspend fun bmbpayV2(@FieldMap params: Map<String, String>): SdkPayOrderBean
    @GET("taurus/api/sdk/queryOrder")
    suspend fun queryOrder(@Query("orderNo") orderNo: String): ApiResponse<PayResultBean?>
}
