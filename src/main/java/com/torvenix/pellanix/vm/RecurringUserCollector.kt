/*
 * Pushes each BmRecurringUserEntity the flow emits into the recurring-user LiveData, using
 * postValue so emission can happen on any thread.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import kotlinx.coroutines.flow.FlowCollector

internal class RecurringUserCollector(
    private val recurringUser: MutableLiveData<BmRecurringUserEntity>
) : FlowCollector<BmRecurringUserEntity> {
    override suspend fun emit(value: BmRecurringUserEntity) {
        recurringUser.postValue(value)
    }
}
