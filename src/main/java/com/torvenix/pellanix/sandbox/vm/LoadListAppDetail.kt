/*
 * Fetches app detail from the repository and posts each emitted value into the LiveData the caller
 * passes in.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun SandboxCloudVM.loadListAppDetail(params: Map<String, Any?>, data: MutableLiveData<ArchiveAuditFileBean?>){
    // Only upstream failures are caught here; the error is handled, then null is posted so
    // observers can tell a failed load.
    SandboxRepo.getListAppDetail(params).catch {
        handlerError(it)
        data.postValue(null)
    }.collect {
        data.postValue(it)
    }
}
