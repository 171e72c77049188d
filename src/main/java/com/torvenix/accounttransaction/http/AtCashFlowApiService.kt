/*
 * Declares the Retrofit endpoint for the user's extended account record, next to the calls
 * inherited from PayCommonService.
 */
package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.BmBiAccoutBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.service.PayCommonService
import retrofit2.http.GET

@JvmSuppressWildcards
interface AtCashFlowApiService : PayCommonService {

    /**
     * The relative path resolves against the base URL of whichever Retrofit builds this proxy.
     */
    @GET("taurus/api/user/getUserExtend")
    suspend fun getBmBiAcoount(): ApiResponse<BmBiAccoutBean>?
}
