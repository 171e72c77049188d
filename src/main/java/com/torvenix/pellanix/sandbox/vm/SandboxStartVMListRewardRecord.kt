/*
 * Submits params through SandboxRepo.userReport; each emission posts "success" to
 * mUserReportSuccess, while a failure goes to handlerError and posts null.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun SandboxStartVM.listRewardRecord(params: Map<String, String>) {
    SandboxRepo.userReport(params).catch {
        handlerError(it)
        mUserReportSuccess.postValue(null)
    }.collect {
        mUserReportSuccess.postValue("success")
    }
}
