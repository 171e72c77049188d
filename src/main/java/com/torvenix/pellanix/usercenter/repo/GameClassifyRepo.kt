/*
 * Runs two requests as Flows, each through a different Retrofit instance. checkExam builds a cold
 * flow that calls ExamService on BraroRiaRetrofit and emits the GVDataObject as returned, with the
 * call moved to Dispatchers.IO by flowOn. getCategory passes the CategoryService call to
 * requestFlow from BaseHttpFlowRepo and yields a nullable BmIndicatorEntity.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.GVDataObject
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BraroRiaRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.torvenix.pellanix.basecommons.network.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The game-classify page: its category tabs (a layout page) and whether the user passed the video exam. */
class GameClassifyRepo : BaseHttpFlowRepo() {

    @JvmSuppressWildcards
    interface ExamService {
        /** state "1": the user passed the exam. */
        @FormUrlEncoded
        @POST("api/video/is_exam")
        suspend fun checkExam(@FieldMap params: Map<String, Any>): GVDataObject<Any>
    }

    interface CategoryService {
        @GET("api/layout/pages/{pageCode}")
        suspend fun getCategory(@Path("pageCode") pageCode: String): ApiResponse<BmIndicatorEntity>
    }

    /**
     * Nothing here catches, so a failed request surfaces to the collector.
     */
    suspend fun checkExam(params: Map<String, Any>): Flow<GVDataObject<Any>> = flow {
        emit(BraroRiaRetrofit.instance.getApiService(ExamService::class.java).checkExam(params))
    }.flowOn(Dispatchers.IO)

    suspend fun getCategory(pageCode: String): Flow<BmIndicatorEntity?> = requestFlow {
        BmLayoutDomainRetrofit.instance.getApiService(CategoryService::class.java).getCategory(pageCode)
    }
}
