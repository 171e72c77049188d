/*
 * Requests modStartInfo with params, suspends until the call returns, then emits response.data()
 * once per invocation.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.modStartInfo(params: Map<String, Any>) {
    val response = SandboxRepo.apiDomainRetrofitService.modStartInfo(params)
    emit(response.data())
}
