package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * catch covers only the upstream flow; failures thrown inside the collector are not handled here.
 */
internal suspend fun SandboxStartVM.appWish(params: Map<String, String>) {
    SandboxRepo.appWish(params)
        .catch(appWishErrorHandler(this))
        .collect(appWishCollector(this))
}

/** A failed wish: the error handled by the view model, and null posted. */
private fun appWishErrorHandler(vm: SandboxStartVM): suspend FlowCollector<String>.(Throwable) -> Unit = {
    vm.handlerError(it)
    vm.mAppWish.postValue(null)
}

/** A wish sent: posts the fixed thank-you text (the response content is not shown). */
private fun appWishCollector(vm: SandboxStartVM) = FlowCollector<String> {
    vm.mAppWish.postValue("恭喜您许愿成功,我们会尽快处理...")
}
