/*
 * Turns repository flows about a user's collected, shared, commented and played apps, and collect
 * cancellation, into LiveData. Each method makes a new LiveData, starts a coroutine in
 * viewModelScope that collects the repo flow and posts every emission, then returns the LiveData
 * at once. The caller must observe it, and the work stops when the ViewModel is cleared.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyCollectVM : BaseViewModel() {

    /**
     * Built on the first call to any method.
     */
    private val repo by lazy { AppRepo() }

    /**
     * On failure this prints the stack trace and posts null, so observers get a null list rather
     * than no value.
     */
    fun collectList(map: Map<String, Any>): MutableLiveData<List<AppInfoEntity>?> {
        val data = MutableLiveData<List<AppInfoEntity>?>()
        viewModelScope.launch {
            repo.collectList(map)
                .catch { it.printStackTrace(); data.postValue(null) }
                .collect { data.postValue(it) }
        }
        return data
    }

    /**
     * Errors go to handlerError and nothing is posted, so an observer gets no value on failure.
     */
    fun getAppShareList(map: Map<String, Any>): MutableLiveData<List<AppInfoEntity>?> {
        val data = MutableLiveData<List<AppInfoEntity>?>()
        viewModelScope.launch {
            repo.getAppShareList(map)
                .catch { handlerError(it) }
                .collect { data.postValue(it) }
        }
        return data
    }

    fun myComment(map: Map<String, Any>): MutableLiveData<List<CommentListInfo>?> {
        val data = MutableLiveData<List<CommentListInfo>?>()
        viewModelScope.launch {
            repo.myComment(map)
                .catch { handlerError(it) }
                .collect { data.postValue(it) }
        }
        return data
    }


    /**
     * Failure posts null, like collectList.
     */
    fun myPlayList(map: Map<String, Any>): MutableLiveData<List<AppInfoEntity>?> {
        val data = MutableLiveData<List<AppInfoEntity>?>()
        viewModelScope.launch {
            repo.myPlayList(map)
                .catch { it.printStackTrace(); data.postValue(null) }
                .collect { data.postValue(it) }
        }
        return data
    }


    fun cancelCollect(map: Map<String, String>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        viewModelScope.launch {
            repo.cancelCollect(map)
                .catch { handlerError(it) }
                .collect { data.postValue(it) }
        }
        return data
    }


}
