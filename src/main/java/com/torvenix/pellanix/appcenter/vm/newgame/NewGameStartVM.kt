/*
 * Loads date-based app lists from AppRepo in two ways: a one-off request posted to a fresh
 * LiveData, or pages fetched through fetchPage, which sends the inherited page counter.
 */
package com.torvenix.pellanix.appcenter.vm.newgame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 新游开服
 */
class NewGameStartVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val repo by lazy { AppRepo() }

    fun getAppListByDate(params: Map<String, String>): MutableLiveData<List<AppInfoEntity>> {
        // Each call makes its own LiveData and coroutine in viewModelScope, so callers must
        // observe the returned instance, and the request stops when the view model is cleared.
        val data = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getAppListByDate(params)
                .catch {
                    // 处理异常
                    handlerError(it)
                // After handlerError runs, observers get a null list, which tells them the request
                // failed.
                data.postValue(null)
                }
                .collect {

                    data.postValue(it)
                }
        }
        return data
    }

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        val params = CommonParams.createParams(application)
        params["pageNum"] = page.toString()
        // page size is fixed at 10
        params["pageSize"] = 10.toString()
        return repo.getAppListByDate(params)
    }

}
