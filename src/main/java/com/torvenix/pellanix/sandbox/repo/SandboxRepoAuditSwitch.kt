/*
 * Sends params to auditSwitch on the shared service and emits its data().
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitAuditSwitch(params: Map<String, Any>) {
    emit(SandboxRepo.apiDomainRetrofitService.auditSwitch(params).data())
}
