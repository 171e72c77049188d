/*
 * Retrofit turns each suspend method into an HTTP call on the API domain and resumes the caller
 * with the body parsed into an ApiResponse. MainRepo creates the service through ApiDomainRetrofit
 * and is its caller: it either returns the wrapper as it is or feeds it to getApiFlow. Most
 * methods take a string map that becomes the query string (GET) or the form body (POST), and
 * MainRepo's texts turns its Map<String, Any> values into strings first.
 */
package com.torvenix.pellanix.repo

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.basecommons.bean.CommentLimitInfo
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.bean.BmNewUserWelfare
import com.torvenix.pellanix.bean.BmReceiveStatus
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.bean.VipUnreadSumBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The API domain's endpoints of the main screen, the splash screen and the free-game page.
 */
interface MainApiService {

    /**
     * Only the app's version code is sent, and MainRepo's exitDialog passes
     * BuildConfig.VERSION_CODE.
     */
    @GET("api/layout/pages/exit")
    suspend fun exitDialogAdv(@Query("versionCode") versionCode: Int): ApiResponse<AdvContentData>

    @GET("api/activity-new/v1/new-user-welfare/receive-status")
    suspend fun checkReceive(@QueryMap map: Map<String, String>): ApiResponse<BmReceiveStatus>

    @GET("api/activity-new/v1/activity/reward-info")
    suspend fun rewardInfo(@QueryMap map: Map<String, String>): ApiResponse<BmNewUserWelfare>

    /**
     * Retrofit rejects FieldMap without FormUrlEncoded, so the two annotations must stay together.
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/new-user-welfare/receive-gift-bag")
    suspend fun receiveGiftBag(@FieldMap map: Map<String, String>): ApiResponse<GiftInfoEntity>

    @GET("api/app/v1/app-column/list")
    suspend fun appColumnList(@QueryMap map: Map<String, String>): ApiResponse<List<AppInfoEntity>>

    @GET("api/platform/v1/system-abnormality/get")
    suspend fun systemErrorInfo(@QueryMap map: Map<String, String>): ApiResponse<SystemAbnormalityEntity>

    /**
     * The answer's content is typed as Any, so nothing in it is mapped to a bean.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/push/client-id")
    suspend fun sendPushClientId(@FieldMap map: Map<String, String>): ApiResponse<Any>

    @GET("api/forum/v1/comment/limit")
    suspend fun commentLimit(@QueryMap map: Map<String, String>): ApiResponse<CommentLimitInfo>

    @GET("api/vip/v1/unread-sum")
    suspend fun vipUnreadSum(@QueryMap map: Map<String, String>): ApiResponse<VipUnreadSumBean>

    @GET("api/activity-new/v1/recurring-user/info")
    suspend fun recurringUser(@QueryMap map: Map<String, String>): ApiResponse<BmRecurringUserEntity>
}
