/*
 * Declares the account trade's HTTP calls as Retrofit suspend functions, each returning the
 * decoded body. A QueryMap goes into the query string, and a FieldMap on FormUrlEncoded POSTs goes
 * into form fields. Retrofit turns each value into a string and rejects a null key or value, so
 * callers leave empty entries out. A Url parameter sends the call to the caller's address,
 * resolved against the base URL when relative. JvmSuppressWildcards stops Kotlin from compiling
 * Map<String, Any?> to a wildcard type, which Retrofit refuses.
 */
package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.AccountValueBean
import com.torvenix.accounttransaction.bean.ApplyBean
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.bean.CommodityBean
import com.torvenix.accounttransaction.bean.CopyWriteBean
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.bean.GoodsRecommendBean
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.bean.InitParametersBean
import com.torvenix.accounttransaction.bean.RecentPlayBean
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.accounttransaction.bean.RecoveryRecordStatisticsBean
import com.torvenix.accounttransaction.bean.ServiceNameBean
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.accounttransaction.bean.TreasureBuyBean
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.ReportShareBean
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The account trade's endpoints (listings, orders, recoveries, treasures), on the API domain
 * unless a full URL is handed in. Lists are paged by pageNum; amounts are in cents.
 */
@JvmSuppressWildcards
interface TransactionApiService {

    /**
     * Declared with a nullable result, as are assessValue, selectTrumpet, reason and a few others,
     * so callers must check the response itself before its data.
     */
    @GET("api/account-trans/v1/user/recent-play")
    suspend fun recentPlayList(@QueryMap params: Map<String, Any?>): ApiResponse<List<RecentPlayBean>>?

    @GET("api/account-trans/v1/goods/in-sale/{statisticsNo}")
    suspend fun inSale(@Path("statisticsNo") statisticsNo: String, @QueryMap params: Map<String, Any?>): ApiResponse<MutableList<InAuditBean>>

    /**
     * One of five detail calls (in sale, in audit, closed, sold, purchased) that all decode into
     * TransactionDetailsBean.
     */
    @GET("api/account-trans/v1/goods/in-sale/details")
    suspend fun InSaleDetails(@QueryMap params: Map<String, Any?>): ApiResponse<TransactionDetailsBean>

    /**
     * The in-audit, closed, sold and purchased lists decode into InAuditBean rows, as the in-sale
     * list does.
     */
    @GET("api/account-trans/v1/goods/in-audit")
    suspend fun inAudit(@QueryMap params: Map<String, Any?>): ApiResponse<MutableList<InAuditBean>>

    @GET("api/account-trans/v1/goods/in-audit/details")
    suspend fun inAuditDetails(@QueryMap params: Map<String, Any?>): ApiResponse<TransactionDetailsBean>

    @GET("api/account-trans/v1/goods/closed")
    suspend fun closed(@QueryMap params: Map<String, Any?>): ApiResponse<MutableList<InAuditBean>>

    @GET("api/account-trans/v1/goods/closed/details")
    suspend fun closedDetails(@QueryMap params: Map<String, Any?>): ApiResponse<TransactionDetailsBean>

    @GET("api/account-trans/v1/order/already-sold")
    suspend fun alreadySold(@QueryMap params: Map<String, Any?>): ApiResponse<MutableList<InAuditBean>>

    @GET("api/account-trans/v1/order/already-sold/details")
    suspend fun alreadySoldDetails(@QueryMap params: Map<String, Any?>): ApiResponse<TransactionDetailsBean>

    /**
     * Sold and purchased statistics reuse RecoveryRecordStatisticsBean, whose only fields are
     * totalRecycleAccount and totalRecycleAmount, so those two carry the totals here as well.
     */
    @GET("api/account-trans/v1/order/already-sold/statistics")
    suspend fun alreadySoldStatistics(@QueryMap params: Map<String, Any?>): ApiResponse<RecoveryRecordStatisticsBean>

