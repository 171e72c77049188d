/*
 * Fetches the red-number list for params and posts each emission to redNumberList.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.RedNumberInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class RedNumberListLoader(private val vm: MineVM, private val params: Map<String, String>) {

    suspend fun load() {
        // catch covers only the repository flow, so failures go to handlerError and leave
        // redNumberList unchanged; an exception from collect is not caught here.
        vm.mineRepo.redNumberList(params).catch { vm.handlerError(it) }.collect {
            vm.redNumberList.postValue(it)
        }
    }

}
