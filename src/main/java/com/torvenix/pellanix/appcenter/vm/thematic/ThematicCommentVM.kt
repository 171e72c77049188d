/*
 * Loads special comments and sends praise through a lazily created repository, each call running
 * in viewModelScope so it ends when the ViewModel is cleared. sendSpecialPraise only reports
 * failures through handlerError and discards any emitted result.
 */
package com.torvenix.pellanix.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ThematicCommentVM : BaseViewModel() {
    private val repoLazy = lazy { AppRepo() }
    fun loadSpecialComments(
        map: Map<String, String>
    ): MutableLiveData<List<CommentListInfo>> {
        val data: MutableLiveData<List<CommentListInfo>> = MutableLiveData()
        viewModelScope.launch {
            getRepo().specialComments(map)
                .catch {
                    handlerError(it)
                    // Observers receive null when the load fails, after the error is handled.
                    data.postValue(null)
                }
                .collect {
                    data.postValue(it)
                }
        }
        // Returned at once; the list is posted later from the coroutine, so callers must observe
        // it.
        return data
    }

    fun sendSpecialPraise(map: Map<String, String>) {
        viewModelScope.launch {
            getRepo().specialPraise(map)
                .catch {
                    handlerError(it)
                }
                .collect {
                    // the response is not used
                }
        }
    }

    private fun getRepo(): AppRepo {
        return repoLazy.value
    }
}
