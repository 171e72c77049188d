/*
 * Fetches an advertisement list for the home page. Each call launches a coroutine in
 * viewModelScope that collects the repository flow into a new LiveData and hands that LiveData
 * back to the caller.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HomeBoutiqueVM : HomeBaseVM() {
    private val repo by lazy {
        HomeBaseRepo()
    }

    fun getInfiniteAdvList(params: Map<String, String>): MutableLiveData<AdvListEntity> {
        val advList = MutableLiveData<AdvListEntity>()
        viewModelScope.launch {
            repo.fetchAdvList(params)
                .catch {
                    handlerError(it)
                    // Null tells observers the request failed, since the flow stops after the
                    // error and no entity will follow.
                    advList.postValue(null)
                }
                .collect { advList.postValue(it) }
        }
        return advList
    }

}
