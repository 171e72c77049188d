/*
 * Collects the report reason list from SandboxRepo in viewModelScope and posts each result to
 * mReportReasonEntityData.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SandboxStartVM.reaSonList(params: Map<String, Any>) = viewModelScope.launch {
    SandboxRepo.reaSonList(params).catch {
        // Errors from the repository flow reach observers as null.
        mReportReasonEntityData.postValue(null)
    }.collect {
        mReportReasonEntityData.postValue(it)
    }
}
