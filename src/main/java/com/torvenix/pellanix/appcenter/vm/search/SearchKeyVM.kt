/*
 * Loads search data for a search screen: keyword suggestions, fuzzy matches, app results and hot
 * words. Each request method launches a coroutine in viewModelScope, collects a Flow from
 * BmSearchRepo and posts every emitted list into its own LiveData. On an upstream error it calls
 * handlerError and posts null, so observers must treat null as a failed load. Requests run
 * independently and are cancelled when the ViewModel is cleared.
 */
package com.torvenix.pellanix.appcenter.vm.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.databinding.ActivityBmSearchBinding
import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SearchKeyVM : BaseViewModel() {

    /**
     * The repository is built on the first request, not when the ViewModel is created.
     */
    private val repo by lazy { BmSearchRepo() }

    /**
     * Each LiveData holds the latest result of one request type; keyWordList and hotWordsList
     * share a type but are filled by different repo calls.
     */
    private val keyWordList = MutableLiveData<List<HotWordsInfo>?>()
    private val fuzzySearchList = MutableLiveData<List<FuzzySearchInfo>?>()
    private val appList = MutableLiveData<List<AppListInfo>?>()
    private val hotWordsList = MutableLiveData<List<HotWordsInfo>?>()

    fun getFuzzySearchLiveData(): MutableLiveData<List<FuzzySearchInfo>?> = fuzzySearchList

    fun getHotWordsLiveData(): MutableLiveData<List<HotWordsInfo>?> = hotWordsList

    fun getKeyWordLiveData(): MutableLiveData<List<HotWordsInfo>?> = keyWordList

    fun getAppListLiveData(): MutableLiveData<List<AppListInfo>?> = appList

    fun getFuzzySearchList(params: Map<String, String>) {
        viewModelScope.launch {
            repo.getFuzzySearchList(params)
                .catch {
                    handlerError(it)
                    fuzzySearchList.postValue(null)
                }.collect {
                    // postValue delivers on the main thread; if several lists arrive before
                    // delivery, observers see only the last.
                    fuzzySearchList.postValue(it)
                }
        }
    }

    fun getSearchAppList(params: Map<String, String>) {
        viewModelScope.launch {
            repo.getSearchAppList(params)
                .catch {
                    handlerError(it)
                    appList.postValue(null)
                }.collect {
                    appList.postValue(it)
                }
        }
    }

    fun hotWords(params: Map<String, String>) {
        viewModelScope.launch {
            repo.hotWords(params)
                .catch {
                    handlerError(it)
                    hotWordsList.postValue(null)
                }.collect {
                    hotWordsList.postValue(it)
                }
        }
    }

    /**
     * Holds the binding passed to setBinding; passing null clears the reference.
     */
    private var binding: ActivityBmSearchBinding? = null
    fun setBinding(binding: ActivityBmSearchBinding?) {
        this.binding = binding
    }

    fun getKeyWord(params: Map<String, String>) {
        viewModelScope.launch {
            repo.keyWord(params)
                .catch {
                    handlerError(it)
                    keyWordList.postValue(null)
                }.collect {
                    keyWordList.postValue(it)
                }

        }
    }
}
