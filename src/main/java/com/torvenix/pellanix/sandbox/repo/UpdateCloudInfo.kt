/*
 * Suspends on the updateCloudInfo request, then emits data() from its response to the collector.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新云存档信息
 */
suspend fun FlowCollector<Any?>.updateCloudInfo(params: Map<String, *>) {
    val response = SandboxRepo.apiDomainRetrofitService.updateCloudInfo(params)
    emit(response.data())
}
