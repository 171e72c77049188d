/*
 * Does the same work as AppVersionCheck's collect step: it sets requestSuccess to true on each
 * emitted UpdateVersion and posts that same object to checkVer.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import kotlinx.coroutines.flow.FlowCollector

/**
 * 版本更新检查收集处理器
 */
class AppVersionCollector(
    private val checkVer: MutableLiveData<UpdateVersion>
) : FlowCollector<UpdateVersion> {
    override suspend fun emit(value: UpdateVersion) {
        checkVer.postValue(value.also { it.requestSuccess = true })
    }
}
