/*
 * Sends params to archiveDetails on the shared service and emits the data() result.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitArchiveDetails(params: Map<String, Any>) {
    emit(SandboxRepo.apiDomainRetrofitService.archiveDetails(params).data())
}
