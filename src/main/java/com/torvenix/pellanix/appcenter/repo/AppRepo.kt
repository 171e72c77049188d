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

/**
 * Every method returns a cold Flow: building it sends nothing, and the request is made each time
 * the flow is collected, so collecting the same flow twice sends the request twice.
 */
class AppRepo : BaseHttpFlowRepo() {

    /**
     * The one AppApiService interface is bound to two Retrofit instances, and which field a method
     * calls decides the instance that carries the request. Only allTopic goes through this layout
     * instance.
     */
    private val layoutDomainRetrofit = BmLayoutDomainRetrofit.instance
    private val layoutApiService = layoutDomainRetrofit.getApiService(AppApiService::class.java)

    /**
     * Both service fields are created once per AppRepo, when it is constructed, so each new
     * AppRepo fetches the shared Retrofit instances again.
     */
    private val apiDomainRetrofit = ApiDomainRetrofit.getInstance1()
    private val apiService = apiDomainRetrofit.getApiService(AppApiService::class.java)

    /**
     * This pattern emits exactly one value, the service result, and then completes.
     * flowOn(Dispatchers.IO) runs the service call on the IO dispatcher, whatever context the
     * collector uses. Nothing here catches: if the call throws, the flow fails without emitting
     * and the collector gets the exception.
     */
    suspend fun getGameTags(map: Map<String, Any>): Flow<List<GameTagsInfo>> =
        flow { emit(apiService.getGameTags(map)) }.flowOn(Dispatchers.IO)

    suspend fun getGiftOrderNo(map: Map<String, Any>): Flow<SdkPayOrderBean> =
        flow { emit(apiService.getGiftOrderNo(map)) }.flowOn(Dispatchers.IO)

    /**
     * These methods hand the call to requestFlow from BaseHttpFlowRepo rather than using flow plus
     * flowOn. Error handling and threading for them come from that base method, so switching a
     * method between the two forms can change what its collectors see.
     */
    suspend fun getNewTourBookingList(map: MutableMap<String, Any>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getNewTourBookingList(map) }

    /**
     * The lambda keeps a reference to the caller's mutable map, and the map is read only when the
     * flow is collected. Any change to the map between this call and collection goes into the
     * request.
     */
    suspend fun getNoticeDetails(map: MutableMap<String, Any>): Flow<NoticeDetails> =
        requestFlow { apiService.getNoticeDetails(map) }

    suspend fun getOpenServiceDateTab(map: MutableMap<String, Any>): Flow<List<OpenServiceTimeEntity>> =
        requestFlow { apiService.getOpenServiceDateTab(map) }

    suspend fun getOpenServiceList(map: MutableMap<String, Any>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getOpenServiceList(map) }

    suspend fun getOpenServiceTodayList(map: MutableMap<String, Any>): Flow<OpenServiceTodayEntity> =
        requestFlow { apiService.getOpenServiceTodayList(map) }

    suspend fun getRebateGiftBag(map: Map<String, Any>): Flow<RebateGiftCodeListBean> =
        flow { emit(apiService.getRebateGiftBag(map)) }.flowOn(Dispatchers.IO)

    suspend fun getRebateUnreadInfo(map: Map<String, Any>): Flow<NoticeRebateBean> =
        flow { emit(apiService.getRebateUnreadInfo(map)) }.flowOn(Dispatchers.IO)

    suspend fun getRewardComment(map: Map<String, Any>): Flow<ARewardBean> =
        flow { emit(apiService.getRewardComment(map)) }.flowOn(Dispatchers.IO)

    suspend fun getRewardInfo(map: Map<String, Any>): Flow<RewardInformationBean> =
        flow { emit(apiService.getRewardInfo(map)) }.flowOn(Dispatchers.IO)

    /**
     * This and the other requestFlow methods that take Map<String, String> accept only string
     * values. Callers that build Map<String, Any> must convert numbers first.
     */
    suspend fun getSandboxShareInfo(map: Map<String, String>): Flow<BmShareInfo> =
        requestFlow { apiService.getSandboxShareInfo(map) }

