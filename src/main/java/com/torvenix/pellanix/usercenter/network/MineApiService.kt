/*
 * Declares the Retrofit endpoints of the user center's mine page, each a suspend function run from
 * a coroutine. GET methods put a parameter map into the query string through @QueryMap. POST
 * methods send it as form fields through @FormUrlEncoded and @FieldMap. The answer is parsed into
 * ApiResponse around the bean type. The exceptions are getUserExtendMore and getUpdateVersion,
 * which take no arguments, queryOrder, which takes one named query parameter, and bmbpayV2, whose
 * bean is the whole body. Relative paths such as api/user, taurus and bbs_four resolve against the
 * base URL of whichever Retrofit instance creates the service.
 */
package com.torvenix.pellanix.usercenter.network

import com.torvenix.pellanix.basecommons.bean.BamenPeasBean
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.basecommons.bean.MsgInfo
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.RedNumberInfo
import com.torvenix.pellanix.basecommons.bean.RedPointInfo
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity
import com.torvenix.pellanix.usercenter.bean.BamenPeas
import com.torvenix.pellanix.usercenter.bean.ContentBean
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo
import com.torvenix.pellanix.usercenter.bean.UpdateVersionBean
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean
import com.torvenix.pellanix.usercenter.bean.mine.PageSwitchBean
import com.torvenix.pellanix.usercenter.bean.useinfo.BamenBeanRecordInfo
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The "mine" page's endpoints: the user's assets (coins, beans, cards, vouchers), the recharge,
 * the menus and red points, achievements and messages.
 * Any in the map types would otherwise compile to a wildcard, which Retrofit rejects.
 */
@JvmSuppressWildcards
interface MineApiService {

    // ---- the mine page
    @GET("api/user/v1/mine/menu")
    suspend fun requestMyMenu(@QueryMap params: Map<String, Any?>): ApiResponse<List<ContentBean>>

    /**
     * Same parameter style and result type as manage below; only the path differs.
     */
    @GET("api/user/v1/mine/info")
    suspend fun myMine(@QueryMap params: Map<String, Any?>): ApiResponse<PageSwitchBean>

    @GET("api/user/v1/mine/manage")
    suspend fun manage(@QueryMap params: Map<String, Any?>): ApiResponse<PageSwitchBean>

    @GET("api/user/v1/mine/share-info")
    suspend fun getShareInfo(@QueryMap params: Map<String, Any?>): ApiResponse<BmShareInfo>

    /**
     * Returns a list of RedPointInfo; redNumberList below uses a separate path and item type.
     */
    @GET("api/user/v1/red-point/list")
    suspend fun getRedPointList(@QueryMap params: Map<String, Any?>): ApiResponse<List<RedPointInfo>>

    @GET("api/user/v1/red-number/list")
    suspend fun redNumberList(@QueryMap params: Map<String, Any?>): ApiResponse<List<RedNumberInfo>>

