/*
 * Wraps search calls on AppCenterService in cold flows that each emit one list. On collection,
 * each method takes the shared ApiDomainRetrofit instance, gets the AppCenterService client,
 * passes the caller's map as the request parameters, and emits whatever data() returns, or an
 * empty mutable list when that is null. The class holds no state, so the methods can be called in
 * any order. Every collection sends a new request, and nothing here catches exceptions, so a
 * failed call reaches the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.appcenter.network.AppCenterService
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

/**
 * 搜索Repo
 */
class BmSearchRepo {
    /**
     * 搜索应用接口
     */
    suspend fun getSearchAppList(map: Map<String, String>): Flow<MutableList<AppListInfo>> =
            flow {
                // Calling getSearchAppList does not start the request; it runs only when the flow
                // is collected. A null data() becomes an empty list, so collectors never receive
                // null.
                emit(
                        ApiDomainRetrofit
                                .getInstance()
                                .getApiService(AppCenterService::class.java)
                                .getSearchAppList(map)
                                .data() ?: mutableListOf()
                )
            }.flowOn(Dispatchers.IO)

    /**
     * 搜索应用接口
     */
    suspend fun getAppSearchList(map: Map<String, Any?>): Flow<MutableList<AppInfoEntity>> =
            flow {
                // The map is passed through unchanged. The block runs in the context given by
                // Dispatchers.IO, while downstream operators and the collector keep their own context.
                emit(
                        ApiDomainRetrofit
                                .getInstance()
                                .getApiService(AppCenterService::class.java)
                                .getAppSearchList(map)
                                .data() ?: mutableListOf()
                )
            }.flowOn(Dispatchers.IO)

    /**
     * 关键词模糊搜索
     */
    suspend fun getFuzzySearchList(map: Map<String, String>): Flow<MutableList<FuzzySearchInfo>> =
            flow {
                // This follows the same shape as the other lookups: exactly one emission per
                // collection. An empty result and a null data() look the same to the collector.
                emit(
                        ApiDomainRetrofit
                                .getInstance()
                                .getApiService(AppCenterService::class.java)
                                .getFuzzySearchList(map)
                                .data() ?: mutableListOf()
                )
            }.flowOn(Dispatchers.IO)

    /**
     * Shares HotWordsInfo as its item type with keyWord, so a collector can handle both results
     * the same way.
     */
    suspend fun hotWords(map: Map<String, String>): Flow<MutableList<HotWordsInfo>> =
            flow {
                emit(
                        ApiDomainRetrofit
                                .getInstance()
                                .getApiService(AppCenterService::class.java)
                                .hotWords(map)
                                .data() ?: mutableListOf()
                )
            }.flowOn(Dispatchers.IO)

    /**
     * 关键词模糊搜索
     */
    suspend fun keyWord(map: Map<String, String>): Flow<List<HotWordsInfo>> =
            flow {
                // The fallback is a mutable list, but the declared flow type is List, so
                // collectors get a read-only view through this type.
                emit(
                        ApiDomainRetrofit
                                .getInstance()
                                .getApiService(AppCenterService::class.java)
                                .keyWord(map)
                                .data() ?: mutableListOf()
                )
            }.flowOn(Dispatchers.IO)


    /**
     * 模糊搜索
     */
    suspend fun fuzzySearch(map: Map<String, Any?>): Flow<MutableList<HomeSearchLabel>> =
            flow {
                // The map may hold null values and is handed to fuzzySearch unchanged. Each
                // collection emits a single HomeSearchLabel list.
                emit(
                        ApiDomainRetrofit
                                .getInstance()
                                .getApiService(AppCenterService::class.java)
                                .fuzzySearch(map)
                                .data() ?: mutableListOf()
                )
            }.flowOn(Dispatchers.IO)

    /**
     * Uses the same request and fallback pattern as getAppSearchList and also yields AppInfoEntity
     * items; only the endpoint called differs.
     */
    suspend fun getCommonList(map: Map<String, Any?>): Flow<MutableList<AppInfoEntity>> =
            flow {
                emit(
                        ApiDomainRetrofit
                                .getInstance()
                                .getApiService(AppCenterService::class.java)
                                .getCommonList(map)
                                .data() ?: mutableListOf()
                )
            }.flowOn(Dispatchers.IO)
}
