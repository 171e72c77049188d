/*
 * Unlike its sibling calls, emits the whole listAppPackageInfo response rather than
 * response.data(), so collectors receive the response object itself.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.listAppPackageInfo(params: Map<String, Any>) {
    val response = SandboxRepo.apiDomainRetrofitService.listAppPackageInfo(params)
    emit(response)
}
