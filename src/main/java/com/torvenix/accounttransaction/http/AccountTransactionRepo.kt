package com.torvenix.accounttransaction.http

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.flow

class AccountTransactionRepo private constructor() {
    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still share one
         * repository instance.
         */
        private val instance: AccountTransactionRepo by lazy {
            AccountTransactionRepo()
        }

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
        params: Map<String, Any>,
    ) = flow {
        // Emits null when the call returns no response, so collectors must accept a null value.
        emit(
            BmUserDomanRetrofit.getInstance().getApiService(TransactionApiService::class.java)
                .recentPlayList(params)?.data()
        )
    }
}
