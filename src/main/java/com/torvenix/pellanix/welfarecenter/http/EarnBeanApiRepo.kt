/*
 * Wraps each call to the welfare-center endpoints in the base class's flowRequest, so every method
 * returns a Flow built from the ApiResponse that the service gives back. Callers reach the
 * repository only through INSTANCE. That single object shares one service proxy. Methods pass
 * their parameter maps through unchanged, and nothing is cached between calls.
 */
package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.Flow

class EarnBeanApiRepo private constructor(): BaseHttpFlowRepo() {

    companion object{
        /**
         * SYNCHRONIZED lazy runs the private constructor once, even under concurrent first access,
         * so every caller shares the same repository and service.
         */
        val INSTANCE: EarnBeanApiRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            EarnBeanApiRepo()
        }
    }

    /**
     * Built when INSTANCE is first read, from the shared Retrofit instance for the API domain.
     */
    private val service = ApiDomainRetrofit.getInstance().getApiService(EarnBeanApiService::class.java)


    //获取赚豆中心信息
    suspend fun earnBeansInfo(params: Map<String, @JvmSuppressWildcards Any>) = flowRequest {
        service.earnBeansInfo(params)
    }

    // 游戏币余额
    suspend fun getBamenPeas(params: Map<String, @JvmSuppressWildcards Any>) = flowRequest {
        service.getBamenPeas(params)
    }

    // 领取代金券
    suspend fun receive(params: Map<String, String>): Flow<Any> = flowRequest {
        // A Map<String, String> is accepted where the service expects Map<String, Any>, because
        // Kotlin's Map is covariant in its value type.
        service.receive(params)
    }

    // 领取赚豆
    suspend fun receivePoint(params: Map<String, String>) = flowRequest {
        service.receivePoint(params)
    }

    // 用户签到
    suspend fun userSign(params: Map<String, String>): Flow<Any> = flowRequest {
        service.userSign(params)
    }

    // 任务翻倍领取赚豆
    suspend fun doubleReceipt(params: Map<String, String>) = flowRequest {
        service.doubleReceipt(params)
    }

}
