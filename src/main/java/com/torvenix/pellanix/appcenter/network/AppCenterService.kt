/*
 * Declares the Retrofit endpoints for app search, hot words, key words, fuzzy suggestions and the
 * common app list. Each suspend method sends a GET with the caller's map as its query string and
 * returns the ApiResponse wrapper. @JvmSuppressWildcards stops Kotlin from emitting wildcard map
 * types, which Retrofit refuses for @QueryMap.
 */
package com.torvenix.pellanix.appcenter.network

import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The app center's search and common-list endpoints (BmSearchRepo). */
@JvmSuppressWildcards
interface AppCenterService {
    @GET("api/platform/v1/search/app-list")
    suspend fun getSearchAppList(@QueryMap map: Map<String, String>): ApiResponse<MutableList<AppListInfo>>

    /**
     * Takes Any? values, unlike getSearchAppList. Retrofit turns each value into a string and
     * throws on a null one, so an absent parameter must be left out of the map.
     */
    @GET("api/platform/v1/search/apps")
    suspend fun getAppSearchList(@QueryMap map: Map<String, Any?>): ApiResponse<MutableList<AppInfoEntity>>

    @GET("api/platform/v1/search/fuzzy-list")
    suspend fun getFuzzySearchList(@QueryMap map: Map<String, String>): ApiResponse<MutableList<FuzzySearchInfo>>

    @GET("api/platform/v1/search/hot-words")
    suspend fun hotWords(@QueryMap map: Map<String, String>): ApiResponse<MutableList<HotWordsInfo>>

    /**
     * Returns a read-only List, while the other search calls return MutableList.
     */
    @GET("api/platform/v1/search/key-words")
    suspend fun keyWord(@QueryMap map: Map<String, String>): ApiResponse<List<HotWordsInfo>>

    /**
     * Also takes Any? values, so the same null rule applies.
     */
    @GET("api/platform/v1/search/fuzzy")
    suspend fun fuzzySearch(@QueryMap map: Map<String, Any?>): ApiResponse<MutableList<HomeSearchLabel>>

    /** A page of the apps of a list (manage_dataid's block, filtered), or of another list's source. */
    @GET("api/platform/v1/app/common-list")
    suspend fun getCommonList(@QueryMap map: Map<String, Any?>): ApiResponse<MutableList<AppInfoEntity>>
}
