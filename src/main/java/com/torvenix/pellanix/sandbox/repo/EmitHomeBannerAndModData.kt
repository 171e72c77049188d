/*
 * Unlike the other emitters, this one calls getHomeBannerAndModData on bmLayoutRetrofitService
 * rather than the API-domain service, then emits data().
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitHomeBannerAndModData(params: Map<String, Any?>) {
    val homeBannerAndModData = SandboxRepo.bmLayoutRetrofitService.getHomeBannerAndModData(params)
    emit(homeBannerAndModData.data())
}
