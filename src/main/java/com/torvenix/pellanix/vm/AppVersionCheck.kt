/*
 * Fetches version info for this package, channel and version number and posts it to checkVer, with
 * requestSuccess set to true on success.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 版本更新检查流水线处理单元
 */
class AppVersionCheck(
    private val vm: MainVM,
    private val packageName: String,
    private val channel: String,
    private val versionNo: Int,
    private val map: MutableMap<String, Any>,
    private val checkVer: MutableLiveData<UpdateVersion>
) {
    suspend fun run(){
        vm.repoOf
            .getAppVersion(packageName,channel,versionNo, map)
            .catch {
                vm.handlerErrorNoMsg(it)
                checkVer.postValue(UpdateVersion(false))
            }.collect {
                checkVer.postValue(it.also { it.requestSuccess = true })
            }
    }
}
