package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo

suspend fun SandboxCloudVM.loadFuzzySearchList(params: Map<String, Any?>) {
    // Upstream errors go to fuzzySearchListCatch; exceptions thrown by the collector itself are
    // not caught.
    SandboxRepo.getFuzzySearchList(params).catch(fuzzySearchListCatch(this)).collect(fuzzySearchListCollector(this))
}

/** A failed search: the error handled by the view model, and the list reset to null. */
private fun fuzzySearchListCatch(vm: SandboxCloudVM): suspend FlowCollector<List<FuzzySearchInfo>>.(Throwable) -> Unit = {
    vm.handlerError(it)
    vm.fuzzySearchLists.postValue(null)
}

private fun fuzzySearchListCollector(vm: SandboxCloudVM) = FlowCollector<List<FuzzySearchInfo>> {
    vm.fuzzySearchLists.postValue(it)
}
