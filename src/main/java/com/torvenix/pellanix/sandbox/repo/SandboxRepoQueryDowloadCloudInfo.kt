package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once per call, after the request completes.
 */
suspend fun FlowCollector<Any?>.queryDowloadCloudInfo(params: Map<String, Any>) {
    val response = SandboxRepo.apiDomainRetrofitService.queryDowloadCloudInfo(params)
    emit(response.data())
}
