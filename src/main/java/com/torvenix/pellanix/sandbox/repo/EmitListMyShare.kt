/*
 * Awaits getListMyShare on the API-domain service, then emits the response's data() as a single
 * value.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitListMyShare(params: Map<String, Any?>) {
    val myShare = SandboxRepo.apiDomainRetrofitService.getListMyShare(params)
    emit(myShare.data())
}
