/*
 * Sends the save-archive-using report through SandboxRepo in viewModelScope, and the outcome only
 * reaches the log, with nothing posted to observers.
 */
package com.torvenix.pellanix.sandbox.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SandboxStartVM.saveArchiveUsing(params: Map<String, Any>) = viewModelScope.launch {
    SandboxRepo.saveArchiveUsing(params).catch {
        // Upstream failures are logged under the devlog tag and not rethrown, so the coroutine
        // ends quietly.
        Log.w("devlog", "云存档分享上报失败")
    }.collect {
        Log.w("devlog", "云存档分享上报成功")
    }
}
