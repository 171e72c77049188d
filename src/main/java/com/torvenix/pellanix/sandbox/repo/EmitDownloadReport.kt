/*
 * Awaits the API-domain getDownloadReport call with the given params and emits that response's
 * data() result.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitDownloadReport(params: Map<String, Any?>) {
    val downloadReport = SandboxRepo.apiDomainRetrofitService.getDownloadReport(params)
    emit(downloadReport.data())
}
