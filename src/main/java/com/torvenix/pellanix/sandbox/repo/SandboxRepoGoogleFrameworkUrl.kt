/*
 * Passes params to the service's googleFrameworkUrl call, then emits response.data() to whoever
 * collects this flow.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.googleFrameworkUrl(params: Map<String, Any>) {
    val response = SandboxRepo.apiDomainRetrofitService.googleFrameworkUrl(params)
    emit(response.data())
}
