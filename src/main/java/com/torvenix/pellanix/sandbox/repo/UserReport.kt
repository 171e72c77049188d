/*
 * Calls userReport with params as given and emits response.data() once.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户举报
 */
suspend fun FlowCollector<Any?>.userReport(params: Map<String, *>) {
    val response = SandboxRepo.apiDomainRetrofitService.userReport(params)
    // Reached only after the call returns; an exception from it skips this emit.
    emit(response.data())
}
