/*
 * Loads shared-file data from the repository flow into the caller's LiveData, writing a log line
 * before each emitted value is posted.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import app.common.util.FileLogger
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun SandboxCloudVM.loadListMyShare(
    params: Map<String, Any?>,
    data: MutableLiveData<FilePublishedBean?>,
    state: Int
) {
    SandboxRepo.getListMyShare(params).catch {
        handlerError(it)
        data.postValue(null)
    }.collect {
        // state only labels this log entry and does not change what gets posted.
        FileLogger.logWithTag("jdoe", "getListMyShare111$state")
        data.postValue(it)
    }
}
