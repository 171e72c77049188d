/*
 * Fetches recurring-user data for the map and posts each result via RecurringUserCollector.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import kotlinx.coroutines.flow.catch

internal class RecurringUserFetchJob(
    private val vm: MainVM,
    private val map: Map<String, Any>,
    private val recurringUser: MutableLiveData<BmRecurringUserEntity>
) {
    suspend fun run() {
        vm.repoOf()
            .recurringUser(map)
            .catch { vm.handlerErrorNoMsg(it) }
            .collect(RecurringUserCollector(recurringUser))
    }
}
