/*
 * Declares the app center's HTTP calls as a Retrofit interface. Retrofit builds the
 * implementation, and each suspend function suspends its caller for one request and returns the
 * decoded body. GET functions put their map into the query string, and @FormUrlEncoded POST
 * functions put it into a form body. getAppInfo alone adds request headers, queryOrder takes a
 * single query value, and getNewGameAppointment and allTopic fill one path segment from an
 * argument, which Retrofit percent-encodes, '/' included. The interface holds no state, so the
 * calls need no particular order.
 */
package com.torvenix.pellanix.appcenter.network

import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagCountEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ARewardBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.pellanix.appcenter.data.bean.gift.AppGiftBagListEntity
import com.torvenix.pellanix.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.pellanix.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTodayEntity
import com.torvenix.pellanix.appcenter.data.bean.rebate.NoticeRebateBean
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.pellanix.appcenter.data.bean.thematic.CommentScore
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.download.bean.ShareRewardBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The app center's endpoints (AppRepo and the repo functions beside it). Each parameter map is
 * taken as `Map<String, Any?>` (Retrofit refuses wildcard parameter types); the values are sent
 * as text. Each answer is the `{status, msg,
 * content}` wrapper, but for the pay channel list and the gift order, whose beans are the body.
 */
@JvmSuppressWildcards
interface AppApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves each one against the base URL, including
     * the base URL's own path. They sit under api/platform/v1, api/task/v1, api/layout and
     * taurus/api.
     */
    @GET("api/platform/v1/app/game-tags")
    suspend fun getGameTags(@QueryMap map: Map<String, Any?>?): ApiResponse<List<GameTagsInfo>>

    @GET("api/platform/v1/new-game/booking-list")
    suspend fun getNewTourBookingList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<AppInfoEntity>>

    @GET("api/platform/v1/notice/details")
    suspend fun getNoticeDetails(@QueryMap map: Map<String, Any?>?): ApiResponse<NoticeDetails>

    /**
     * date-tab, list and today share the open-service prefix. list yields plain AppInfoEntity
     * items, while today has its own OpenServiceTodayEntity.
     */
    @GET("api/platform/v1/open-service/date-tab")
    suspend fun getOpenServiceDateTab(@QueryMap map: Map<String, Any?>?): ApiResponse<List<OpenServiceTimeEntity>>

    @GET("api/platform/v1/open-service/list")
    suspend fun getOpenServiceList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<AppInfoEntity>>

    @GET("api/platform/v1/open-service/today")
    suspend fun getOpenServiceTodayList(@QueryMap map: Map<String, Any?>?): ApiResponse<OpenServiceTodayEntity>

    @GET("api/platform/v1/rebate/gift-bag")
    suspend fun getRebateGiftBag(@QueryMap map: Map<String, Any?>?): ApiResponse<RebateGiftCodeListBean>

    /**
     * rebate/gift-bag and rebate/unread-info are both GETs, each with its own bean type.
     */
    @GET("api/platform/v1/rebate/unread-info")
    suspend fun getRebateUnreadInfo(@QueryMap map: Map<String, Any?>?): ApiResponse<NoticeRebateBean>

    /**
     * reward-comment and reward-info read single beans, ARewardBean and RewardInformationBean,
     * under the app-share prefix.
     */
    @GET("api/platform/v1/app-share/reward-comment")
    suspend fun getRewardComment(@QueryMap map: Map<String, Any?>?): ApiResponse<ARewardBean>

    @GET("api/platform/v1/app-share/reward-info")
    suspend fun getRewardInfo(@QueryMap map: Map<String, Any?>?): ApiResponse<RewardInformationBean>

    /**
     * sandbox-info and info both live under share/ but decode different types, BmShareInfo and
     * ShareInfoEntity, so they are not interchangeable.
     */
    @GET("api/platform/v1/share/sandbox-info")
    suspend fun getSandboxShareInfo(@QueryMap map: Map<String, Any?>?): ApiResponse<BmShareInfo>

    @GET("api/platform/v1/share/info")
    suspend fun getShareInfo(@QueryMap map: Map<String, Any?>?): ApiResponse<ShareInfoEntity>

    @GET("api/platform/v1/gift/details")
    suspend fun giftDetails(@QueryMap map: Map<String, Any?>?): ApiResponse<GiftDetailsEntity>

    /**
     * The only path under api/task/v1.
     */
    @GET("api/task/v1/limit-task/list")
    suspend fun limitTask(@QueryMap map: Map<String, Any?>?): ApiResponse<List<LimitTaskInfo>>

    /**
     * The path is gift/list-by-app, and the content is one GameGiftEntity, not a list.
     */
    @GET("api/platform/v1/gift/list-by-app")
    suspend fun listByAppId(@QueryMap map: Map<String, Any?>?): ApiResponse<GameGiftEntity>

    /**
     * Decoded as ShareRewardBean from the download bean package, not an app center bean.
     */
    @GET("api/platform/v1/app-share/reward-record")
    suspend fun listRewardRecord(@QueryMap map: Map<String, Any?>?): ApiResponse<List<ShareRewardBean>>

    /**
     * Shares the CommentListInfo item type with appComment and specialComments.
     */
    @GET("api/platform/v1/comment/mine")
    suspend fun myComment(@QueryMap map: Map<String, Any?>?): ApiResponse<List<CommentListInfo>>

    /**
     * my-play returns AppInfoEntity items, the same type as the collect, new-game and open-service
     * lists.
     */
    @GET("api/platform/v1/app/my-play")
    suspend fun myPlayList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<AppInfoEntity>>

    /**
     * reaSonList, report and reportDetails share the report/ prefix; report is the only one that
     * posts.
     */
    @GET("api/platform/v1/report/reasons")
    suspend fun reaSonList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<ReportReasonEntity>>

    @FormUrlEncoded
    @POST("api/platform/v1/gift/recharge/receive")
    suspend fun receiveGift(@FieldMap map: Map<String, Any?>?): ApiResponse<RechargeGiftDetailsEntity>

    /**
     * receiveVouchers and receiveWhole post to the taurus voucher paths and decode content as a
     * String.
     */
    @FormUrlEncoded
    @POST("taurus/api/voucher/receive")
    suspend fun receiveVouchers(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @FormUrlEncoded
    @POST("taurus/api/voucher/receive-whole")
    suspend fun receiveWhole(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @GET("api/platform/v1/gift/recharge/list")
    suspend fun rechargeBagList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<RechargeGiftListEntity>>

    /**
     * Like most POSTs here, content is decoded as a String.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/gift/red-point/cancel")
    suspend fun redPointCancel(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @FormUrlEncoded
    @POST("api/platform/v1/report/add")
    suspend fun report(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @GET("api/platform/v1/report/details")
    suspend fun reportDetails(@QueryMap map: Map<String, Any?>?): ApiResponse<ReportDetailsInfo>

    /**
     * shareApp, updateShareApp, upgradeApp and updateUpgradeApp all decode ShareSuccess, posting
     * to app-share add, update, upgrade and upgrade/update.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/app-share/add")
    suspend fun shareApp(@FieldMap map: Map<String, Any?>?): ApiResponse<ShareSuccess>

    @FormUrlEncoded
    @POST("api/platform/v1/comment/app/reply")
    suspend fun addAppReply(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    /**
     * A GET whose content is decoded as a plain String.
     */
    @GET("api/platform/v1/app-share/shareable")
    suspend fun shareableApp(@QueryMap map: Map<String, Any?>?): ApiResponse<String>

    /**
     * The special/comment calls mirror the comment/app ones with the same response types:
     * addSpecialComment and addAppComment, addSpecialReply and addAppReply, specialPraise and
     * appPraise, specialReplyList and appReplyList, specialComments and appComment.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/special/comment/add")
    suspend fun addSpecialComment(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @GET("api/platform/v1/special/comment/list")
    suspend fun specialComments(@QueryMap map: Map<String, Any?>?): ApiResponse<List<CommentListInfo>>

    @FormUrlEncoded
    @POST("api/platform/v1/special/comment/reply")
    suspend fun addSpecialReply(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @GET("api/platform/v1/special/details")
    suspend fun specialDetails(@QueryMap map: Map<String, Any?>?): ApiResponse<ThematicDetailsInfo>

    /**
     * One of several GET calls under taurus/api rather than api/platform/v1.
     */
    @GET("taurus/api/vip/privilege/all")
    suspend fun allPrivilege(@QueryMap map: Map<String, Any?>?): ApiResponse<VipPrivilegeEntity>

    @GET("api/platform/v1/special/games")
    suspend fun specialGame(@QueryMap map: Map<String, Any?>?): ApiResponse<List<AppInfoEntity>>

    @GET("api/platform/v1/comment/app/list")
    suspend fun appComment(@QueryMap map: Map<String, Any?>?): ApiResponse<List<CommentListInfo>>

    @FormUrlEncoded
    @POST("api/platform/v1/special/comment/praise")
    suspend fun specialPraise(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @FormUrlEncoded
    @POST("api/platform/v1/comment/app/praise")
    suspend fun appPraise(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @GET("api/platform/v1/special/comment/replies")
    suspend fun specialReplyList(@QueryMap map: Map<String, Any?>?): ApiResponse<CommentReplyInfo>

    @GET("api/platform/v1/comment/app/replies")
    suspend fun appReplyList(@QueryMap map: Map<String, Any?>?): ApiResponse<CommentReplyInfo>

    /**
     * The score pair breaks that mirroring: this call decodes CommentScore, while appStatistics
     * decodes CommentScoreInfo.
     */
    @GET("api/platform/v1/special/comment/score")
    suspend fun specialTopic(@QueryMap map: Map<String, Any?>?): ApiResponse<CommentScore>

    @GET("api/platform/v1/comment/app/statistics")
    suspend fun appStatistics(@QueryMap map: Map<String, Any?>?): ApiResponse<CommentScoreInfo>

    /**
     * read-mark, like user-report and user-reward, posts to app-share and decodes a String.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/app-share/read-mark")
    suspend fun updateReadMark(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @FormUrlEncoded
    @POST("api/platform/v1/app/ask-update")
    suspend fun askUpdate(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @FormUrlEncoded
    @POST("api/platform/v1/app-share/update")
    suspend fun updateShareApp(@FieldMap map: Map<String, Any?>?): ApiResponse<ShareSuccess>

    @GET("api/platform/v1/gift/bag-count")
    suspend fun bagCount(@QueryMap map: Map<String, Any?>?): ApiResponse<GiftBagCountEntity>

    @FormUrlEncoded
    @POST("api/platform/v1/app-share/upgrade/update")
    suspend fun updateUpgradeApp(@FieldMap map: Map<String, Any?>?): ApiResponse<ShareSuccess>

    /**
     * Content is a ModelPageInfo of BillBean, the only paged wrapper type in this interface.
     */
    @GET("taurus/api/bill/list")
    suspend fun billList(@QueryMap map: Map<String, Any?>?): ApiResponse<ModelPageInfo<BillBean>>

    @FormUrlEncoded
    @POST("api/platform/v1/app-share/upgrade")
    suspend fun upgradeApp(@FieldMap map: Map<String, Any?>?): ApiResponse<ShareSuccess>

    /**
     * cancelCollect, collect and collectList cover collect/cancel, collect/add and collect/list;
     * the list decodes AppInfoEntity items.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/collect/cancel")
    suspend fun cancelCollect(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    /**
     * userCdkList and userNoCdkList decode the same CollectionRecordsInfo from different paths.
     */
    @GET("api/platform/v1/gift/user-cdk-list")
    suspend fun userCdkList(@QueryMap map: Map<String, Any?>?): ApiResponse<CollectionRecordsInfo>

    /**
     * vip/check sits under api/platform/v1, unlike the taurus vip privilege path used by
     * allPrivilege.
     */
    @GET("api/platform/v1/vip/check")
    suspend fun checkVip(@QueryMap map: Map<String, Any?>?): ApiResponse<BmUserVipStatusInfo>

    @GET("api/platform/v1/gift/user-no-cdk-list")
    suspend fun userNoCdkList(@QueryMap map: Map<String, Any?>?): ApiResponse<CollectionRecordsInfo>

    @FormUrlEncoded
    @POST("api/platform/v1/collect/add")
    suspend fun collect(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @FormUrlEncoded
    @POST("api/platform/v1/app-share/user-report")
    suspend fun userReport(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    @GET("api/platform/v1/collect/list")
    suspend fun collectList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<AppInfoEntity>>

    @FormUrlEncoded
    @POST("api/platform/v1/app-share/user-reward")
    suspend fun userReward(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    /**
     * exclusiveList and exclusiveListNotLogin decode the same GameVouchersBean and differ only in
     * path.
     */
    @GET("taurus/api/voucher/exclusive-list")
    suspend fun exclusiveList(@QueryMap map: Map<String, Any?>?): ApiResponse<GameVouchersBean>

    /**
     * vipGiftDetail decodes a single GiftBagEntity from basecommons, and vipGiftList decodes an
     * AppVipGiftEntity.
     */
    @GET("api/platform/v1/gift/vip/detail")
    suspend fun vipGiftDetail(@QueryMap map: Map<String, Any?>?): ApiResponse<GiftBagEntity>

    @GET("taurus/api/voucher/exclusive-list-not-login")
    suspend fun exclusiveListNotLogin(@QueryMap map: Map<String, Any?>?): ApiResponse<GameVouchersBean>

    @GET("api/platform/v1/gift/vip/list")
    suspend fun vipGiftList(@QueryMap map: Map<String, Any?>?): ApiResponse<AppVipGiftEntity>

    /**
     * column and by-date both return AppInfoEntity lists under new-game, as does booking-list.
     */
    @GET("api/platform/v1/new-game/column")
    suspend fun getAppColumnList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<AppInfoEntity>>

    @GET("api/platform/v1/new-game/by-date")
    suspend fun getAppListByDate(@QueryMap map: Map<String, Any?>?): ApiResponse<List<AppInfoEntity>>

    @GET("api/platform/v1/app-share/list")
    suspend fun getAppShareList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<AppInfoEntity>>

    /**
     * app/detail decodes AppInfoEntity, while getAppInfo's app/info decodes GameInfoEntity; the
     * two are separate types.
     */
    @GET("api/platform/v1/app/detail")
    suspend fun getByIdAppInfo(@QueryMap map: Map<String, Any?>?): ApiResponse<AppInfoEntity>

    /**
     * surround-info decodes PeripheralInformationEntity from basecommons.
     */
    @GET("api/platform/v1/app/surround-info")
    suspend fun surroundInfo(@QueryMap map: Map<String, Any?>?): ApiResponse<PeripheralInformationEntity>

    /**
     * can-draw-list is read with GET; getCdk posts to gift/cdk and decodes AppGiftCdkEntity.
     */
    @GET("api/platform/v1/gift/can-draw-list")
    suspend fun getCanDrawList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<AppGiftBagListEntity>>

    @FormUrlEncoded
    @POST("api/platform/v1/gift/cdk")
    suspend fun getCdk(@FieldMap map: Map<String, Any?>?): ApiResponse<AppGiftCdkEntity>

    @GET("api/platform/v1/activity/list")
    suspend fun activityList(@QueryMap map: Map<String, Any?>?): ApiResponse<List<ActivityEntity>>

    @FormUrlEncoded
    @POST("api/platform/v1/comment/app/add")
    suspend fun addAppComment(@FieldMap map: Map<String, Any?>?): ApiResponse<String>

    /**
     * The bean is decoded from the whole body. As with every suspend call here, a non-2xx status
     * throws HttpException, and a body the converter cannot read throws from the converter.
     */
    @FormUrlEncoded
    @POST("taurus/api/gift/order")
    suspend fun getGiftOrderNo(@FieldMap map: Map<String, Any?>?): SdkPayOrderBean

    /**
     * The type comes from the pay plugin's http bean package rather than basecommons.
     */
    @GET("taurus/api/paychannel/list")
    suspend fun getChannel(@QueryMap map: Map<String, Any?>?): JokePayChannelBean

    @GET("api/platform/v1/app/info")
    suspend fun getAppInfo(
        @QueryMap params: Map<String, Any?>?,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<GameInfoEntity>

    /** type is "subscription" (book a new game) or "subscription-cancel". */
    @FormUrlEncoded
    @POST("api/platform/v1/new-game/{type}")
    suspend fun getNewGameAppointment(
        @Path("type") type: String,
        @FieldMap map: Map<String, Any?>?
    ): ApiResponse<String>

    /**
     * Takes a single String instead of a map. Retrofit URL-encodes it as the orderNo query
     * parameter, and the non-null type means the parameter is always sent.
     */
    @GET("taurus/api/sdk/queryOrder")
    suspend fun queryOrder(@Query("orderNo") orderNo: String): ApiResponse<PayResultBean>

    /** The topic page of the layout domain. */
    @GET("api/layout/pages/{pageCode}")
    suspend fun allTopic(
        @Path("pageCode") pageCode: String,
        @QueryMap map: Map<String, Any?>?
    ): ApiResponse<TopicEntity>
}