    suspend fun getShareInfo(map: Map<String, Any>): Flow<ShareInfoEntity> =
        flow { emit(apiService.getShareInfo(map)) }.flowOn(Dispatchers.IO)

    suspend fun giftDetails(map: Map<String, Any>): Flow<GiftDetailsEntity> =
        flow { emit(apiService.giftDetails(map)) }.flowOn(Dispatchers.IO)

    suspend fun limitTask(map: Map<String, Any>): Flow<List<LimitTaskInfo>> =
        flow { emit(apiService.limitTask(map)) }.flowOn(Dispatchers.IO)

    suspend fun listByAppId(map: Map<String, Any>): Flow<GameGiftEntity> =
        flow { emit(apiService.listByAppId(map)) }.flowOn(Dispatchers.IO)

    suspend fun listRewardRecord(map: Map<String, Any>): Flow<List<ShareRewardBean>> =
        flow { emit(apiService.listRewardRecord(map)) }.flowOn(Dispatchers.IO)

    suspend fun myComment(map: Map<String, Any>): Flow<List<CommentListInfo>> =
        flow { emit(apiService.myComment(map)) }.flowOn(Dispatchers.IO)

    suspend fun myPlayList(map: Map<String, Any>): Flow<List<AppInfoEntity>> =
        flow { emit(apiService.myPlayList(map)) }.flowOn(Dispatchers.IO)

    suspend fun reaSonList(map: Map<String, Any>): Flow<List<ReportReasonEntity>> =
        flow { emit(apiService.reaSonList(map)) }.flowOn(Dispatchers.IO)

    suspend fun receiveGift(map: Map<String, Any>): Flow<RechargeGiftDetailsEntity> =
        flow { emit(apiService.receiveGift(map)) }.flowOn(Dispatchers.IO)

