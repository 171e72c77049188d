/*
 * Fetches the receive status and posts each BmReceiveStatus to checkReceive. An upstream failure
 * goes to handlerErrorNoMsg and posts nothing, so observers get no update.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.bean.BmReceiveStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 领取状态检查流水线处理单元
 */
class ReceiveStatusCheck(
    private val vm: MainVM,
    private val map: Map<String, Any>,
    private val checkReceive: MutableLiveData<BmReceiveStatus>
) {
    suspend fun run() {
        vm.repoOf.getReceiveStatus(map)
            .catch { vm.handlerErrorNoMsg(it) }
            .collect { checkReceive.postValue(it) }
    }
}
