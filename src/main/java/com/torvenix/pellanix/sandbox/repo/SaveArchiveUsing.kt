/*
 * Sends params to the saveArchiveUsing endpoint and emits the response's data() value downstream.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.saveArchiveUsing(params: Map<String, *>) {
    val response = SandboxRepo.apiDomainRetrofitService.saveArchiveUsing(params)
    emit(response.data())
}
