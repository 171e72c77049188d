/*
 * Wraps the calls of AppApiService into Kotlin Flows for the app center, one method per service
 * call, passing the caller's arguments on unchanged. Two service instances are built from the same
 * interface. apiService, from ApiDomainRetrofit, serves every method except allTopic, which goes
 * through layoutApiService from BmLayoutDomainRetrofit. Most methods hand the call as a lambda to
 * requestFlow, inherited from BaseHttpFlowRepo; getGiftOrderNo and getChannel instead build their
 * own single-value flow on the IO dispatcher. The class keeps no state beyond the two services set
 * at construction, and no method here needs another to have been called first.
 */
package com.torvenix.pellanix.appcenter.repo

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
import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.download.bean.ShareRewardBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AppRepo : BaseHttpFlowRepo() {

    /**
     * Held only to build layoutApiService below; no method calls it directly.
     */
    private val layoutDomainRetrofit = BmLayoutDomainRetrofit.instance
    /**
     * Same AppApiService interface as apiService, but built from the layout Retrofit holder, so a
     * call through it is sent the way that holder is set up. Only allTopic uses it. Kotlin runs
     * property initialisers in declaration order, so layoutDomainRetrofit is already set when this
     * line runs.
     */
    private val layoutApiService = layoutDomainRetrofit.getApiService(AppApiService::class.java)

    /**
     * Held only to build apiService below; it also depends on declaration order.
     */
    private val apiDomainRetrofit = ApiDomainRetrofit.getInstance()
    /**
     * The service behind every method but allTopic. Moving a method between apiService and
     * layoutApiService changes which Retrofit holder sends its request.
     */
    private val apiService = apiDomainRetrofit.getApiService(AppApiService::class.java)

    /**
     * The services answer the {status, msg, content} wrapper, and these methods hand the call to
     * requestFlow from BaseHttpFlowRepo, which emits the content, or fails with the ApiException
     * of a status other than success. Error handling and threading for them come from that base
     * method.
     */
    suspend fun getGameTags(map: Map<String, Any>): Flow<List<GameTagsInfo>> =
        requestFlow { apiService.getGameTags(map) }

    /**
     * The gift order and the pay channels are answered as the bean itself, so these two emit the
     * service result as it comes. This pattern emits exactly one value and then completes.
     * flowOn(Dispatchers.IO) runs the service call on the IO dispatcher, whatever context the
     * collector uses. Nothing here catches: if the call throws, the flow fails without emitting
     * and the collector gets the exception.
     */
    suspend fun getGiftOrderNo(map: Map<String, Any>): Flow<SdkPayOrderBean> =
        flow { emit(apiService.getGiftOrderNo(map)) }.flowOn(Dispatchers.IO)

    /**
     * Several methods from here on accept Map<String, Any?>, so callers may put null values in.
     * The repo passes them on as they are, and what is sent for a null depends on how
     * AppApiService declares the parameter.
     */
    suspend fun getNewTourBookingList(map: Map<String, Any?>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getNewTourBookingList(map) }

    /**
     * The only method typed with MutableMap. Nothing here writes to the map, but a caller holding
     * a read-only Map must copy it to fit this signature.
     */
    suspend fun getNoticeDetails(map: MutableMap<String, Any>): Flow<NoticeDetails> =
        requestFlow { apiService.getNoticeDetails(map) }

    suspend fun getOpenServiceDateTab(map: Map<String, Any?>): Flow<List<OpenServiceTimeEntity>> =
        requestFlow { apiService.getOpenServiceDateTab(map) }

    suspend fun getOpenServiceList(map: Map<String, Any?>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getOpenServiceList(map) }

    suspend fun getOpenServiceTodayList(map: Map<String, Any?>): Flow<OpenServiceTodayEntity> =
        requestFlow { apiService.getOpenServiceTodayList(map) }

    suspend fun getRebateGiftBag(map: Map<String, Any>): Flow<RebateGiftCodeListBean> =
        requestFlow { apiService.getRebateGiftBag(map) }

    suspend fun getRebateUnreadInfo(map: Map<String, Any>): Flow<NoticeRebateBean> =
        requestFlow { apiService.getRebateUnreadInfo(map) }

    suspend fun getRewardComment(map: Map<String, Any>): Flow<ARewardBean> =
        requestFlow { apiService.getRewardComment(map) }

    suspend fun getRewardInfo(map: Map<String, Any>): Flow<RewardInformationBean> =
        requestFlow { apiService.getRewardInfo(map) }

    /**
     * getSandboxShareInfo, collect, cancelCollect and activityList take Map<String, String>, so
     * the caller must turn numeric ids into strings before building the map.
     */
    suspend fun getSandboxShareInfo(map: Map<String, String>): Flow<BmShareInfo> =
        requestFlow { apiService.getSandboxShareInfo(map) }

    suspend fun getShareInfo(map: Map<String, Any?>): Flow<ShareInfoEntity> =
        requestFlow { apiService.getShareInfo(map) }

    suspend fun giftDetails(map: Map<String, Any>): Flow<GiftDetailsEntity> =
        requestFlow { apiService.giftDetails(map) }

    suspend fun limitTask(map: Map<String, Any>): Flow<List<LimitTaskInfo>> =
        requestFlow { apiService.limitTask(map) }

    suspend fun listByAppId(map: Map<String, Any>): Flow<GameGiftEntity> =
        requestFlow { apiService.listByAppId(map) }

    suspend fun listRewardRecord(map: Map<String, Any>): Flow<List<ShareRewardBean>> =
        requestFlow { apiService.listRewardRecord(map) }

    suspend fun myComment(map: Map<String, Any>): Flow<List<CommentListInfo>> =
        requestFlow { apiService.myComment(map) }

    suspend fun myPlayList(map: Map<String, Any>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.myPlayList(map) }

    suspend fun reaSonList(map: Map<String, Any>): Flow<List<ReportReasonEntity>> =
        requestFlow { apiService.reaSonList(map) }

    suspend fun receiveGift(map: Map<String, Any>): Flow<RechargeGiftDetailsEntity> =
        requestFlow { apiService.receiveGift(map) }

    /**
     * Action endpoints like this one yield Flow<String> rather than a bean. Whatever String
     * requestFlow yields is passed to the collector as it is, so a caller needing more than
     * success must read it from that string.
     */
    suspend fun receiveVouchers(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.receiveVouchers(map) }

    suspend fun receiveWhole(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.receiveWhole(map) }

    suspend fun rechargeBagList(map: Map<String, Any>): Flow<List<RechargeGiftListEntity>> =
        requestFlow { apiService.rechargeBagList(map) }

    suspend fun redPointCancel(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.redPointCancel(map) }

    suspend fun report(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.report(map) }

    suspend fun reportDetails(map: Map<String, Any>): Flow<ReportDetailsInfo> =
        requestFlow { apiService.reportDetails(map) }

    /**
     * shareApp, updateShareApp, upgradeApp and updateUpgradeApp all yield ShareSuccess, so one
     * observer type can handle the result of any of the four.
     */
    suspend fun shareApp(map: Map<String, Any>): Flow<ShareSuccess> =
        requestFlow { apiService.shareApp(map) }

    suspend fun addAppReply(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.addAppReply(map) }

    suspend fun shareableApp(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.shareableApp(map) }

    suspend fun addSpecialComment(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.addSpecialComment(map) }

    suspend fun specialComments(map: Map<String, Any?>): Flow<List<CommentListInfo>> =
        requestFlow { apiService.specialComments(map) }

    suspend fun addSpecialReply(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.addSpecialReply(map) }

    suspend fun specialDetails(map: Map<String, Any?>): Flow<ThematicDetailsInfo> =
        requestFlow { apiService.specialDetails(map) }

    suspend fun allPrivilege(map: Map<String, Any>): Flow<VipPrivilegeEntity> =
        requestFlow { apiService.allPrivilege(map) }

    suspend fun specialGame(map: Map<String, Any?>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.specialGame(map) }

    suspend fun appComment(map: Map<String, Any>): Flow<List<CommentListInfo>> =
        requestFlow { apiService.appComment(map) }

    suspend fun specialPraise(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.specialPraise(map) }

    suspend fun appPraise(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.appPraise(map) }

    /**
     * specialReplyList and appReplyList both yield CommentReplyInfo, just as specialComments and
     * appComment both yield a CommentListInfo list. This lets topic comments and app comments
     * share item types.
     */
    suspend fun specialReplyList(map: Map<String, Any>): Flow<CommentReplyInfo> =
        requestFlow { apiService.specialReplyList(map) }

    suspend fun appReplyList(map: Map<String, Any>): Flow<CommentReplyInfo> =
        requestFlow { apiService.appReplyList(map) }

    suspend fun specialTopic(map: Map<String, Any?>): Flow<CommentScore> =
        requestFlow { apiService.specialTopic(map) }

    suspend fun appStatistics(map: Map<String, Any>): Flow<CommentScoreInfo> =
        requestFlow { apiService.appStatistics(map) }

    suspend fun updateReadMark(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.updateReadMark(map) }

    suspend fun askUpdate(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.askUpdate(map) }

    suspend fun updateShareApp(map: Map<String, Any>): Flow<ShareSuccess> =
        requestFlow { apiService.updateShareApp(map) }

    suspend fun bagCount(map: Map<String, Any>): Flow<GiftBagCountEntity> =
        requestFlow { apiService.bagCount(map) }

    suspend fun updateUpgradeApp(map: Map<String, Any>): Flow<ShareSuccess> =
        requestFlow { apiService.updateUpgradeApp(map) }

    /**
     * The only method whose result is wrapped in ModelPageInfo, so the bill list arrives in that
     * paged type rather than as a bare list.
     */
    suspend fun billList(map: Map<String, Any>): Flow<ModelPageInfo<BillBean>> =
        requestFlow { apiService.billList(map) }

    suspend fun upgradeApp(map: Map<String, Any>): Flow<ShareSuccess> =
        requestFlow { apiService.upgradeApp(map) }

    suspend fun cancelCollect(map: Map<String, String>): Flow<String> =
        requestFlow { apiService.cancelCollect(map) }

    /**
     * userCdkList and userNoCdkList share the CollectionRecordsInfo result type. Which records
     * come back is decided only by the service method called, not by anything in this repo.
     */
    suspend fun userCdkList(map: Map<String, Any>): Flow<CollectionRecordsInfo> =
        requestFlow { apiService.userCdkList(map) }

    suspend fun checkVip(map: Map<String, Any>): Flow<BmUserVipStatusInfo> =
        requestFlow { apiService.checkVip(map) }

    suspend fun userNoCdkList(map: Map<String, Any>): Flow<CollectionRecordsInfo> =
        requestFlow { apiService.userNoCdkList(map) }

    suspend fun collect(map: Map<String, String>): Flow<String> =
        requestFlow { apiService.collect(map) }

    suspend fun userReport(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.userReport(map) }

    suspend fun collectList(map: Map<String, Any>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.collectList(map) }

    suspend fun userReward(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.userReward(map) }

    suspend fun exclusiveList(map: Map<String, Any>): Flow<GameVouchersBean> =
        requestFlow { apiService.exclusiveList(map) }

    suspend fun vipGiftDetail(map: Map<String, Any>): Flow<GiftBagEntity> =
        requestFlow { apiService.vipGiftDetail(map) }

    /**
     * Returns the same GameVouchersBean as exclusiveList. The caller chooses between the two,
     * since nothing in this repo checks login state.
     */
    suspend fun exclusiveListNotLogin(map: Map<String, Any>): Flow<GameVouchersBean> =
        requestFlow { apiService.exclusiveListNotLogin(map) }

    suspend fun vipGiftList(map: Map<String, Any>): Flow<AppVipGiftEntity> =
        requestFlow { apiService.vipGiftList(map) }

    /**
     * getAppColumnList and getAppListByDate yield the same List<AppInfoEntity> as the
     * open-service, play, share and collect lists, so one list type can show the results of any of
     * them.
     */
    suspend fun getAppColumnList(map: Map<String, Any?>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getAppColumnList(map) }

    suspend fun getAppListByDate(map: Map<String, Any?>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getAppListByDate(map) }

    suspend fun getAppShareList(map: Map<String, Any>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getAppShareList(map) }

    /**
     * Unlike the list methods above, this yields a single AppInfoEntity for the ids given in the
     * map.
     */
    suspend fun getByIdAppInfo(map: Map<String, Any>): Flow<AppInfoEntity> =
        requestFlow { apiService.getByIdAppInfo(map) }

    suspend fun getCanDrawList(map: Map<String, Any>): Flow<List<AppGiftBagListEntity>> =
        requestFlow { apiService.getCanDrawList(map) }

    suspend fun getCdk(map: Map<String, Any>): Flow<AppGiftCdkEntity> =
        requestFlow { apiService.getCdk(map) }

    /**
     * Built like getGiftOrderNo. The JokePayChannelBean reaches the collector as the service
     * returns it, so any check of its contents is left to the caller.
     */
    suspend fun getChannel(map: Map<String, String>): Flow<JokePayChannelBean> =
        flow { emit(apiService.getChannel(map)) }.flowOn(Dispatchers.IO)

    /**
     * Forwards the request parameters and the headers as two separate maps. It is the only method
     * here that passes headers per call, so any header this request needs must be in the second
     * map.
     */
    suspend fun getAppInfo(
        params: Map<String, String>,
        headers: Map<String, String>
    ): Flow<GameInfoEntity> =
        requestFlow { apiService.getAppInfo(params, headers) }

    /**
     * The id goes to the service as its own first argument, apart from the map, so it need not be
     * repeated inside map.
     */
    suspend fun getNewGameAppointment(id: String,map: Map<String, Any?>): Flow<String> =
        requestFlow { apiService.getNewGameAppointment(id,map) }

    suspend fun activityList(map: Map<String, String>): Flow<List<ActivityEntity>> =
        requestFlow { apiService.activityList(map) }

    suspend fun addAppComment(map: Map<String, Any>): Flow<String> =
        requestFlow { apiService.addAppComment(map) }

    /**
     * Takes the order number alone instead of a parameter map. Unlike getGiftOrderNo and
     * getChannel, its result goes through requestFlow.
     */
    suspend fun queryOrder(orderNo:String): Flow<PayResultBean> =
        requestFlow { apiService.queryOrder(orderNo) }

    /**
     * The one call made through layoutApiService. pageCode is passed as its own first argument,
     * ahead of the map.
     */
    suspend fun allTopic(pageCode: String, map: Map<String, String>): Flow<TopicEntity> =
        requestFlow { layoutApiService.allTopic(pageCode, map) }

}
