/*
 * Combines the app's basic-info response and its surround-info data into one GameInfoEntity,
 * emitted once. The basic-info status decides whether the entity carries the info data or that
 * status code.
 */
package com.torvenix.pellanix.appcenter.repo

import android.text.TextUtils
import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询应用信息和周边信息
 */
suspend fun FlowCollector<Any?>.getAppInfo(
    mapAppInfo: Map<*, *>, mapByAppId: Map<*, *>,
) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val apiResponseGetByIdAppInfo = apiService.getByIdAppInfo(mapAppInfo as Map<String, Any?>?)
    // Runs after the first call returns, whatever status that call reported.
    val peripheralInformationEntity = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .surroundInfo(mapByAppId as Map<String, Any?>?).data()

    // Status 20401010 yields GameInfoEntity(null, surround, "20401010"). Any other status, such as
    // 200, keeps data() and passes a null status.
    if (!TextUtils.isEmpty(apiResponseGetByIdAppInfo.status.toString()) && TextUtils.equals(
            "20401010",
            apiResponseGetByIdAppInfo.status.toString()
        )
    ) {
        val gameInfoEntity = GameInfoEntity(null, peripheralInformationEntity, apiResponseGetByIdAppInfo.status.toString())
        emit(gameInfoEntity)
    } else {
        val gameInfoEntity = GameInfoEntity(apiResponseGetByIdAppInfo.data(), peripheralInformationEntity, null)
        emit(gameInfoEntity)
    }
}
