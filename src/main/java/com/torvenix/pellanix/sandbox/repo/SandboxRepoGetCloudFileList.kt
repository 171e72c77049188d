/*
 * Sends params to getCloudFileList on the shared service and emits the data() result.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitGetCloudFileList(params: Map<String, Any>) {
    emit(SandboxRepo.apiDomainRetrofitService.getCloudFileList(params).data())
}
