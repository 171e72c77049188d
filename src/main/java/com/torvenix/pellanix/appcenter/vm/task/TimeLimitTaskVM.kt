/*
 * Requests the time-limited task list and exposes the result and any failure message as two
 * separate LiveData streams for the screen to observe.
 */
package com.torvenix.pellanix.appcenter.vm.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TimeLimitTaskVM : BaseViewModel() {

    private val repo: AppRepo by lazy { AppRepo() }

    val limitTasks = MutableLiveData<List<LimitTaskInfo>>()
    val errorMessage = MutableLiveData<String?>()
    fun limitTask(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.limitTask(map)
                .catch {
                    it.printStackTrace()
                    // The posted message can be null when the exception carries none.
                    errorMessage.postValue(it.message)
                }
                .collect {
                    // postValue works from any thread, but values posted in quick succession may
                    // be collapsed so only the last reaches observers.
                    limitTasks.postValue(it)
                }
        }
    }
}
