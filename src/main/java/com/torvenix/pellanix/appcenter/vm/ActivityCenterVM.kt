/*
 * Turns two repository flows into LiveData for observers: one for redPointCancel and one for the
 * activity list. Each call makes its own LiveData, collects the flow in viewModelScope and posts
 * every emitted value, or passes the error to handlerError and posts null.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ActivityCenterVM : BaseViewModel() {

    /**
     * The repository is built on first use and shared by both methods.
     */
    private val repoLazy: Lazy<AppRepo> = lazy { AppRepo() }

    private val repo get() = repoLazy.value

    /**
     * 标记已读
     */
    fun redPointCancel(map: Map<String, String>): MutableLiveData<String?> {
        // A new LiveData per call, so an observer sees only this request's result.
        val result = MutableLiveData<String?>()
        viewModelScope.launch {
            repo.redPointCancel(map)
                .catch {
                    handlerError(it)
                    // Null means the request failed, so observers must handle it.
                    result.postValue(null)
                }
                .collect {
                    result.postValue(it)
                }
        }
        return result
    }

    /**
     * 获取活动列表
     */
    fun activityList(
        map: Map<String, String>
    ): MutableLiveData<List<ActivityEntity>?> {
        val result = MutableLiveData<List<ActivityEntity>?>()
        viewModelScope.launch {
            repo.activityList(map)
                .catch { e ->
                    handlerError(e)
                    result.postValue(null)
                }
                .collect { result.postValue(it) }
        }
        // Returned before collection finishes, so the value arrives later through postValue.
        return result
    }

}
