/*
 * Calls getShareInfo on SandboxRepo's shared service with the given params and emits
 * response.data() once.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.getShareInfo(params: Map<String, Any>) {
    val response = SandboxRepo.apiDomainRetrofitService.getShareInfo(params)
    emit(response.data())
}
