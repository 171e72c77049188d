/*
 * Sends params to deleteCloudFile on the shared service and emits the data() result.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitDeleteCloudFile(params: Map<String, Any>) {
    emit(SandboxRepo.apiDomainRetrofitService.deleteCloudFile(params).data())
}
