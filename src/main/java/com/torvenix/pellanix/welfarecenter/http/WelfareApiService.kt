/*
 * Declares the invite-friends endpoints as Retrofit suspend functions returning ApiResponse
 * bodies. Four GET calls have fixed relative paths and take their query parameters from a map.
 * statistics gets its whole URL at call time.
 */
package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.welfarecenter.bean.FriendBean
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

@JvmSuppressWildcards
interface WelfareApiService {
    /**
     * 邀请好友页面信息
     */
    @GET("api/platform/v1/invite-friends/info")
    suspend fun invitingInfo(@QueryMap map: Map<String, Any>): ApiResponse<FriendBean>

    /**
     * 邀请好友数据
     */
    @GET("api/platform/v1/invite-friends/share")
    suspend fun invitingShare(@QueryMap map: Map<String, Any>): ApiResponse<InvitingBean>

    @GET
    suspend fun statistics(@Url url: String): ApiResponse<Any>

    /**
     * 邀请好友列表
     */
    @GET("api/platform/v1/invite-friends/friends")
    suspend fun inviteFriends(@QueryMap map: Map<String, Any>): ApiResponse<List<IncomeDetailsEntity>>

    /**
     * 邀请好友收益明细
     */
    @GET("api/platform/v1/invite-friends/income-statement")
    suspend fun incomeStatement(@QueryMap map: Map<String, Any>): ApiResponse<List<IncomeDetailsEntity>>

}
