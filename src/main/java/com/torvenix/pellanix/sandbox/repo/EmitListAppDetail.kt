/*
 * Awaits the API-domain getListAppDetail call with the caller's params, then emits data() from the
 * response.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitListAppDetail(params: Map<String, Any?>) {
    val listAppDetail = SandboxRepo.apiDomainRetrofitService.getListAppDetail(params)
    emit(listAppDetail.data())
}
