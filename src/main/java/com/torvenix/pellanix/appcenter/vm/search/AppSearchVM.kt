/*
 * Runs app search and fuzzy label search against the repository, each in its own view-model
 * coroutine, pushing results into shared LiveData fields that observers read; failures are
 * reported through handlerError and post null.
 */
package com.torvenix.pellanix.appcenter.vm.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppSearchVM : BaseViewModel() {
    private val repo by lazy { BmSearchRepo() }
    var page = 1
    var hasMore = false
    /**
     * Holds the latest search result; null means the last request failed.
     */
    val appList = MutableLiveData<List<AppInfoEntity>?>()
    val labelList = MutableLiveData<List<HomeSearchLabel>?>()

    fun getAppSearchList(params: Map<String, Any?>) {
        viewModelScope.launch {
            repo.getAppSearchList(params)
                .catch {
                    handlerError(it)
                    appList.postValue(null)
                }.collect {
                    appList.postValue(it)
                }
        }
    }

    /**
     * Repeated calls run concurrently, so labelList shows whichever response posts last, not
     * necessarily the latest query's.
     */
    fun fuzzySearch(params: Map<String, Any?>) {
        viewModelScope.launch {
            repo.fuzzySearch(params)
                .catch {
                    handlerError(it)
                    labelList.postValue(null)
                }.collect {
                    labelList.postValue(it)
                }
        }
    }
}
