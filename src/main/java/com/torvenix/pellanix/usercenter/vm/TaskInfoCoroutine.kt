/*
 * Collects the repo's task info flow into taskCenterInfo, sending any flow error to handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MineVM.taskInfoCollect(params: Map<String, String>) {
    mineRepo.taskInfo(params)
        .catch {
            handlerError(it)
        }
        .collect { data ->
            taskCenterInfo.postValue(data)
        }
}
