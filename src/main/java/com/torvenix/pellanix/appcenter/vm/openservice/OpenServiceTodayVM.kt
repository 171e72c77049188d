/*
 * Loads today's open-service list: a coroutine in the view model scope collects the repository
 * flow and posts each emitted entity into LiveData, while a failure goes to handlerError and posts
 * null.
 */
package com.torvenix.pellanix.appcenter.vm.openservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTodayEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 今日开服
 */

class OpenServiceTodayVM : BaseViewModel() {

    private val repo by lazy {
        AppRepo()
    }

    /**
     * Each call builds and returns a new LiveData, so callers must observe the returned instance.
     */
    fun getOpenServiceTodayList(map: Map<String, Any?>): MutableLiveData<OpenServiceTodayEntity> {
        val todayList = MutableLiveData<OpenServiceTodayEntity>()
        viewModelScope.launch {
            repo.getOpenServiceTodayList(map)
                .catch {
                    handlerError(it)
                    todayList.postValue(null)
                }.collect {
                    todayList.postValue(it)
                }
        }
        return todayList
    }
}
