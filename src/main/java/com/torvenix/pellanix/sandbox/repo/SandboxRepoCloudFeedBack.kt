/*
 * Sends params to cloudFeedBack on the shared service and emits the data() result.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitCloudFeedBack(params: Map<String, Any>) {
    emit(SandboxRepo.apiDomainRetrofitService.cloudFeedBack(params).data())
}
