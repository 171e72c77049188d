/*
 * Declares the zone's endpoints under taurus/api on the ApiDomainRetrofit domain and wraps each
 * one in requestFlow. Each method therefore returns a flow of the answer's content. The reads send
 * their map as a query string; receiveVouchers alone is a form POST. fetchPage delegates to
 * columnList and getAllPrivilege to allPrivilege, so each pair sends the same request.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The zero-yuan / one-yuan zone: its tabs, the apps of a column (by dataId, paged), taking a
 * voucher, the VIP privileges and the one-yuan gift bag the user bought.
 */
class ZeroYuanZoneRepo : BaseHttpFlowRepo() {

    /**
     * Without this, Kotlin writes wildcard types into the Java signatures of these methods, and
     * Retrofit rejects those for QueryMap and FieldMap parameters.
     */
    @JvmSuppressWildcards
    interface ZoneApiService {
        @GET("taurus/api/zero-yuan/tab-status")
        suspend fun tabStatus(@QueryMap map: Map<String, Any>): ApiResponse<ZeroYuanTabStatus>

        @GET("taurus/api/zero-yuan/column-list")
        suspend fun columnList(@QueryMap map: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

        /**
         * Retrofit requires FormUrlEncoded on a method with a FieldMap. The map's entries become
         * the fields of the POST body.
         */
        @FormUrlEncoded
        @POST("taurus/api/voucher/receive")
        suspend fun receiveVouchers(@FieldMap map: Map<String, Any>): ApiResponse<String>

        /**
         * This one takes only string values, unlike the other calls, which take Any.
         */
        @GET("taurus/api/vip/allPrivilege")
        suspend fun allPrivilege(@QueryMap map: Map<String, String>): ApiResponse<VipPricilegeBean>

        @GET("taurus/api/one-yuan/gift-bag")
        suspend fun oneYuanGiftBag(@QueryMap map: Map<String, Any>): ApiResponse<OneYuanGiftBagEntity>
    }

    /**
     * Created on first use and then shared by all the calls below.
     */
    private val service by lazy { ApiDomainRetrofit.getInstance().getApiService(ZoneApiService::class.java) }

    /**
     * The tab status tells the screen which tabs to show.
     */
    suspend fun getZeroYuanTabStatus(params: Map<String, Any>): Flow<ZeroYuanTabStatus> = requestFlow { service.tabStatus(params) }

    suspend fun columnList(params: Map<String, Any>): Flow<List<AppInfoEntity>> = requestFlow { service.columnList(params) }

    /** The zone's own list: the apps of the column its dataId names. */
    suspend fun fetchPage(params: Map<String, Any>): Flow<List<AppInfoEntity>> = columnList(params)

    /**
     * The answer's content here is a bare string.
     */
    suspend fun receiveVouchers(params: Map<String, Any>): Flow<String> = requestFlow { service.receiveVouchers(params) }

    suspend fun allPrivilege(params: Map<String, String>): Flow<VipPricilegeBean> = requestFlow { service.allPrivilege(params) }

    /**
     * Same request as allPrivilege.
     */
    suspend fun getAllPrivilege(params: Map<String, String>): Flow<VipPricilegeBean> = allPrivilege(params)

    suspend fun getOneYuanGiftBag(params: Map<String, Any>): Flow<OneYuanGiftBagEntity> = requestFlow { service.oneYuanGiftBag(params) }
}
