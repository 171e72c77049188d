/*
 * Awaits getCountUnAuditArchive on the API-domain service; if that call throws, nothing is emitted
 * and the exception propagates.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitCountUnAuditArchive(params: Map<String, Any?>) {
    val countUnAuditArchive = SandboxRepo.apiDomainRetrofitService.getCountUnAuditArchive(params)
    emit(countUnAuditArchive.data())
}
