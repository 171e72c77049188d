/*
 * Declares a single Retrofit GET endpoint that fetches a tag's list rules, sending the caller's
 * map as query parameters.
 */
package com.torvenix.pellanix.appcenter.network

import com.torvenix.pellanix.appcenter.data.bean.homepage.TagListEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface AppCommonIndicatorApiService {

    /** The list rules of the tag id. */
    @GET("api/platform/v1/tag/list-rules")
    suspend fun getTagsList(@QueryMap map: Map<String, String>): ApiResponse<List<TagListEntity>>
}
