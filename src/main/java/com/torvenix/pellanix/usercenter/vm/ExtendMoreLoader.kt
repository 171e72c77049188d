/*
 * Collects the repository's extend-more flow and posts each value to bamenPeas; upstream errors go
 * to handlerError and end the load.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.BamenPeas
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class ExtendMoreLoader(private val vm: MineVM) {

    suspend fun load() {
        vm.mineRepo.getUserExtendMore().catch { vm.handlerError(it) }.collect {
            vm.bamenPeas.postValue(it)
        }
    }
}
