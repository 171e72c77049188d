/*
 * Awaits the API-domain getCommonList call with the given params, then emits that response's
 * data() downstream.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitCommonList(params: Map<String, Any?>) {
    val boutiqueHotGameEntity = SandboxRepo.apiDomainRetrofitService.getCommonList(params)
    emit(boutiqueHotGameEntity.data())
}
