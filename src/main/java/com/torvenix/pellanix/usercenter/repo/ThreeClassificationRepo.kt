package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.TagListEntity
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The third-level classification page: a class's children, its tags and the endless app list of a tag. */
class ThreeClassificationRepo : BaseHttpFlowRepo() {

    @JvmSuppressWildcards
    interface ClassificationService {
        /** The child classes of "parentId". */
        @GET("api/platform/v1/classify/list-by-parent")
        suspend fun classifyByParentId(@QueryMap params: Map<String, Any?>): ApiResponse<List<BmIndicatorChildEntity>>

        /** The tags of the class "classifyId". */
        @GET("api/platform/v1/tag/list-by-classify")
        suspend fun tagByClassifyId(@QueryMap params: Map<String, Any?>): ApiResponse<List<TagListEntity>>

        /** A page of the apps of a tag, without end. */
        @GET("api/platform/v1/tag/app-list")
        suspend fun infinite(@QueryMap params: Map<String, Any?>): ApiResponse<List<AppInfoEntity?>>
    }

    private val service by lazy { ApiDomainRetrofit.getInstance().getApiService(ClassificationService::class.java) }

    suspend fun FetchClassifyByParentId(params: Map<String, Any?>): Flow<List<BmIndicatorChildEntity>?> =
        requestFlow { service.classifyByParentId(params) }

    suspend fun FetchTagByClassifyId(params: Map<String, Any?>): Flow<List<TagListEntity>?> =
        requestFlow { service.tagByClassifyId(params) }

    suspend fun FetchInfinite(params: Map<String, Any?>): Flow<List<AppInfoEntity?>?> = requestFlow { service.infinite(params) }
}
