/*
 * Sends feedback params via the repository; each emission posts a fixed thank-you text to
 * mCloudFeedBack, and a failure posts null after handlerError.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun SandboxStartVM.cloudFeedBack(params: Map<String, String>) {
    SandboxRepo.cloudFeedBack(params).catch {
        handlerError(it)
        mCloudFeedBack.postValue(null)
    }.collect {
        mCloudFeedBack.postValue("恭喜您许愿成功,我们会尽快处理...")
    }
}
