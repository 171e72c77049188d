/*
 * Posts each emitted SystemAbnormalityEntity to errorInfo. Because postValue hands the value to
 * the main thread, observers may see only the last of several quick emissions.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 异常信息检查流水线处理单元
 */
class ErrorInfoCollector(
    private val errorInfo: MutableLiveData<SystemAbnormalityEntity>
) : FlowCollector<SystemAbnormalityEntity> {
    override suspend fun emit(value: SystemAbnormalityEntity) {
        errorInfo.postValue(value)
    }
}
