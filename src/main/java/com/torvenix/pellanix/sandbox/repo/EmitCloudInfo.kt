/*
 * Awaits the API-domain getCloudInfo call with the caller's params and emits the response's
 * data().
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitCloudInfo(params: Map<String, Any?>) {
    val cloudInfo = SandboxRepo.apiDomainRetrofitService.getCloudInfo(params)
    emit(cloudInfo.data())
}
