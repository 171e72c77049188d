package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class AuditSwitchTask(
    private val vm: SandboxCloudVM,
    private val map: Map<String, Any>,
    private val position: Int,
) {
    suspend fun run() {
        SandboxRepo.auditSwitch(map)
            .catch { e ->
                vm.handlerError(e)
                // A failure event carries only the position and leaves objectName unset, so
                // observers tell it apart from success by that field.
                vm.auditSwitchData.postValue(Mod64CloudEvent().also { mod64CloudEvent ->
                    mod64CloudEvent.status = position
                })
            }
            .collect {
                vm.auditSwitchData.postValue(Mod64CloudEvent().also { mod64CloudEvent ->
                    mod64CloudEvent.status = position
                    // Only successful emissions set this marker.
                    mod64CloudEvent.objectName = "success"
                })
            }
    }
}
