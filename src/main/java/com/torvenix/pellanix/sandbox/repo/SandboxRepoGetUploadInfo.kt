/*
 * Suspends on the getUploadInfo service call for one user and system module, then emits
 * response.data().
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.getUploadInfo(userId: String, systemModule: String) {
    val response = SandboxRepo.apiDomainRetrofitService.getUploadInfo(userId, systemModule)
    emit(response.data())
}
