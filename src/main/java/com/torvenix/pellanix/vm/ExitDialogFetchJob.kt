/*
 * Fetches exit-dialog content from the repository flow and publishes it to the LiveData through
 * AdvContentCollector, suspending until the flow completes.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import kotlinx.coroutines.flow.catch

internal class ExitDialogFetchJob(
    private val vm: MainVM,
    private val advContentData: MutableLiveData<AdvContentData>
) {
    suspend fun run() {
        vm.repoOf()
            .exitDialog()
            .catch { vm.handlerErrorNoMsg(it) }
            .collect(AdvContentCollector(advContentData))
    }
}
