/*
 * Turns each rebate request into a coroutine Flow: every load or submit method passes its
 * parameter map unchanged to the matching RebateApiService call and wraps that call in requestFlow
 * from BaseHttpFlowRepo. One shared instance is created on first access. It builds its service
 * proxy once from ApiDomainRetrofit, so all callers use the same proxy.
 */
package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordBean
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean
import kotlinx.coroutines.flow.Flow
import kotlin.LazyThreadSafetyMode

/**
 * The private constructor means the only way to get an instance is the companion's instance
 * property.
 */
class RebateApiRepo private constructor() : BaseHttpFlowRepo() {

    companion object {
        /**
         * With SYNCHRONIZED mode, concurrent first reads from different threads block until one
         * construction finishes, and every thread then gets the same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            RebateApiRepo()
        }
    }

    /**
     * The proxy is resolved once, while the singleton is being constructed, and is reused by every
     * request method below.
     */
    private val apiService: RebateApiService = ApiDomainRetrofit.getInstance().getApiService(RebateApiService::class.java)

    suspend fun loadRebateApplyData(map: Map<String, Any>) : Flow<List<RebateApplyBean>> {
        return requestFlow { apiService.getRebateApplyData(map) }
    }

    suspend fun loadRebateGiftCodeData(map:Map<String, Any>) : Flow<List<RebateGiftCodeBean>> {
        return requestFlow { apiService.getRebateGiftCodeData(map) }
    }

    suspend fun loadRebateApplyGameInfo(map:Map<String, Any>): Flow<RebateApplyGameInfosBean> {
        return requestFlow { apiService.getRebateApplyGameInfo(map) }
    }

    suspend fun loadRebateRecordData(map:Map<String, Any>): Flow<List<RebateApplyRecordBean>> {
        return requestFlow { apiService.getRebateRecordData(map) }
    }

    suspend fun loadRebateRecordGameInfo(params:Map<String, Any>): Flow<RebateRecordGameInfosBean> {
        return requestFlow { apiService.getRebateRecordGameInfo(params) }
    }

    /**
     * The response body is typed Any here and in submitReApply, so these Flows carry no typed
     * result to read.
     */
    suspend fun submitApply(map:Map<String, Any>) : Flow<Any> {
        return requestFlow { apiService.requestApplySubmit(map) }
    }

    suspend fun submitReApply(params:Map<String, Any>) : Flow<Any> {
        return requestFlow { apiService.requestReApplySubmit(params) }
    }
    
}
