/*
 * Fetches the home topics list. Each call returns a new LiveData that starts empty and is filled
 * later by posting every DataHomeContentBean the repository flow emits.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HomeCollectionVM : HomeBaseVM() {

    /**
     * Created on the first fetch, not when the ViewModel is constructed.
     */
    private val repo by lazy {
        HomeBaseRepo()
    }

    fun getInfiniteTopicsList(params: Map<String, String>): MutableLiveData<DataHomeContentBean> {
        val advList = MutableLiveData<DataHomeContentBean>()
        viewModelScope.launch {
            repo.fetchTopicsList(params)
                .catch {
                    handlerError(it)
                    advList.postValue(null)
                }
                .collect { advList.postValue(it) }
        }
        // Returned before the coroutine posts anything, so callers must observe it to get the
        // result.
        return advList
    }

}
