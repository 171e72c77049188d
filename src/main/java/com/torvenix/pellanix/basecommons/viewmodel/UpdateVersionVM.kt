/*
 * Fetches app version info from the config API inside the view model's coroutine scope and returns
 * a LiveData at once. The flow emits one service response. On an error, catch hands it to
 * handlerError and posts a failure object. Otherwise collect flags the response as successful and
 * posts it. Each call makes a new LiveData, so callers must observe the returned instance.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.service.ConfigApiService
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class UpdateVersionVM : BaseViewModel() {

    /**
     * Requests the latest version info; on failure posts an unsuccessful [UpdateVersion].
     */
    fun checkAppVersion(
        packageName: String,
        channel: String,
        versionNo: Int,
        map: Map<String, String>,
    ): MutableLiveData<UpdateVersion> {
        var liveData = MutableLiveData<UpdateVersion>()
        viewModelScope.launch {
            flow {
                val service = ApiDomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
                emit(service.checkAppVersion(packageName, channel, versionNo, map))
            }
                .catch {
                    handlerError(it)
                    liveData.postValue(UpdateVersion(false))
                }
                .collect {
                    it.requestSuccess = true
                    liveData.postValue(it)
                }
        }
        // Returned before the request finishes; the result arrives later through postValue.
        return liveData
    }

}
