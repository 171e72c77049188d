/*
 * Forwards params unchanged to the shared service call, then emits the data() result once.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 举报原因列表
 */
suspend fun FlowCollector<Any?>.reaSonList(params: Map<String, *>) {
    val response = SandboxRepo.apiDomainRetrofitService.reaSonList(params)
    emit(response.data())
}
