/*
 * Declares one Retrofit endpoint that fetches the VIP privilege list, using query parameters taken
 * from the caller's map.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface VipCommonService {

    // vip特权列表
    @GET("taurus/api/vip/allPrivilege")
    suspend  fun allPrivilege(@QueryMap params: Map<String, String>):ApiResponse<VipPricilegeBean>
}
