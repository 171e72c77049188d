/*
 * Applies a received switch configuration through the view model, which needs the Context; a null
 * emission does nothing.
 */
package com.torvenix.pellanix.vm

import android.content.Context
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import kotlinx.coroutines.flow.FlowCollector

internal class VowSwitchCollector(
    private val vm: MainVM,
    private val context: Context
) : FlowCollector<CommonSwitchContent?> {
    override suspend fun emit(value: CommonSwitchContent?) {
        value?.let { vm.applySwitches(context, it) }
    }
}
