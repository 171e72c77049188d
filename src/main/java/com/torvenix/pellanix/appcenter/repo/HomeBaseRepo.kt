package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.download.bean.AppListInfo
import kotlinx.coroutines.flow.Flow
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The home pages' data: their layouts, a block's next batch of apps, the endless lists below them. */
class HomeBaseRepo : BaseHttpFlowRepo() {

    interface HomeApiService {
        /** Another batch of the apps of one block (dataId), page by page. */
        @GET("api/layout/data/apps")
        suspend fun getAnotherAppDataList(@QueryMap params: Map<String, String>): ApiResponse<List<AppInfoEntity>>

        /** A page of the entries of one data set (dataSetId). */
        @GET("api/layout/data-set/list")
        suspend fun getAdvList(@QueryMap params: Map<String, String>): ApiResponse<AdvListEntity>

        /** A page of the topic templates below the collection page. */
        @GET("api/layout/data-set/topics")
        suspend fun getTopicsList(@QueryMap params: Map<String, String>): ApiResponse<DataHomeContentBean>

        /** Records that the home page was shown with the user's download features (reportFlag). */
        @GET("api/layout/report/download")
        suspend fun getDownloadReport(@QueryMap params: Map<String, String>): ApiResponse<Any>
    }

    /** The checks of the device's apps and downloads against the platform. */
    interface AppCheckApiService {
        /** The newer builds of the installed packages (appPackageNameDtoList[i].packageName/.appMD5), by package. */
        @FormUrlEncoded
        @POST("api/platform/v1/app/mod-update")
        suspend fun getHomeModUpdate(@FieldMap params: Map<String, String>): ApiResponse<HashMap<String, List<AppListInfo>>>

        /** The downloads whose link has changed, of those sent (checkDownloadUrlList, a JSON list). */
        @FormUrlEncoded
        @POST("api/platform/v1/app/check-download-url")
        suspend fun getCheckDownloadUrlList(@FieldMap params: Map<String, String>): ApiResponse<List<AppInfo>>
    }

    private val apiService by lazy { BmLayoutDomainRetrofit.instance.getApiService(HomeApiService::class.java) }

    private val checkService by lazy { ApiDomainRetrofit.getInstance().getApiService(AppCheckApiService::class.java) }

    suspend fun getHomeModUpdate(params: Map<String, String>): Flow<HashMap<String, List<AppListInfo>>?> =
        requestFlow { checkService.getHomeModUpdate(params) }

    suspend fun getHomeData(type: String, params: Map<String, String>): Flow<DataHomeContentBean> =
        HomeLayoutApiModule.fetchLayoutData(type, params)

    suspend fun getAnotherAppDataList(params: Map<String, String>): Flow<List<AppInfoEntity>> =
        requestFlow { apiService.getAnotherAppDataList(params) }

    suspend fun fetchAdvList(params: Map<String, String>): Flow<AdvListEntity> =
        requestFlow { apiService.getAdvList(params) }

    suspend fun fetchTopicsList(params: Map<String, String>): Flow<DataHomeContentBean> =
        requestFlow { apiService.getTopicsList(params) }

    suspend fun getDownloadReport(params: Map<String, String>): Flow<Any> =
        requestFlow { apiService.getDownloadReport(params) }

    companion object {
        val instance by lazy { HomeBaseRepo() }

        suspend fun getCheckDownloadUrlList(params: Map<String, String>): Flow<List<AppInfo>?> =
            instance.requestFlow { instance.checkService.getCheckDownloadUrlList(params) }
    }
}
