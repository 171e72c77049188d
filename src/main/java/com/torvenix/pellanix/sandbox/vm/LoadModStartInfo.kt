/*
 * Collects SandboxRepo's mod start info flow in viewModelScope and posts each value to
 * mModStartData.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SandboxStartVM.modStartInfo(params: Map<String, Any>) = viewModelScope.launch {
    SandboxRepo.modStartInfo(params).catch {
        // A failed request posts null in place of the last value.
        mModStartData.postValue(null)
    }.collect {
        mModStartData.postValue(it)
    }
}
