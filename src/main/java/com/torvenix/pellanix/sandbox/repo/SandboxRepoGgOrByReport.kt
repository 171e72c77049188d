/*
 * Sends params through the service's ggOrByReport call and emits response.data() into the
 * collector.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.ggOrByReport(params: Map<String, Any>) {
    val response = SandboxRepo.apiDomainRetrofitService.ggOrByReport(params)
    emit(response.data())
}
