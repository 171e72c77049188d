/*
 * ViewModel that loads single-game home content from a repository and hands it to the UI as
 * LiveData; each request runs in the ViewModel's coroutine scope and reports either each emitted
 * result or null after an error.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.appcenter.repo.HomeSingleGameRepo
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OfficialStandAloneVM : BaseViewModel() {

    /**
     * Created on first use, then shared by every request.
     */
    private val repo: HomeSingleGameRepo by lazy { HomeSingleGameRepo() }

    /**
     * 获取独立服游戏信息
     */
    fun getStandAloneData(params: Map<String, String>): MutableLiveData<DataHomeContentBean?> {
        // A new LiveData per call, so observers of earlier calls never receive this request's
        // results.
        val standAlone = MutableLiveData<DataHomeContentBean?>()
        viewModelScope.launch {
            repo.fetchSingleGame(params)
                .catch {
                    handlerError(it)
                    // Null tells observers the fetch failed.
                    standAlone.postValue(null)
                }
                .collect { resource ->
                    standAlone.postValue(resource)
                }
        }
        // Returned before the coroutine emits anything; values arrive later through postValue.
        return standAlone
    }

}
