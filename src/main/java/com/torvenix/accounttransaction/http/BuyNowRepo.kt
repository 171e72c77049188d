/*
 * Exposes payment calls as Flows from one lazily created repository: the channel list, the
 * bmbpayV2 order call, an order-status query and the user's extended account record. All four go
 * through one proxy built from TaurusDomainRetrofit. getChannel and bmbpayV2 emit the raw call
 * result on the IO dispatcher, while queryOrder and getBmBiAccount go through the inherited
 * requestFlow.
 */
package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.BmBiAccoutBean
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BuyNowRepo private constructor() : BaseHttpFlowRepo() {
    companion object {
        val INSTANCE: BuyNowRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BuyNowRepo()
        }

        /**
         * Returns the same object as INSTANCE; whichever is touched first builds it once under the
         * synchronized lazy lock.
         */
        fun getInstanceLazy(): BuyNowRepo = INSTANCE
    }

    /**
     * getChannel, queryOrder and bmbpayV2 are not declared in AtCashFlowApiService itself, so they
     * come from PayCommonService.
     */
    private val apiService =
        TaurusDomainRetrofit.getInstance().getApiService(AtCashFlowApiService::class.java)

    suspend fun getChannel(params: HashMap<String, String>): Flow<JokePayChannelBean> {
        return flow {
            // The call runs only when the flow is collected, and flowOn moves it onto the IO
            // dispatcher; the result is emitted without data().
            emit(apiService.getChannel(params))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun queryOrder(orderNo: String): Flow<PayResultBean?> = requestFlow { apiService.queryOrder(orderNo) }
    suspend fun bmbpayV2(params: HashMap<String, String>): Flow<SdkPayOrderBean> {
        return flow {
            emit(apiService.bmbpayV2(params))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getBmBiAccount(): Flow<BmBiAccoutBean> = requestFlow { apiService.getBmBiAcoount() }
}