    /**
     * statisticsNo fills one URL-encoded path segment, so a slash in it stays inside that segment;
     * inSale builds its path the same way.
     */
    @GET("api/account-trans/v1/order/already-purchased/{statisticsNo}")
    suspend fun alreadyPurchased(@Path("statisticsNo") statisticsNo: String, @QueryMap params: Map<String, Any?>): ApiResponse<MutableList<InAuditBean>>

    @GET("api/account-trans/v1/order/already-purchased/details")
    suspend fun alreadyPurchasedDetails(@QueryMap params: Map<String, Any?>): ApiResponse<TransactionDetailsBean>

    @GET("api/account-trans/v1/order/already-purchased/statistics")
    suspend fun alreadyPurchasedStatistics(@QueryMap params: Map<String, Any?>): ApiResponse<RecoveryRecordStatisticsBean>

    /**
     * Answers with TradingCommodityInfo from the shared base module rather than a bean of this
     * module.
     */
    @GET("api/account-trans/v1/goods/status")
    suspend fun goodsStatus(@QueryMap params: Map<String, Any?>): ApiResponse<TradingCommodityInfo>

    /**
     * The data is typed Any, so callers read no payload, only whether the call succeeded; the
     * other ApiResponse<Any> calls work the same way.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle/apply")
    suspend fun applicationForRecycling(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/apply")
    suspend fun applyTransaction(@FieldMap params: Map<String, Any?>): ApiResponse<ApplyBean>

    /**
     * The estimate arrives as AccountValueBean.amount, a Long in cents, and the response is
     * declared nullable.
     */
    @GET("api/account-trans/v1/recycle/assess-value")
    suspend fun assessValue(@QueryMap params: Map<String, Any?>): ApiResponse<AccountValueBean>?

