/*
 * Wraps the account-trading HTTP endpoints as Kotlin Flows, served from one lazily created
 * repository. Most methods pass a suspending service call to requestFlow, which is inherited from
 * BaseHttpFlowRepo. A few build a flow themselves and emit the call's result, or its data(), which
 * may be null. Nearly all calls go through proxies built once from ApiDomainRetrofit and stored in
 * fields. Some requests reach other hosts by putting an EnvManager domain value in front of a
 * fixed path, and recentPlayList gets its proxy from BmUserDomanRetrofit instead. For flows made
 * here with the flow builder, the request runs only when the flow is collected, and each
 * collection sends it again.
 */
package com.torvenix.accounttransaction.http

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.flow
import app.constants.AppConstants
import app.config3.EnvManager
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
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.ReportShareBean
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.service.AtCommonApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The constructor is private, so the companion's lazy holder is the only place an instance is
 * made, and every caller shares the three service proxies created below.
 */
class AccountTransactionRepo private constructor() : BaseHttpFlowRepo() {
    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still share one
         * repository instance.
         */
        // A delegated property gets a getter even when private; its JVM name keeps it apart from
        // getInstance() below.
        @get:JvmName("instanceValue")
        private val instance: AccountTransactionRepo by lazy {
            AccountTransactionRepo()
        }

