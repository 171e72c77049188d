/*
 * Fetches the online-play pages from the layout domain through three routes. The tabs come from
 * HomeLayoutApiModule's LayoutApiService, the layout page from
 * HomeLayoutApiModule.fetchLayoutData, and the app list from PlayOnlineService. The tab and list
 * calls go through requestFlow. fetchHomeData returns the module's own flow as it is.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The online-play (h5 games) pages: their category tabs, their layout page and the endless app list. */
class PlayOnlineRepo : BaseHttpFlowRepo() {

    /**
     * Keeps Kotlin from writing wildcard types into the Java signatures of these methods, which
     * Retrofit cannot accept for a QueryMap parameter.
     */
    @JvmSuppressWildcards
    interface PlayOnlineService {
        /** A page of the apps of a category ("dataId", "pageNum", "pageSize"). */
        @GET("api/layout/data/apps")
        suspend fun getCommonList(@QueryMap params: Map<String, Any>): ApiResponse<List<AppInfoEntity>>
    }

    /**
     * Created on first use and then reused by getCommonList.
     */
    private val service by lazy { BmLayoutDomainRetrofit.instance.getApiService(PlayOnlineService::class.java) }

    suspend fun getCategoryList(pageCode: String): Flow<BmIndicatorEntity?> = requestFlow {
        // Looks the layout service up on each call rather than keeping it in a field.
        BmLayoutDomainRetrofit.instance.getApiService(HomeLayoutApiModule.LayoutApiService::class.java).getIndicator(pageCode)
    }

    suspend fun getCommonList(params: Map<String, Any>): Flow<List<AppInfoEntity>?> = requestFlow { service.getCommonList(params) }

    suspend fun fetchHomeData(pageCode: String, params: Map<String, String>): Flow<DataHomeContentBean> =
        HomeLayoutApiModule.fetchLayoutData(pageCode, params)

    /**
     * Same request as getCommonList.
     */
    suspend fun fetchCommonList(params: Map<String, Any>): Flow<List<AppInfoEntity>?> = getCommonList(params)
}
