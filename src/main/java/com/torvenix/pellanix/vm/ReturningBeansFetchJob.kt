/*
 * Loads a single common config for the map; ReturningConfigCollector caches it, and errors go to
 * the view model.
 */
package com.torvenix.pellanix.vm

import kotlinx.coroutines.flow.catch

internal class ReturningBeansFetchJob(
    private val vm: MainVM,
    private val map: Map<String, Any>
) {
    suspend fun run() {
        vm.repoOf()
            .commonSingleConfig(map)
            .catch { vm.handlerErrorNoMsg(it) }
            .collect(ReturningConfigCollector())
    }
}
