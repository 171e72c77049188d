/*
 * Queries download cloud info with the given params and posts each result into the supplied
 * LiveData. Failures go to the view model's error handler.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class QueryDownloadCloudInfoTask(
    private val vm:SandboxCloudVM,
    private val params:Map<String,Any>,
    private val cloudInfo:MutableLiveData<UserCloudArchiveBean>
){
    suspend fun execute(){
        SandboxRepo.queryDownloadCloudInfo(params)
            .catch {
                vm.handlerError(it)
            }
            .collect{
                cloudInfo.postValue(it)
            }
    }
}
