/*
 * Does the same work as ReceiveStatusCheck's collect step: it posts each emitted BmReceiveStatus
 * unchanged to checkReceive through postValue.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.bean.BmReceiveStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 领取状态检查收集处理器
 */
class ReceiveStatusCollector(
    private val checkReceive: MutableLiveData<BmReceiveStatus>
) : FlowCollector<BmReceiveStatus> {
    override suspend fun emit(value: BmReceiveStatus) {
        checkReceive.postValue(value)
    }
}
