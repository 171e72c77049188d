package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch

/**
 * catch covers only the upstream flow; failures thrown inside the collector are not handled here.
 */
internal suspend fun SandboxStartVM.appWish(params: Map<String, String>) {
    SandboxRepo.appWish(params)
        .catch(appWishErrorHandler(this))
        .collect(appWishCollector(this))
}
