/*
 * Awaits getFuzzySearchList on the API-domain service with the given params and emits the
 * response's data().
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitFuzzySearchList(params: Map<String, Any?>) {
    val searchList = SandboxRepo.apiDomainRetrofitService.getFuzzySearchList(params)
    emit(searchList.data())
}
