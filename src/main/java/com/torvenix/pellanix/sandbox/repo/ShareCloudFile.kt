/*
 * Forwards params to the service's shareCloudFile call; the collector receives the data() result
 * once.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 云存档分享
 */
suspend fun FlowCollector<Any?>.shareCloudFile(params: Map<String, *>) {
    val response = SandboxRepo.apiDomainRetrofitService.shareCloudFile(params)
    emit(response.data())
}
