/*
 * Asks the repository to share a cloud file and reports through shareCloudFileData. It posts "1"
 * for each emission, whatever its content. After an error, which the view model also handles, it
 * posts null.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class ShareCloudFileTask(
    private val vm:SandboxCloudVM,
    private val map:Map<String,Any>
){
    suspend fun execute(){
        SandboxRepo.shareCloudFile(map)
            .catch {
                vm.handlerError(it)
                vm.shareCloudFileData.postValue(null)
            }
            .collect {
                vm.shareCloudFileData.postValue("1")
            }
    }
}
