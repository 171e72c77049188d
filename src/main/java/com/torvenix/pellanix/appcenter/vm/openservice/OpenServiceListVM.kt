/*
 * Wraps two repository flows as LiveData: each call starts a coroutine in the view model's scope
 * that posts every emission, or reports the error and posts null.
 */
package com.torvenix.pellanix.appcenter.vm.openservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OpenServiceListVM : BaseViewModel(){
    /**
     * Lazy, so the repository is only built on the first request.
     */
    private val repo by lazy { AppRepo() }

    /**
     * Each call returns a new LiveData and starts its own request, so observers must watch the
     * returned instance.
     */
    fun getOpenServiceList(map: Map<String, Any>) = MutableLiveData<List<AppInfoEntity>>().apply {
        viewModelScope.launch {
            repo.getOpenServiceList(map).catch {
                handlerError(it)
                // Null here tells observers the load failed.
                this@apply.postValue(null)
            }.collect{ this@apply.postValue(it) }
        }
    }

    fun getOpenServiceDateTab(map: Map<String, Any>) = MutableLiveData<List<OpenServiceTimeEntity>>().apply {
        viewModelScope.launch {
            repo.getOpenServiceDateTab(map).catch {
                handlerError(it)
                this@apply.postValue(null)
            }.collect{ this@apply.postValue(it) }
        }
    }


}
