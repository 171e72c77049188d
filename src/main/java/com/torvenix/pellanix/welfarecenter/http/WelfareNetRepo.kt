/*
 * Exposes the welfare-center network calls as suspend functions, each wrapping one
 * WelfareApiService call in requestFlow from BaseHttpFlowRepo. One shared instance holds the
 * Retrofit service, so callers reach it through instance.
 */
package com.torvenix.pellanix.welfarecenter.http

import app.config3.EnvManager
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlin.LazyThreadSafetyMode

/**
 * @Description welfare的http辅助类
 */
class WelfareNetRepo : BaseHttpFlowRepo() {

    companion object {
        /**
         * With SYNCHRONIZED lazy, the first thread to read instance builds it, and every later
         * reader gets that same object.
         */
        val instance: WelfareNetRepo by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WelfareNetRepo()
        }
    }

    private val apiService: WelfareApiService =
        ApiDomainRetrofit.getInstance().getApiService(WelfareApiService::class.java)


    /**
     * 邀请好友信息
     */
    suspend fun invitingInfo(map: Map<String, Any>) = requestFlow {
        apiService.invitingInfo(map)
    }

    /**
     * 邀请好友
     */
    suspend fun invitingShare(map: Map<String, Any>) = requestFlow {
        apiService.invitingShare(map)
    }

    /**
     * 我的邀请数据
     */
    suspend fun loadStatistics() = requestFlow {
        // Unlike the other calls, this one passes a full URL: the API_DOMAIN value from EnvManager
        // with the path appended directly, so that value must end with a slash.
        apiService.statistics(EnvManager.getValue("API_DOMAIN") + "v3571/api/userInvitation/count")
    }

    /**
     * 好友邀请
     */
    suspend fun inviteFriends(map: Map<String, Any>) = requestFlow {
        apiService.inviteFriends(map)
    }

    /**
     * 好友收益
     */
    suspend fun incomeStatement(map: Map<String, Any>) = requestFlow {
        apiService.incomeStatement(map)
    }
}
