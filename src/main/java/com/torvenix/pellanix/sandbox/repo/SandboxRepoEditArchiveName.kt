/*
 * Sends params to editArchiveName on the shared service and emits the data() result.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitEditArchiveName(params: Map<String, Any>) {
    emit(SandboxRepo.apiDomainRetrofitService.editArchiveName(params).data())
}
