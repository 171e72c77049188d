/*
 * Sends params to modInfoReport through SandboxRepo's shared service and emits response.data() as
 * this flow's value.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.modInfoReport(params: Map<String, Any>) {
    val response = SandboxRepo.apiDomainRetrofitService.modInfoReport(params)
    emit(response.data())
}
