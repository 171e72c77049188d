/*
 * Loads an archive list from the repository flow into the given LiveData, posting null after any
 * upstream error.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun SandboxCloudVM.loadListArchive(params: Map<String, Any?>, listArchive: MutableLiveData<List<PlayerArchiveEntity>?>){
    SandboxRepo.listArchive(params).catch{
        handlerError(it)
        listArchive.postValue(null)
    }.collect {
        // postValue works from any thread, but back-to-back posts may reach observers only as the
        // last value.
        listArchive.postValue(it)
    }
}
