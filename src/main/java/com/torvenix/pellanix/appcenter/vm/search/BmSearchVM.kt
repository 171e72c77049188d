/*
 * Loads search hot words from the repository inside the view model's coroutine scope and publishes
 * them through the hotWords LiveData, which observers read; on failure the error goes to
 * handlerError and hotWords is set to null.
 */
package com.torvenix.pellanix.appcenter.vm.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.databinding.ActivityBmSearchBinding
import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BmSearchVM : BaseViewModel() {
    var binding: ActivityBmSearchBinding? = null
    val hotWords = MutableLiveData<List<HotWordsInfo>?>()
    private val repo by lazy { BmSearchRepo() }

    //获取搜索热词
    fun getKeyWord(params: Map<String, String>) {
        // The coroutine is tied to viewModelScope, so the request is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            repo.keyWord(params)
                .catch {
                    handlerError(it)
                    // Posting null on failure replaces any earlier list, so observers always
                    // receive a value when the fetch ends.
                    hotWords.postValue(null)
                }.collect {
                    hotWords.postValue(it)
                }
        }
    }
}
