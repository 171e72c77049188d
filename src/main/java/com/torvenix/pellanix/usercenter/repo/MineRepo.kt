/*
 * Wraps the user-center calls of MineApiService as cold Kotlin flows, one method per endpoint.
 * Most flows get the service from the TaurusDomainRetrofit singleton when collected, make one
 * call, and emit the response unwrapped with data(). Some narrow that result further to a page's
 * content list, and bmbpayV2 emits the raw response. Every flow except the first voucherList is
 * moved to Dispatchers.IO with flowOn, so collectors can stay on the main thread. batchCollect
 * alone goes through ApiDomainRetrofit, and the class keeps no state between calls.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.flow
import android.content.Context
import com.torvenix.pellanix.basecommons.bean.BamenPeasBean
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.bean.MsgInfo
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.RedNumberInfo
import com.torvenix.pellanix.basecommons.bean.RedPointInfo
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import com.torvenix.pellanix.usercenter.bean.BamenPeas
import com.torvenix.pellanix.usercenter.bean.ContentBean
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean
import com.torvenix.pellanix.usercenter.bean.mine.PageSwitchBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import app.common.util.CommonParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Has no fields, and each method builds a new cold flow. Nothing is sent until a caller collects
 * the flow, and collecting the same flow twice sends the request twice.
 */
class MineRepo {
    /**
     * This paged voucher list takes string parameters. It differs from the Map<String, Any>
     * overload below in two ways: it emits only the page's content, and it has no flowOn, so the
     * request runs in the collector's context.
     */
    fun voucherList(mPageParam: Map<String, String>) = flow<List<CashCouponBean>?>{
        val mineApiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        val data =  mineApiService.voucherList(mPageParam)
        // The result of data() is cast to a nullable ModelPageInfo. When it is null, the safe call
        // makes content null, and the flow emits null rather than an empty list.
        val list = data.data() as ModelPageInfo?
        val content = list?.content
        emit(content)
    }


    /**
     * The declared Flow<JokePayChannelBean?> type lets a missing payload be emitted as null.
     */
    suspend fun getChannel(params: Map<String, String>): Flow<JokePayChannelBean?>  = flow{
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getChannel(params).data())
    }.flowOn(Dispatchers.IO)


    /**
     * The element type is inferred from what data() of getPayChannelSwitch returns.
     */
    suspend fun getPayChannelSwitch(map: Map<String, String>) = flow{
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getPayChannelSwitch(map).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Emits the raw pay order response, not unwrapped via data().
     */
    suspend fun bmbpayV2(params: Map<String, String?>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).bmbpayV2(params))
    }.flowOn(Dispatchers.IO)

    /**
     * Looks up one order; the service receives orderNo directly instead of a parameter map.
     */
    suspend fun queryOrder(orderNo: String) = flow{
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).queryOrder(orderNo).data())
    }.flowOn(Dispatchers.IO)

    suspend fun batchCollect(params: Map<String, String>) = flow {
        // Unlike its neighbours, this call uses the service instance built by ApiDomainRetrofit
        // rather than TaurusDomainRetrofit.
        emit(ApiDomainRetrofit.getInstance().getApiService(MineApiService::class.java).batchCollect(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Sends the call with no caller-supplied parameters.
     */
    suspend fun getUserExtendMore() = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getUserExtendMore().data())
    }.flowOn(Dispatchers.IO)

    /**
     * This overload is chosen by a Map<String, Any> argument. It emits the whole unwrapped page,
     * not just its content, and runs on Dispatchers.IO.
     */
    suspend fun voucherList(params: Map<String, Any>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).voucherList(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Cancels the red point identified by [code], using the common request params.
     */
    suspend fun redPointCancel(context: Context, code: String): Flow<String?> {
        // The params are built when redPointCancel is called, not when the flow is collected.
        // Every collection of the returned flow therefore sends this same map with the same code.
        val params = CommonParams.getPublicParams(context)
        // A code put here replaces any code entry already present in the public params.
        params["code"] = code
        return flow {
            emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).redPointCancel(params).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun bmbCardList(params: Map<String, Any>) = flow {
        // Emits only the content list of the card page; a null data() yields null through the safe
        // call.
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).bmbCardList(params).data()?.content)
    }.flowOn(Dispatchers.IO)

    suspend fun cardDetails(params: Map<String, Any>) = flow {
        // Emits the unwrapped details of one card without narrowing.
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).cardDetails(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun cardVoucher(params: Map<String, Any>) = flow {
        // Emits the unwrapped card voucher result on Dispatchers.IO.
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).cardVoucher(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun channelSwitch(params: Map<String, Any>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).channelSwitch(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun flowingList(params: Map<String, Any>) = flow {
        // Uses the same narrowing as bmbCardList: the flowing page is reduced to its content, or
        // to null.
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).flowingList(params).data()?.content)
    }.flowOn(Dispatchers.IO)

    suspend fun getBamenPeas(params: Map<String, String>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getBamenPeas(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getModuleUserAuthentication(params: Map<String, String>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getModuleUserAuthentication(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getRedPointList(params: Map<String, String>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getRedPointList(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getShareInfo(params: Map<String, String>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getShareInfo(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getUnReadMessageCount(params: Map<String, String>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getUnReadMessageCount(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getUserExtend(params: Map<String, Any>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getUserExtend(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getUserSpeechState(params: Map<String, String>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getUserSpeechState(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun manage(params: Map<String, Any>) = flow {
        // Emits whatever data() of manage returns; the map accepts non-string values.
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).manage(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun mergeCard(params: Map<String, Any>) = flow {
        // Emits the unwrapped mergeCard result; the request happens only when the flow is
        // collected.
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).mergeCard(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun myMine(params: Map<String, Any>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).myMine(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun newYear(params: Map<String, String>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).newYear(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun rechargeSucceed(params: Map<String, Any>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).rechargeSucceed(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun redNumberList(params: Map<String, String>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).redNumberList(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun requestMyMenu(params: Map<String, String>) = flow {
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).requestMyMenu(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun taskInfo(params: Map<String, String>) = flow {
        // Emits the unwrapped task info for the given params.
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).taskInfo(params).data())
    }.flowOn(Dispatchers.IO)

    /** One page of a card's use records (MineRepoUserRecord emits the page's content). */
    @Suppress("UNCHECKED_CAST")
    suspend fun userRecord(params: Map<String, Any>) =
        (flow<Any?> { this.userRecord(params) } as Flow<List<UseRecordsBean>>).flowOn(Dispatchers.IO)

    suspend fun voucherDetails(params: Map<String, Any>) = flow {
        // Emits the unwrapped voucher details on Dispatchers.IO; no content narrowing is applied
        // here.
        emit(TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).voucherDetails(params).data())
    }.flowOn(Dispatchers.IO)
}
