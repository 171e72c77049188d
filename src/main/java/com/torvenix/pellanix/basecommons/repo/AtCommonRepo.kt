/*
 * Exposes the account-transaction endpoints as Flows through one shared instance. Each method
 * hands request, from BaseHttpFlowRepo, a lambda that calls AtCommonApiService. As the return
 * types show, request turns ApiResponse<T> into Flow<T>.
 */
package com.torvenix.pellanix.basecommons.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.service.AtCommonApiService
import kotlinx.coroutines.flow.Flow
import kotlin.LazyThreadSafetyMode

class AtCommonRepo : BaseHttpFlowRepo() {

    /**
     * Built once per repo from the ApiDomainRetrofit instance, so every method shares this service
     * proxy.
     */
    private val apiService = ApiDomainRetrofit.getInstance().getApiService(AtCommonApiService::class.java)

    companion object {
        // The SYNCHRONIZED lazy makes callers that race on first access get one single instance.
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AtCommonRepo() }

        fun getInstanceHolder(): AtCommonRepo = INSTANCE

    }


    suspend fun enableAccountTransactionVerify(params: Map<String, Any>): Flow<Any> {
        return request{ apiService.enableAccountTransactionVerify(params)}
    }

    suspend fun getAccountTransactionVerifyEnableStatus(params: Map<String, Any>): Flow<AccountTransactionVerifyBean> {
        return request{ apiService.getAccountTransactionVerifyEnableStatus(params)}
    }

    /**
     * The MutableList from the service is exposed only as a read-only List.
     */
    suspend fun getTransactionList(path: String,params: Map<String, String>): Flow<List<AtHomeBean>>{
        return request{ apiService.getTransactionList(path,params)}
    }

}
