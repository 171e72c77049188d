/*
 * Requests the menu for the given params and posts each result to contentList; on failure it calls
 * handlerError and then posts null.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.ContentBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class MyMenuLoader(private val vm: MineVM, private val params: Map<String, String>) {

    suspend fun load() {
        vm.mineRepo.requestMyMenu(params).catch {
            vm.handlerError(it)
            // Clear the menu so observers see the failure
            vm.contentList.postValue(null)
        }.collect {
            vm.contentList.postValue(it)
        }
    }

}
