/*
 * Sends params to getArchiveAuditList on the shared service and emits the data() result.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitGetArchiveAuditList(params: Map<String, Any>) {
    emit(SandboxRepo.apiDomainRetrofitService.getArchiveAuditList(params).data())
}
