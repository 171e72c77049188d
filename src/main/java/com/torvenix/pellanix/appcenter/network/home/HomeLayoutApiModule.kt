package com.torvenix.pellanix.appcenter.network.home

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The page layouts of the layout domain, shared by the home pages and the other template pages
 * (single game, h5 games...): a page code gives a page of templates.
 */
object HomeLayoutApiModule {

    interface LayoutApiService {
        @GET("api/layout/pages/{pageCode}")
        suspend fun getLayoutPage(
            @Path("pageCode") pageCode: String,
            @QueryMap params: Map<String, String>
        ): ApiResponse<DataHomeContentBean>

        @GET("api/layout/pages/{pageCode}")
        suspend fun getIndicator(@Path("pageCode") pageCode: String): ApiResponse<BmIndicatorEntity>
    }

    private val apiService by lazy { BmLayoutDomainRetrofit.instance.getApiService(LayoutApiService::class.java) }

    /** A cold flow of the page under pageCode; each collection makes the request again. */
    suspend fun fetchLayoutData(pageCode: String, params: Map<String, String>): Flow<DataHomeContentBean> {
        return flow {
            emit(apiService.getLayoutPage(pageCode, params).data() ?: DataHomeContentBean())
        }.flowOn(Dispatchers.IO)
    }

    /** The tabs of the tab page pageCode (its first template's data). */
    suspend fun getIndicator(pageCode: String): Flow<BmIndicatorEntity> {
        return flow {
            emit(apiService.getIndicator(pageCode).data() ?: BmIndicatorEntity())
        }.flowOn(Dispatchers.IO)
    }
}
