/*
 * Turns the recommend page's extra requests into Flows through BaseHttpFlowRepo.requestFlow. Two
 * Retrofit services are created lazily on first use. RecommendApiService, on the API domain,
 * serves the ball, activity, task, sign and uninstall calls. HomeBaseRepo's HomeApiService, on the
 * layout domain, serves the endless app list. Each public method wraps exactly one call.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The recommend page's own data beside its layout: float ball, activity state, sign-in and task, endless app list. */
class HomeRecommendRepo : BaseHttpFlowRepo() {

    interface RecommendApiService {
        @GET("api/activity-new/v1/suspension-ball/info")
        suspend fun getBallInfo(@QueryMap map: Map<String, String>): ApiResponse<SuspensionBallInfo>

        @GET("api/activity-new/v1/activity/status")
        suspend fun getActivityInfo(@QueryMap map: Map<String, String>): ApiResponse<BmHomeActivityInfo>

        @GET("api/task/v1/task-info/receive-info")
        suspend fun getReceiveInfo(@QueryMap map: Map<String, String>): ApiResponse<TaskReceiveInfo>

        @GET("api/task/v1/sign-task/sign-info")
        suspend fun getUserSignInfo(@QueryMap map: Map<String, String>): ApiResponse<UserSignInfo>

        @GET("api/platform/v1/app-report/uninstall")
        suspend fun reportGameUninstall(@QueryMap map: Map<String, String>): ApiResponse<Any>
    }

    /**
     * Built on first access, so no proxy exists until a fetch runs. Kotlin's default lazy
     * initialization is synchronized.
     */
    private val apiService by lazy { ApiDomainRetrofit.getInstance().getApiService(RecommendApiService::class.java) }

    /**
     * Builds its own proxy of HomeBaseRepo's interface on the layout domain. It therefore reaches
     * the same endpoint as HomeBaseRepo.getAnotherAppDataList.
     */
    private val layoutService by lazy { BmLayoutDomainRetrofit.instance.getApiService(HomeBaseRepo.HomeApiService::class.java) }

    /**
     * Uses the same endpoint as fetchFloatBall; only the params the caller passes differ.
     */
    suspend fun fetchBallInfo(map: Map<String, String>): Flow<SuspensionBallInfo> = requestFlow { apiService.getBallInfo(map) }

    /** The float ball of an activity (activityCode), as the same suspension-ball info. */
    suspend fun fetchFloatBall(map: Map<String, String>): Flow<SuspensionBallInfo> = requestFlow { apiService.getBallInfo(map) }

    /**
     * Despite its name, this only reads the activity status with a GET.
     */
    suspend fun postReceived(map: Map<String, String>): Flow<BmHomeActivityInfo> = requestFlow { apiService.getActivityInfo(map) }

    /** The endless app list below the recommend page: the apps of block dataId, page by page. */
    suspend fun fetchInfiniteAppList(map: Map<String, String>): Flow<List<AppInfoEntity>> =
        requestFlow { layoutService.getAnotherAppDataList(map) }

    suspend fun fetchReceiveInfo(params: Map<String, String>): Flow<TaskReceiveInfo> = requestFlow { apiService.getReceiveInfo(params) }

    suspend fun fetchUserSignInfo(params: Map<String, String>): Flow<UserSignInfo> = requestFlow { apiService.getUserSignInfo(params) }

    /**
     * Reports an uninstall with a GET. The response data is typed Any.
     */
    suspend fun reportGameUninstall(params: Map<String, String>): Flow<Any> = requestFlow { apiService.reportGameUninstall(params) }
}
