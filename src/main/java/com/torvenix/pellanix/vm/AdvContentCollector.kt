/*
 * Pipes each emitted AdvContentData into the given LiveData holder.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import kotlinx.coroutines.flow.FlowCollector

internal class AdvContentCollector(
    private val advContentData: MutableLiveData<AdvContentData>
) : FlowCollector<AdvContentData> {
    override suspend fun emit(value: AdvContentData) {
        // postValue works off the main thread, and rapid emissions may coalesce to the latest one.
        advContentData.postValue(value)
    }
}
