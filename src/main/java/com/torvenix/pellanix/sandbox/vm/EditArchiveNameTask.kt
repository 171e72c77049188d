/*
 * Sends the archive-name edit request through SandboxRepo and posts the outcome to
 * vm.editArchiveNameData. It posts "success" per emission, or an empty string after
 * vm.handlerError on failure.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class EditArchiveNameTask(
    private val vm: SandboxCloudVM,
    private val map: Map<String, Any>
) {
    suspend fun run() {
        SandboxRepo.editArchiveName(map).catch { e->
            vm.handlerError(e)
            vm.editArchiveNameData.postValue("")
        }.collect {
            vm.editArchiveNameData.postValue("success")
        }
    }
}