        /**
         * Kotlin and Java callers both reach the shared instance here. The first call triggers
         * construction, which also builds the service proxies from ApiDomainRetrofit.
         */
        fun getInstance(): AccountTransactionRepo {
            return instance
        }
    }

    private suspend fun getUploadInfo(
        url: ApiResponse<Any>,
    ): ApiResponse<Any> {

        return url
    }

    // 最近游玩游戏
    fun recentPlayList(
        params: Map<String, Any?>,
    ) = flow {
        // The proxy comes from BmUserDomanRetrofit on every collection rather than from the shared
        // transactionApi field, so this request follows that holder's setup. fetchRecentPlayList
        // sends the same service method through transactionApi instead.
        emit(
            BmUserDomanRetrofit.getInstance().getApiService(TransactionApiService::class.java)
                .recentPlayList(params)?.data()
        )
    }

    /**
     * Property initializers run in declaration order, so apiDomain has to stay above the two
     * proxies that are built from it.
     */
    private val apiDomain = ApiDomainRetrofit.getInstance()
    private val transactionApi = apiDomain.getApiService(TransactionApiService::class.java)
    private val commonApi = apiDomain.getApiService(AtCommonApiService::class.java)

    suspend fun getTransactionList(path: String,map: MutableMap<String, String>): Flow<MutableList<AtHomeBean>> {
        // Only this method uses commonApi. The path goes to it unchanged, next to the
        // string-valued map.
        return requestFlow { commonApi.getTransactionList(path, map) }
    }

    suspend fun getInSale(
        statisticsNo: String,
        map: Map<String, Any?>
    ): Flow<MutableList<InAuditBean>> {
        // statisticsNo goes to the service as its own argument, apart from the map.
        // alreadyPurchased has the same shape.
        return requestFlow { transactionApi.inSale(statisticsNo, map) }
    }

    suspend fun getAlreadySoldDetails(map: Map<String, Any?>): Flow<TransactionDetailsBean> {
        return requestFlow { transactionApi.alreadySoldDetails(map) }
    }

    suspend fun getAlreadySoldStatistics(map: Map<String, Any?>): Flow<RecoveryRecordStatisticsBean> {
        return requestFlow { transactionApi.alreadySoldStatistics(map) }
    }

    suspend fun applicationForRecycling(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.applicationForRecycling(map) }
    }

    suspend fun applyTransaction(map: Map<String, Any?>): Flow<ApplyBean> {
        return requestFlow { transactionApi.applyTransaction(map) }
    }

    /**
     * This one is built with the flow builder instead of requestFlow. The safe call emits null
     * when the service returns null and emits data() otherwise. flowOn(Dispatchers.IO) runs that
     * request on the IO dispatcher for each collection.
     */
    suspend fun assessValue(map: Map<String, Any?>): Flow<AccountValueBean?> = flow {
        emit(transactionApi.assessValue(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun buyTreasure(map: Map<String, Any?>): Flow<String> {
        return requestFlow { transactionApi.buyTreasure(map) }
    }

    suspend fun cancelPriceRemind(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.cancelPriceRemind(map) }
    }

    suspend fun cancelSale(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.cancelSale(map) }
    }

    suspend fun childCheckSupport(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.childCheckSupport(map) }
    }

    suspend fun getChildServiceName(map: Map<String, Any?>): Flow<ServiceNameBean> {
        // The address is the TAURUS_DOMAIN value followed directly by the path, so that value must
        // end with a separator. For a value ending in "/", the result is that value plus
        // "api/taurus/v1/consume/service-name".
        val url = EnvManager.getValue("TAURUS_DOMAIN") + "api/taurus/v1/consume/service-name"
        return requestFlow {
            transactionApi.childServiceName(
                url,
                map
            )
        }
    }

    suspend fun closed(map: Map<String, Any?>): Flow<MutableList<InAuditBean>> {
        return requestFlow { transactionApi.closed(map) }
    }

    suspend fun fetchClosedDetails(map: Map<String, Any?>): Flow<TransactionDetailsBean> {
        return requestFlow { transactionApi.closedDetails(map) }
    }

    suspend fun expectedPrice(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.expectedPrice(map) }
    }


    suspend fun gameBindChild(map: Map<String, Any?>): Flow<Any> {
        return requestFlow {
            // The same concatenation rule applies here against BAMEN_USER_DOMAIN. The address is
            // built inside the block handed to requestFlow, so the value is read whenever that
            // block runs.
            transactionApi.gameBindChild(
                EnvManager.getValue("BAMEN_USER_DOMAIN") + ("v1/api/user/child-user/setCurrentChildForGame"),
                map
            )
        }
    }

    suspend fun getFuzzySearchList(map: Map<String, Any?>): Flow<List<AtSearchEntity>?> = flow {
        // The service result is emitted as it is, without data(), so the list or a null comes
        // straight from the service method.
        emit(transactionApi.getFuzzySearchList(map))
    }.flowOn(Dispatchers.IO)

    suspend fun getRecommendState(map: Map<String, Any?>): Flow<GoodsRecommendBean> {
        return requestFlow { transactionApi.getRecommendState(map) }
    }

    suspend fun getReturningBeans(map: Map<String, String?>): Flow<CommonSingleConfig> {
        return requestFlow { transactionApi.getReturningBeans(map) }
    }

    suspend fun getTreasureDetail(map: Map<String, Any?>): Flow<TreasureDetailBean> {
        return requestFlow { transactionApi.getTreasureDetail(map) }
    }


    suspend fun getTreasureList(map: Map<String, String?>): Flow<MutableList<TakeTreasureBean>> {
        return requestFlow { transactionApi.getTreasureList(map) }
    }

    suspend fun getTreasureRecord(map: Map<String, Any?>): Flow<MutableList<TreasureRecordBean>> {
        return requestFlow { transactionApi.getTreasureRecord(map) }
    }

    suspend fun getUserTreasureUnReadCount(map: Map<String, Any?>): Flow<Map<String, Any>> {
        return requestFlow { transactionApi.getUserTreasureUnReadCount(map) }
    }

    suspend fun goodsBuy(map: Map<String, Any?>): Flow<ApplyBean> {
        return requestFlow { transactionApi.goodsBuy(map) }
    }

    suspend fun alreadyPurchased(
        statisticsNo: String,
        map: Map<String, Any?>
    ): Flow<MutableList<InAuditBean>> {
        return requestFlow { transactionApi.alreadyPurchased(statisticsNo, map) }
    }

    suspend fun fetchAlreadyPurchasedDetails(map: Map<String, Any?>): Flow<TransactionDetailsBean> {
        return requestFlow { transactionApi.alreadyPurchasedDetails(map) }
    }

    suspend fun fetchAlreadyPurchasedStatistics(map: Map<String, Any?>): Flow<RecoveryRecordStatisticsBean> {
        return requestFlow { transactionApi.alreadyPurchasedStatistics(map) }
    }

    suspend fun fetchAlreadySold(map: Map<String, Any?>): Flow<MutableList<InAuditBean>> {
        return requestFlow { transactionApi.alreadySold(map) }
    }

    suspend fun fetchGoodsStatus(map: Map<String, Any?>): Flow<TradingCommodityInfo> {
        return requestFlow { transactionApi.goodsStatus(map) }

    }

    suspend fun grantBmd(commodityId: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.grantBmd(commodityId) }
    }

    suspend fun fetchInAudit(map: Map<String, Any?>): Flow<MutableList<InAuditBean>> {
        return requestFlow { transactionApi.inAudit(map) }
    }

    suspend fun fetchInAuditDetails(map: Map<String, Any?>): Flow<TransactionDetailsBean> {
        return requestFlow { transactionApi.inAuditDetails(map) }
    }

    suspend fun fetchInitParameters(initParameters: Map<String, String?>): Flow<InitParametersBean> {
        return requestFlow { transactionApi.initParameters(initParameters) }
    }

    suspend fun fetchInSaleDetails(map: Map<String, Any?>): Flow<TransactionDetailsBean> {
        return requestFlow { transactionApi.InSaleDetails(map) }
    }

    suspend fun fetchMyGameList(map: Map<String, Any?>): Flow<List<GameEntity>?> = flow {
        // This is the same direct IO flow as assessValue: a null from the service or from data()
        // reaches the collector as null.
        emit(transactionApi.myGameList(map)?.data())
    }.flowOn(Dispatchers.IO)

    // The reason list arrives wrapped twice, so the list sits inside the inner response
    suspend fun fetchReason(): Flow<List<ReportShareBean>?> = flow {
        // The whole address, including the fixed systemModule query, is built from API_DOMAIN. The
        // two safe calls emit null if either wrapper level is missing.
        val response =
            transactionApi.reason(EnvManager.getValue("API_DOMAIN") + "v3571/api/reason/list?systemModule=ACCOUNT_TRANSACTION")
        emit(response?.data()?.data())
    }

    suspend fun fetchRecentPlayList(map: Map<String, Any?>): Flow<List<RecentPlayBean>?> = flow {
        // This uses the shared transactionApi proxy, unlike recentPlayList, and wraps the call in
        // an IO flow.
        emit(transactionApi.recentPlayList(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun fetchTreasureListByGame(map: Map<String, Any?>): Flow<MutableList<TakeTreasureBean>> {
        return requestFlow { transactionApi.listTreasureByGame(map) }
    }

    suspend fun modifyPrice(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.modifyPrice(map) }
    }

    suspend fun pullOffShelves(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.pullOffShelves(map) }
    }

    suspend fun readyToBuyTreasure(map: Map<String, Any?>): Flow<TreasureBuyBean> {
        return requestFlow { transactionApi.readyToBuyTreasure(map) }
    }

    suspend fun fetchRecordStatistics(map: Map<String, Any?>): Flow<RecoveryRecordStatisticsBean> {
        return requestFlow { transactionApi.recordStatistics(map) }
    }

    suspend fun fetchRecoveryRecord(map: Map<String, Any?>): Flow<MutableList<RecoveryRecordBean>> {
        return requestFlow { transactionApi.recoveryRecord(map) }
    }

    suspend fun requestRating(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.requestRating(map) }
    }

    suspend fun restartTransaction(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.restartTransaction(map) }
    }

    suspend fun searchGame(map: Map<String, Any?>): Flow<List<GameEntity>?> = flow {
        emit(transactionApi.searchGame(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun selectTrumpet(map: Map<String, Any?>): Flow<List<TrumpetEntity>?> = flow {
        // This uses the same BAMEN_USER_DOMAIN concatenation as gameBindChild, but it is evaluated
        // inside the flow body, so each collection reads the value again.
        val response = transactionApi.selectTrumpet(
            EnvManager.getValue("BAMEN_USER_DOMAIN") + "v1/api/user/child-user/listByGame",
            map
        )
        emit(response?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun send2Mobile(map: Map<String, Any?>): Flow<Any> {
        return requestFlow { transactionApi.send2Mobile(map) }

    }

    suspend fun getShopDetails(path: String, map: Map<String, Any?>): Flow<CommodityBean> {
        return requestFlow { transactionApi.getShopDetails(path, map) }
    }

    suspend fun getUploadInfo(userId: String, systemModule: String): Flow<UploadInfo> {
        // userId and systemModule are put into the query string as given. For userId "7" and
        // systemModule "M", the address ends in "?systemModule=M&userId=7".
        val url =
            EnvManager.getValue("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?systemModule=$systemModule&userId=$userId"
        // The request is sent when getUploadInfo itself runs, before any flow exists. The block
        // given to requestFlow only hands back the response already received, so collecting again
        // does not send another request.
        val response = transactionApi.getUploadInfo(url)
        return requestFlow {
            response

        }
    }

    suspend fun checkIdentifyingCode(
        telOrEmail: String,
        identifyingCode: String
    ): Flow<Any> {
        // The phone-or-email value and the code go to the service as two separate arguments, not
        // in a map.
        return requestFlow { transactionApi.checkIdentifyingCode(telOrEmail, identifyingCode) }
    }

    suspend fun fetchCopyWrite(): Flow<CopyWriteBean?> = flow {
        // Reads from the fixed AppConstants.COPY_WRITE_URL address and emits the result as
        // returned, null included, on the IO dispatcher.
        emit(transactionApi.getCopyWrite(AppConstants.COPY_WRITE_URL))
    }.flowOn(Dispatchers.IO)

}
