/*
 * Calls queryDownloadCloudInfo with the params map on SandboxRepo's shared service and emits
 * response.data() to the collector.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.queryDownloadCloudInfo(params: Map<String, Any>) {
    val response = SandboxRepo.apiDomainRetrofitService.queryDownloadCloudInfo(params)
    emit(response.data())
}
