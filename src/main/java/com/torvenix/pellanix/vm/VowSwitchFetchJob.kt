/*
 * Fetches the switch config for the key and applies it via VowSwitchCollector, reporting flow
 * errors to the view model.
 */
package com.torvenix.pellanix.vm

import android.content.Context
import kotlinx.coroutines.flow.catch

internal class VowSwitchFetchJob(
    private val vm: MainVM,
    private val key: String,
    private val context: Context
) {
    suspend fun run() {
        vm.repoOf()
            .commonSwitch(key)
            .catch { vm.handlerErrorNoMsg(it) }
            .collect(VowSwitchCollector(vm, context))
    }
}