    @FormUrlEncoded
    @POST("api/account-trans/v1/treasure/buy")
    suspend fun buyTreasure(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    /**
     * Answers with TreasureBuyBean, while buyTreasure returns its data as a plain String.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/treasure/ready-to-buy")
    suspend fun readyToBuyTreasure(@FieldMap params: Map<String, Any?>): ApiResponse<TreasureBuyBean>

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/price-remind/cancel")
    suspend fun cancelPriceRemind(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/cancel")
    suspend fun cancelSale(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/pull-off-shelves")
    suspend fun pullOffShelves(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * A price in params is sent as its string form, so a value in cents goes as plain digits.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/modify-price")
    suspend fun modifyPrice(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/expected-price")
    suspend fun expectedPrice(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/restart")
    suspend fun restartTransaction(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/recommend")
    suspend fun requestRating(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * Reads into GoodsRecommendBean, while the requestRating POST to goods/recommend answers with
     * untyped data.
     */
    @GET("api/account-trans/v1/goods/recommend-state")
    suspend fun getRecommendState(@QueryMap params: Map<String, Any?>): ApiResponse<GoodsRecommendBean>

    @GET("api/account-trans/v1/child/check-support")
    suspend fun childCheckSupport(@QueryMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * The Url parameter must stay ahead of the QueryMap, because Retrofit rejects a Url that
     * follows query parameters.
     */
    @GET
    suspend fun childServiceName(@Url url: String, @QueryMap params: Map<String, Any?>): ApiResponse<ServiceNameBean>

    @FormUrlEncoded
    @POST
    suspend fun gameBindChild(@Url url: String, @FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @GET
    suspend fun selectTrumpet(@Url url: String, @QueryMap params: Map<String, Any?>): ApiResponse<List<TrumpetEntity>>?

    @GET("api/account-trans/v1/game/fuzzy-search")
    suspend fun getFuzzySearchList(@QueryMap params: Map<String, Any?>): List<AtSearchEntity>?

    @GET("api/account-trans/v1/game/search")
    suspend fun searchGame(@QueryMap params: Map<String, Any?>): ApiResponse<List<GameEntity>>?

    @GET("api/account-trans/v1/game/my-games")
    suspend fun myGameList(@QueryMap params: Map<String, Any?>): ApiResponse<List<GameEntity>>?

    @GET("api/account-trans/v1/config/returning-beans")
    suspend fun getReturningBeans(@QueryMap params: Map<String, String?>): ApiResponse<CommonSingleConfig>

    /**
     * Takes Map<String, String?> rather than Any?, so callers turn numbers into text before
     * calling; getTreasureList does the same.
     */
    @GET("api/account-trans/v1/config/init-parameters")
    suspend fun initParameters(@QueryMap params: Map<String, String?>): ApiResponse<InitParametersBean>

    /**
     * Returns the detail for one treasure; TakeTreasureBean.updateInfo copies its status and
     * counts into the matching list row.
     */
    @GET("api/account-trans/v1/treasure/detail")
    suspend fun getTreasureDetail(@QueryMap params: Map<String, Any?>): ApiResponse<TreasureDetailBean>

    /**
     * Pages arrive as TakeTreasureBean rows without header rows. TakeTreasureBean.transform adds
     * the headers, given the row the list already ends with.
     */
    @GET("api/account-trans/v1/treasure/list")
    suspend fun getTreasureList(@QueryMap params: Map<String, String?>): ApiResponse<MutableList<TakeTreasureBean>>

    @GET("api/account-trans/v1/treasure/list-by-game")
    suspend fun listTreasureByGame(@QueryMap params: Map<String, Any?>): ApiResponse<MutableList<TakeTreasureBean>>

    @GET("api/account-trans/v1/treasure/record")
    suspend fun getTreasureRecord(@QueryMap params: Map<String, Any?>): ApiResponse<MutableList<TreasureRecordBean>>

    /**
     * No bean is used: the data is a raw map from String to Any, so the caller must look up any
     * count by key and cast it.
     */
    @GET("api/account-trans/v1/treasure/unread-count")
    suspend fun getUserTreasureUnReadCount(@QueryMap params: Map<String, Any?>): ApiResponse<Map<String, Any>>

    @FormUrlEncoded
    @POST("api/account-trans/v1/order/buy")
    suspend fun goodsBuy(@FieldMap params: Map<String, Any?>): ApiResponse<ApplyBean>

    @FormUrlEncoded
    @POST("api/account-trans/v1/order/grant-bmd")
    suspend fun grantBmd(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * The data is itself an ApiResponse holding the ReportShareBean list, so callers unwrap twice;
     * the outer result is nullable.
     */
    @GET
    suspend fun reason(@Url url: String): ApiResponse<ApiResponse<List<ReportShareBean>>>?

    @GET("api/account-trans/v1/recycle/statistics")
    suspend fun recordStatistics(@QueryMap params: Map<String, Any?>): ApiResponse<RecoveryRecordStatisticsBean>

    @GET("api/account-trans/v1/recycle/record")
    suspend fun recoveryRecord(@QueryMap params: Map<String, Any?>): ApiResponse<MutableList<RecoveryRecordBean>>

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/send-to-mobile")
    suspend fun send2Mobile(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * path fills the segment between goods-info and details and is URL-encoded; params go to the
     * query string.
     */
    @GET("api/account-trans/v1/goods-info/{path}/details")
    suspend fun getShopDetails(@Path("path") path: String, @QueryMap params: Map<String, Any?>): ApiResponse<CommodityBean>

    /**
     * Takes no params, so any query must already be in the address the caller passes.
     */
    @GET
    suspend fun getUploadInfo(@Url url: String): ApiResponse<UploadInfo>

    /**
     * Sends exactly two named form fields, telOrEmail and identifyingCode, instead of a parameter
     * map.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/check-code")
    suspend fun checkIdentifyingCode(
        @retrofit2.http.Field("telOrEmail") telOrEmail: String,
        @retrofit2.http.Field("identifyingCode") identifyingCode: String
    ): ApiResponse<Any>

    /**
     * The body decodes straight into CopyWriteBean with no ApiResponse around it, so that address
     * must answer in the bean's own shape; the result is nullable.
     */
    @GET
    suspend fun getCopyWrite(@Url url: String): CopyWriteBean?
}
