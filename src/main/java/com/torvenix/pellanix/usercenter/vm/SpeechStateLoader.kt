/*
 * Fetches the user's speech state for params and posts each MsgInfo to msgInfo; upstream errors go
 * to handlerError and leave msgInfo unchanged.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.MsgInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SpeechStateLoader(private val vm: MineVM, private val params: Map<String, String>) {

    suspend fun load() {
        vm.mineRepo.getUserSpeechState(params).catch { vm.handlerError(it) }.collect {
            vm.msgInfo.postValue(it)
        }
    }
}
