/*
 * Sends params to checkArchive on the shared service and emits its data().
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitCheckArchive(params: Map<String, Any>) {
    emit(SandboxRepo.apiDomainRetrofitService.checkArchive(params).data())
}
