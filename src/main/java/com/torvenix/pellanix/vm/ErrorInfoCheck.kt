/*
 * Fetches abnormality info and posts each SystemAbnormalityEntity to errorInfo. On an upstream
 * failure it only calls handlerErrorNoMsg, so this code posts nothing to errorInfo.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 异常信息检查流水线处理单元
 */
class ErrorInfoCheck(
    private val vm: MainVM,
    private val map: Map<String, Any>,
    private val errorInfo: MutableLiveData<SystemAbnormalityEntity>
) {
    suspend fun run() {
        vm.repoOf
            .getErrorInfo(map)
            .catch { vm.handlerErrorNoMsg(it) }
            .collect { errorInfo.postValue(it) }
    }
}