    /**
     * Flow<String> results are passed through as the service returns them; this class adds no
     * parsing or status check.
     */
    suspend fun receiveVouchers(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.receiveVouchers(map)) }.flowOn(Dispatchers.IO)

    suspend fun receiveWhole(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.receiveWhole(map)) }.flowOn(Dispatchers.IO)

    suspend fun rechargeBagList(map: Map<String, Any>): Flow<List<RechargeGiftListEntity>> =
        flow { emit(apiService.rechargeBagList(map)) }.flowOn(Dispatchers.IO)

    suspend fun redPointCancel(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.redPointCancel(map)) }.flowOn(Dispatchers.IO)

    suspend fun report(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.report(map)) }.flowOn(Dispatchers.IO)

    suspend fun reportDetails(map: Map<String, Any>): Flow<ReportDetailsInfo> =
        flow { emit(apiService.reportDetails(map)) }.flowOn(Dispatchers.IO)

    suspend fun shareApp(map: Map<String, Any>): Flow<ShareSuccess> =
        flow { emit(apiService.shareApp(map)) }.flowOn(Dispatchers.IO)

    suspend fun addAppReply(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.addAppReply(map)) }.flowOn(Dispatchers.IO)

    suspend fun shareableApp(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.shareableApp(map)) }.flowOn(Dispatchers.IO)

    suspend fun addSpecialComment(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.addSpecialComment(map)) }.flowOn(Dispatchers.IO)

    suspend fun specialComments(map: Map<String, String>): Flow<List<CommentListInfo>> =
        requestFlow { apiService.specialComments(map) }

    suspend fun addSpecialReply(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.addSpecialReply(map)) }.flowOn(Dispatchers.IO)

    suspend fun specialDetails(map: Map<String, String>): Flow<ThematicDetailsInfo> =
        requestFlow { apiService.specialDetails(map) }

    suspend fun allPrivilege(map: Map<String, Any>): Flow<VipPrivilegeEntity> =
        flow { emit(apiService.allPrivilege(map)) }.flowOn(Dispatchers.IO)

    suspend fun specialGame(map: Map<String, String>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.specialGame(map) }

    suspend fun appComment(map: Map<String, Any>): Flow<List<CommentListInfo>> =
        flow { emit(apiService.appComment(map)) }.flowOn(Dispatchers.IO)

    suspend fun specialPraise(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.specialPraise(map)) }.flowOn(Dispatchers.IO)

    suspend fun appPraise(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.appPraise(map)) }.flowOn(Dispatchers.IO)

    suspend fun specialReplyList(map: Map<String, Any>): Flow<CommentReplyInfo> =
        flow { emit(apiService.specialReplyList(map)) }.flowOn(Dispatchers.IO)

    suspend fun appReplyList(map: Map<String, Any>): Flow<CommentReplyInfo> =
        flow { emit(apiService.appReplyList(map)) }.flowOn(Dispatchers.IO)

    suspend fun specialTopic(map: Map<String, String>): Flow<CommentScore> =
        requestFlow { apiService.specialTopic(map) }

    suspend fun appStatistics(map: Map<String, Any>): Flow<CommentScoreInfo> =
        flow { emit(apiService.appStatistics(map)) }.flowOn(Dispatchers.IO)

    suspend fun updateReadMark(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.updateReadMark(map)) }.flowOn(Dispatchers.IO)

    suspend fun askUpdate(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.askUpdate(map)) }.flowOn(Dispatchers.IO)

    suspend fun updateShareApp(map: Map<String, Any>): Flow<ShareSuccess> =
        flow { emit(apiService.updateShareApp(map)) }.flowOn(Dispatchers.IO)

    suspend fun bagCount(map: Map<String, Any>): Flow<GiftBagCountEntity> =
        flow { emit(apiService.bagCount(map)) }.flowOn(Dispatchers.IO)

    suspend fun updateUpgradeApp(map: Map<String, Any>): Flow<ShareSuccess> =
        flow { emit(apiService.updateUpgradeApp(map)) }.flowOn(Dispatchers.IO)

    suspend fun billList(map: Map<String, Any>): Flow<ModelPageInfo<BillBean>> =
        flow { emit(apiService.billList(map)) }.flowOn(Dispatchers.IO)

    suspend fun upgradeApp(map: Map<String, Any>): Flow<ShareSuccess> =
        flow { emit(apiService.upgradeApp(map)) }.flowOn(Dispatchers.IO)

    /**
     * cancelCollect and collect take string-only maps, unlike collectList, which takes Map<String,
     * Any>. A caller reusing one parameter map for all three needs string values.
     */
    suspend fun cancelCollect(map: Map<String, String>): Flow<String> =
        flow { emit(apiService.cancelCollect(map)) }.flowOn(Dispatchers.IO)

    suspend fun userCdkList(map: Map<String, Any>): Flow<CollectionRecordsInfo> =
        flow { emit(apiService.userCdkList(map)) }.flowOn(Dispatchers.IO)

    suspend fun checkVip(map: Map<String, Any>): Flow<BmUserVipStatusInfo> =
        flow { emit(apiService.checkVip(map)) }.flowOn(Dispatchers.IO)

    suspend fun userNoCdkList(map: Map<String, Any>): Flow<CollectionRecordsInfo> =
        flow { emit(apiService.userNoCdkList(map)) }.flowOn(Dispatchers.IO)

    suspend fun collect(map: Map<String, String>): Flow<String> =
        flow { emit(apiService.collect(map)) }.flowOn(Dispatchers.IO)

    suspend fun userReport(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.userReport(map)) }.flowOn(Dispatchers.IO)

    suspend fun collectList(map: Map<String, Any>): Flow<List<AppInfoEntity>> =
        flow { emit(apiService.collectList(map)) }.flowOn(Dispatchers.IO)

    suspend fun userReward(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.userReward(map)) }.flowOn(Dispatchers.IO)

    suspend fun exclusiveList(map: Map<String, Any>): Flow<GameVouchersBean> =
        flow { emit(apiService.exclusiveList(map)) }.flowOn(Dispatchers.IO)

    suspend fun vipGiftDetail(map: Map<String, Any>): Flow<GiftBagEntity> =
        flow { emit(apiService.vipGiftDetail(map)) }.flowOn(Dispatchers.IO)

    suspend fun exclusiveListNotLogin(map: Map<String, Any>): Flow<GameVouchersBean> =
        flow { emit(apiService.exclusiveListNotLogin(map)) }.flowOn(Dispatchers.IO)

    suspend fun vipGiftList(map: Map<String, Any>): Flow<AppVipGiftEntity> =
        flow { emit(apiService.vipGiftList(map)) }.flowOn(Dispatchers.IO)

    suspend fun getAppColumnList(map: Map<String, String>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getAppColumnList(map) }

    suspend fun getAppListByDate(map: Map<String, String>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getAppListByDate(map) }

    suspend fun getAppShareList(map: Map<String, Any>): Flow<List<AppInfoEntity>> =
        flow { emit(apiService.getAppShareList(map)) }.flowOn(Dispatchers.IO)

    suspend fun getByIdAppInfo(map: Map<String, Any>): Flow<AppInfoEntity> =
        flow { emit(apiService.getByIdAppInfo(map)) }.flowOn(Dispatchers.IO)

    suspend fun getCanDrawList(map: Map<String, Any>): Flow<List<AppGiftBagListEntity>> =
        flow { emit(apiService.getCanDrawList(map)) }.flowOn(Dispatchers.IO)

    suspend fun getCdk(map: Map<String, Any>): Flow<AppGiftCdkEntity> =
        flow { emit(apiService.getCdk(map)) }.flowOn(Dispatchers.IO)

    /**
     * This call returns a payment channel bean from the pay plugin. It still goes through the same
     * apiService instance as the other calls, not through a separate client.
     */
    suspend fun getChannel(map: Map<String, String>): Flow<JokePayChannelBean> =
        flow { emit(apiService.getChannel(map)) }.flowOn(Dispatchers.IO)

    /**
     * Headers are a separate argument from the query parameters, so the two maps stay apart and
     * are passed to the service individually. Empty maps are forwarded unchanged.
     */
    suspend fun getAppInfo(
        params: Map<String, String>,
        headers: Map<String, String>
    ): Flow<GameInfoEntity> =
        flow { emit(apiService.getAppInfo(params, headers)) }.flowOn(Dispatchers.IO)

    /**
     * The id is passed as its own argument ahead of the map, not as a map entry. Putting it only
     * in the map would not supply that argument.
     */
    suspend fun getNewGameAppointment(id: String,map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.getNewGameAppointment(id,map)) }.flowOn(Dispatchers.IO)

    suspend fun activityList(map: Map<String, String>): Flow<List<ActivityEntity>> =
        flow { emit(apiService.activityList(map)) }.flowOn(Dispatchers.IO)

    suspend fun addAppComment(map: Map<String, Any>): Flow<String> =
        flow { emit(apiService.addAppComment(map)) }.flowOn(Dispatchers.IO)

    /**
     * The only input is the order number string, with no parameter map. Each collection queries
     * the order again, so collecting it repeatedly polls the current result.
     */
    suspend fun queryOrder(orderNo:String): Flow<PayResultBean> =
        flow { emit(apiService.queryOrder(orderNo)) }.flowOn(Dispatchers.IO)

    /**
     * This is the only method routed through layoutApiService. pageCode is a separate argument
     * from the string map, and its result comes through requestFlow.
     */
    suspend fun allTopic(pageCode: String, map: Map<String, String>): Flow<TopicEntity> =
        requestFlow { layoutApiService.allTopic(pageCode, map) }

}
