/*
 * Fetches topics for a page code and query map: loadTopics starts a coroutine in viewModelScope,
 * collects the repository flow and posts each result, or null after handlerError on failure, to a
 * fresh LiveData it returns.
 */
package com.torvenix.pellanix.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AllTopicsVM : BaseViewModel() {
    /**
     * The repository is created on the first getRepo call and reused after that.
     */
    private val repoLazy = lazy { AppRepo() }
    fun loadTopics(
        pageCode: String,
        map: Map<String, String>
    ): MutableLiveData<TopicEntity> {
        val data: MutableLiveData<TopicEntity> = MutableLiveData()
        viewModelScope.launch {
            getRepo().allTopic(pageCode,map)
                .catch {
                    handlerError(it)
                    // Observers receive null when the load fails.
                    data.postValue(null)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    private fun getRepo(): AppRepo {
        return repoLazy.value
    }
}
