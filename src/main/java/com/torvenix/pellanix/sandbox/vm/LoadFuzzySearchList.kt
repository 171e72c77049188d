package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch

suspend fun SandboxCloudVM.loadFuzzySearchList(params: Map<String, Any?>) {
    // Upstream errors go to fuzzySearchListCatch; exceptions thrown by the collector itself are
    // not caught.
    SandboxRepo.getFuzzySearchList(params).catch(fuzzySearchListCatch(this)).collect(fuzzySearchListCollector(this))
}
