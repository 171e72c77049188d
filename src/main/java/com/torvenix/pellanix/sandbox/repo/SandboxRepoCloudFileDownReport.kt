/*
 * Sends params to cloudFileDownReport on the shared service and emits the data() result.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitCloudFileDownReport(params: Map<String, Any>) {
    emit(SandboxRepo.apiDomainRetrofitService.cloudFileDownReport(params).data())
}
