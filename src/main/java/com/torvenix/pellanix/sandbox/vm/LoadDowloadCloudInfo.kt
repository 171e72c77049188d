/*
 * Streams SandboxRepo's cloud download info into mUserCloudData from a coroutine in
 * viewModelScope.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SandboxStartVM.queryDownloadCloudInfo(params: Map<String, Any>) = viewModelScope.launch {
    SandboxRepo.queryDownloadCloudInfo(params).catch {
        // Upstream errors post null, so observers must treat null as failure.
        mUserCloudData.postValue(null)
    }.collect {
        mUserCloudData.postValue(it)
    }
}
