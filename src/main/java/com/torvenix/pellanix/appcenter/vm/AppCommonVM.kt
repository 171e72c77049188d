/*
 * Exposes three repository searches as LiveData and supplies paged common-list loading to its base
 * class. Each public fetch launches a coroutine in viewModelScope, collects the repository Flow
 * and posts each emitted list. On an exception, handlerError gets the error and the LiveData
 * receives null, so observers must accept null. getCommonList and getAppSearchList both write
 * appList, so the last emission wins.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppCommonVM : BasePageLoadViewModel<AppInfoEntity>() {

    val appList = MutableLiveData<List<AppInfoEntity>>()

    val labels = MutableLiveData<List<HomeSearchLabel>>()

    var page2 = 1

    /**
     * Shared request map reused by fetchPage; callers put filters here before paging, and each
     * fetchPage overwrites only its pageNum entry.
     */
    var params: MutableMap<String, Any> = hashMapOf()

    private val repo: BmSearchRepo by lazy { BmSearchRepo() }

    fun getCommonList(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCommonList(params)
                .catch {
                    handlerError(it)
                    appList.postValue(null)
                }.collect {
                    appList.postValue(it)
                }
        }
    }

    fun fuzzySearch(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.fuzzySearch(params)
                .catch {
                    handlerError(it)
                    labels.postValue(null)
                }.collect {
                    labels.postValue(it)
                }
        }
    }

    fun getAppSearchList(params: Map<String, Any>) {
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


    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        // The inherited page is sent as a string, so page 3 becomes "3".
        params["pageNum"] = page.toString()
        return repo.getCommonList(params)
    }
}
