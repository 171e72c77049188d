/*
 * Sends updated cloud info to the repository and signals the outcome through the view model's
 * mSaveCloudInfo. Each emission is logged and then posts "success". An error is handled by the
 * view model and then posts an empty string.
 */
package com.torvenix.pellanix.sandbox.vm

import app.common.util.FileLogger
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class SaveCloudInfoTask(
    private val vm:SandboxCloudVM,
    private val params:Map<String,Any>
){
    suspend fun execute() {
        SandboxRepo.updateCloudInfo(params)
            .catch {
                vm.handlerError(it)
                vm.mSaveCloudInfo.postValue("")
            }
            .collect {
                FileLogger.LogUtil2.logLongWithTag("dev", "saveCloudInfo-->" + it)
                vm.mSaveCloudInfo.postValue("success")
            }
    }
}