    /**
     * A POST whose payload is a bare String rather than a bean.
     */
    @FormUrlEncoded
    @POST("api/user/v1/red-point/cancel")
    suspend fun redPointCancel(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    /**
     * The unread count arrives as the ApiResponse payload, an Int.
     */
    @GET("api/user/v1/message/unread-count")
    suspend fun getUnReadMessageCount(@QueryMap params: Map<String, Any?>): ApiResponse<Int>

    /**
     * This path sits outside the api/ tree, under bbs_four; the payload is a MsgInfo.
     */
    @GET("bbs_four/user_speech_state")
    suspend fun getUserSpeechState(@QueryMap params: Map<String, Any?>): ApiResponse<MsgInfo>

    @GET("api/user/v1/user-authentication/module/check-user")
    suspend fun getModuleUserAuthentication(@QueryMap params: Map<String, Any?>): ApiResponse<ModuleUserAuthenBean>

    /**
     * Same path, parameter style and result type as getModuleUserAuthentication above; the two
     * differ only by name.
     */
    @GET("api/user/v1/user-authentication/module/check-user")
    suspend fun moduleUserAuthentication(@QueryMap params: Map<String, Any?>): ApiResponse<ModuleUserAuthenBean>

    @GET("api/activity-new/v1/task/info")
    suspend fun taskInfo(@QueryMap params: Map<String, Any?>): ApiResponse<TaskCenterInfo>

    /**
     * Form POST whose payload is a String, like redPointCancel and mergeCard.
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/task/batch-collect")
    suspend fun batchCollect(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    // ---- coins, beans and their records
    @GET("taurus/api/user/getUserExtend")
    suspend fun getUserExtend(@QueryMap params: Map<String, Any?>): ApiResponse<BamenPeas>

    /**
     * Unlike getUserExtend it sends no query parameters, but it parses into the same BamenPeas
     * type.
     */
    @GET("taurus/api/user/getUserExtendMore")
    suspend fun getUserExtendMore(): ApiResponse<BamenPeas>

    /**
     * Returns BamenPeasBean from basecommons, a different type from the BamenPeas of the two calls
     * above.
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    suspend fun getBamenPeas(@QueryMap params: Map<String, Any?>): ApiResponse<BamenPeasBean>

    /**
     * Paged: the list comes inside ModelPageInfo, the same wrapper used by bmbCardList, userRecord
     * and voucherList.
     */
    @GET("taurus/api/bmb/flowing-list")
    suspend fun flowingList(@QueryMap params: Map<String, Any?>): ApiResponse<ModelPageInfo<FlowingInfo>>

    /**
     * Returns a plain List rather than a ModelPageInfo page, unlike flowingList.
     */
    @GET("api/bmd-mall/v1/user-bmd/records")
    suspend fun queryBamenBeanRecord(@QueryMap params: Map<String, Any?>): ApiResponse<List<BamenBeanRecordInfo>>

    // ---- recharge
    @GET("taurus/api/pay/channel")
    suspend fun getChannel(@QueryMap params: Map<String, Any?>): ApiResponse<JokePayChannelBean>

    @GET("taurus/api/pay/channel-switch")
    suspend fun getPayChannelSwitch(@QueryMap params: Map<String, Any?>): ApiResponse<PayAisleInfoBean>

    /**
     * Returns a list of ChannelBean, while getPayChannelSwitch above returns a single
     * PayAisleInfoBean.
     */
    @GET("taurus/api/pay/bmb-channel-switch")
    suspend fun channelSwitch(@QueryMap params: Map<String, Any?>): ApiResponse<List<ChannelBean>>

    @GET("taurus/api/pay/new-year")
    suspend fun newYear(@QueryMap params: Map<String, Any?>): ApiResponse<NewYearBean>

    /** The whole answer is the order: status, msg and the content the cashier is handed. */
    @FormUrlEncoded
    @POST("taurus/api/pay/bmbpay/v2")
    suspend fun bmbpayV2(@FieldMap params: Map<String, Any?>): SdkPayOrderBean

    /**
     * Retrofit appends orderNo to the URL as an encoded query value; the parameter is a non-null
     * String.
     */
    @GET("taurus/api/pay/query-order")
    suspend fun queryOrder(@Query("orderNo") orderNo: String): ApiResponse<PayResultBean>

    /** The result of the user's last recharge. */
    @GET("taurus/api/pay/recharge-succeed")
    suspend fun rechargeSucceed(@QueryMap params: Map<String, Any?>): ApiResponse<BmRechargeBean>

    // ---- cards and vouchers
    @GET("taurus/api/bmb-card/list")
    suspend fun bmbCardList(@QueryMap params: Map<String, Any?>): ApiResponse<ModelPageInfo<BmCardBean>>

    /**
     * Returns one BmCardBean, the same type as the items of bmbCardList.
     */
    @GET("taurus/api/bmb-card/details")
    suspend fun cardDetails(@QueryMap params: Map<String, Any?>): ApiResponse<BmCardBean>

    /**
     * Returns a CardWrapBean, a different shape from the BmCardBean of bmbCardList and
     * cardDetails.
     */
    @GET("taurus/api/bmb-card/card-voucher")
    suspend fun cardVoucher(@QueryMap params: Map<String, Any?>): ApiResponse<CardWrapBean>

    /**
     * Merging is a POST with form fields; the payload comes back as a String.
     */
    @FormUrlEncoded
    @POST("taurus/api/bmb-card/merge")
    suspend fun mergeCard(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    /**
     * Paged through ModelPageInfo, like the card and voucher lists.
     */
    @GET("taurus/api/bmb-card/use-records")
    suspend fun userRecord(@QueryMap params: Map<String, Any?>): ApiResponse<ModelPageInfo<UseRecordsBean>>

    @GET("taurus/api/voucher/list")
    suspend fun voucherList(@QueryMap params: Map<String, Any?>): ApiResponse<ModelPageInfo<CashCouponBean>>

    /**
     * Returns CashCouponDetailsBean, not the CashCouponBean item type of voucherList.
     */
    @GET("taurus/api/voucher/details")
    suspend fun voucherDetails(@QueryMap params: Map<String, Any?>): ApiResponse<CashCouponDetailsBean>

    // ---- achievements (the "leading the way" page)
    @GET("api/user/v1/achievement/task-list")
    suspend fun achievementTaskList(@QueryMap params: Map<String, Any?>): ApiResponse<LeadingTheWayEntity>

    /**
     * Each achievement endpoint has its own result type; only achievementDetails returns a list.
     */
    @GET("api/user/v1/achievement/accumulated")
    suspend fun accumulatedTask(@QueryMap params: Map<String, Any?>): ApiResponse<AccumulatedAchievementEntity>

    @GET("api/user/v1/achievement/monthly")
    suspend fun monthlyTask(@QueryMap params: Map<String, Any?>): ApiResponse<MonthlyAchievementEntity>

    @GET("api/user/v1/achievement/mine")
    suspend fun myAchievement(@QueryMap params: Map<String, Any?>): ApiResponse<MyAchievementEntity>

    @GET("api/user/v1/achievement/details")
    suspend fun achievementDetails(@QueryMap params: Map<String, Any?>): ApiResponse<List<AchievementDetailsEntity>>

    /**
     * Takes no parameters and sits under api/platform, apart from the user endpoints.
     */
    @GET("api/platform/v1/user-center/update-version")
    suspend fun getUpdateVersion(): ApiResponse<UpdateVersionBean>
}
