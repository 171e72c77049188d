/*
 * Runs the archive-details request through SandboxRepo and posts each emitted entity to the
 * supplied LiveData. On a flow error it calls vm.handlerError and then posts null.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.ArchiveDetailsEntity

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class ArchiveDetailsTask(
    private val vm: SandboxCloudVM,
    private val params: Map<String, @JvmSuppressWildcards Any>,
    private val archiveDetails: MutableLiveData<ArchiveDetailsEntity>,
) {
    suspend fun run() {
        SandboxRepo.archiveDetails(params)
            .catch { e ->
                vm.handlerError(e)
                // Posting null still notifies observers, so they can tell a failure apart from a
                // loaded entity.
                archiveDetails.postValue(null)
            }
            .collect {
                archiveDetails.postValue(it)
            }
    }
}
