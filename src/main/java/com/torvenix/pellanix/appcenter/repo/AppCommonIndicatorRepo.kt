/*
 * Supplies home-page tag lists and indicator data to callers as Flows. Tag lists come from a
 * service on the API domain, wrapped by the inherited getApiFlow, while indicator requests are
 * handed to HomeLayoutApiModule with the platform passed through unchanged.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.TagListEntity
import com.torvenix.pellanix.appcenter.network.AppCommonIndicatorApiService
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.flow.Flow

class AppCommonIndicatorRepo: BaseHttpFlowRepo() {
    private val apiDomain = ApiDomainRetrofit.getInstance()
    /**
     * Built once per repository instance, so every getTagsList call reuses this service.
     */
    private val domainApiService = apiDomain.getApiService(AppCommonIndicatorApiService::class.java)

    private val layoutDomain = BmLayoutDomainRetrofit.instance
    private val layoutApiService = layoutDomain.getApiService(AppCommonIndicatorApiService::class.java)

    suspend fun getTagsList(map: Map<String, String>): Flow<List<TagListEntity>> {
        // The query map goes through unchanged, and the request is handed to getApiFlow as a
        // lambda rather than called here.
        return getApiFlow { domainApiService.getTagsList(map) }
    }

    // The indicator is loaded through the shared home layout module.
    suspend fun fetchIndicator(platform: String): Flow<BmIndicatorEntity> {
        return HomeLayoutApiModule.getIndicator(platform)
    }
}
