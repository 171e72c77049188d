/*
 * Fetches listArchive with the given params and emits response.data(); exceptions from the call
 * reach the collector.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.listArchive(params: Map<String, Any>) {
    val response = SandboxRepo.apiDomainRetrofitService.listArchive(params)
    emit(response.data())
}
