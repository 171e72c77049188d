/*
 * Fetches the report reason list and posts it to the given LiveData. On any failure it posts null,
 * so observers must read null as a failed load.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class ReaSonListTask(
    private val params:Map<String,Any>,
    private val datas:MutableLiveData<List<ReportReasonEntity>?>
){
    suspend fun execute(){
        SandboxRepo.reaSonList(params)
            .catch {
                datas.postValue(null)
            }
            .collect{
                datas.postValue(it)
            }
    }
}
