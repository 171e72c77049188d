/*
 * Error counterpart of AppVersionCollector. It passes the throwable to handlerErrorNoMsg, then
 * posts UpdateVersion(false) so checkVer observers still receive a value.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.UpdateVersion

/**
 * 版本更新检查异常处理器
 */
class AppVersionErrorHandler(
    private val vm: MainVM,
    private val checkVer: MutableLiveData<UpdateVersion>
) {
    suspend fun handle(e:Throwable){
        vm.handlerErrorNoMsg(e)
        checkVer.postValue(UpdateVersion(false))
    }
}
