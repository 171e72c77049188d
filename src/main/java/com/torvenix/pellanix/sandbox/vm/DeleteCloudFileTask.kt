/*
 * Calls SandboxRepo.deleteCloudFile with the given map and reports the outcome as a string on the
 * supplied LiveData.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class DeleteCloudFileTask(
    private val vm: SandboxCloudVM,
    private val map: Map<String, Any>,
    private val data: MutableLiveData<String>,
) {
    suspend fun run() {
        SandboxRepo.deleteCloudFile(map)
            .catch { e->
                vm.handlerError(e)
                // An empty string marks failure and is posted after vm.handlerError has seen the
                // error.
                data.postValue("")
            }
            .collect {
                // Posted once per emitted value; the emitted value itself is ignored.
                data.postValue("success")
            }
    }
}
