/*
 * Fetches the data a thematic detail page needs and hands it to the UI as LiveData. Each public
 * method creates a new MutableLiveData, starts a coroutine in viewModelScope that collects one
 * repository flow, and returns the LiveData at once, before any value arrives. When the flow
 * fails, the error goes to handlerError and a null is posted, so observers read null as no data.
 * The requests stop when the ViewModel is cleared, because viewModelScope is cancelled at that
 * point.
 */
package com.torvenix.pellanix.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.thematic.CommentScore
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ThematicDetailsVM : BaseViewModel() {

    /**
     * Built on the first call to any method, then shared by all four.
     */
    private val repo: AppRepo by lazy { AppRepo() }

    /**
     * Each call starts a new request and returns its own LiveData, so callers must observe the
     * instance returned, not one from an earlier call.
     */
    fun specialDetails(map: Map<String, String?>): MutableLiveData<ThematicDetailsInfo?> {
        val result = MutableLiveData<ThematicDetailsInfo?>()
        viewModelScope.launch {
            repo.specialDetails(map)
                .catch {
                    handlerError(it)
                    result.postValue(null)
                }
                .collect {
                    result.postValue(it)
                }
        }
        return result
    }

    fun specialGame(map: Map<String, String?>): MutableLiveData<MutableList<AppInfoEntity?>?> {
        val result = MutableLiveData<MutableList<AppInfoEntity?>?>()
        viewModelScope.launch {
            repo.specialGame(map)
                .catch {
                    handlerError(it)
                    result.postValue(null)
                }
                .collect {
                    // Copies the emitted list into a MutableList to match the LiveData's element
                    // type.
                    result.postValue(it.toMutableList())
                }
        }
        return result
    }

    /**
     * Unlike the first two methods, this map may not hold null values.
     */
    fun specialTopic(map: Map<String, String>): MutableLiveData<CommentScore?> {
        val result = MutableLiveData<CommentScore?>()
        viewModelScope.launch {
            repo.specialTopic(map)
                .catch {
                    handlerError(it)
                    result.postValue(null)
                }
                .collect {
                    result.postValue(it)
                }
        }
        return result
    }

    fun getSandboxShareInfo(map: Map<String, String>): MutableLiveData<BmShareInfo?> {
        val result = MutableLiveData<BmShareInfo?>()
        viewModelScope.launch {
            repo.getSandboxShareInfo(map)
                .catch {
                    handlerError(it)
                    result.postValue(null)
                }
                .collect {
                    result.postValue(it)
                }
        }
        return result
    }

}
