package com.torvenix.accounttransaction.viewModel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

abstract class BaseListViewModel<T> : AtBaseViewModel() {
    val resources: Resources = getContext().resources
    val listData = MutableLiveData<List<T>>()
    val moreListData = MutableLiveData<List<T>>()
    val errorMsg = MutableLiveData<String>()
    val hasMore = MutableLiveData<Boolean>()
    var pageNum = 1
    private var pageSize = 10
    private var loading = false
    private var job: Job? = null
    private fun load() {
        loading = true
        val page = pageNum
        job = viewModelScope.launch {
            fetchPage().catch {
                it.printStackTrace()
                errorMsg.postValue(it.message)
            }.collect {
                // A null page posts nothing and leaves loading and hasMore unchanged.
                if (it == null) return@collect
                if (page == 1) {
                    loading = false
                    listData.postValue(it)
                } else {
                    loading = false
                    // An empty later page posts nothing to moreListData, so observers keep the
                    // items they already show.
                    if (it.isEmpty());
                    else moreListData.postValue(it)
                }

                // A page with 10 or more items means another page may follow. Posted after the
                // page, so that it is told about the list the page set (setting a list turns the
                // footer's load-more on again).
                hasMore.postValue(it.size >= 10)
            }
        }
    }

    open fun loadNextPage() {
        // A request still in flight is left to finish. Otherwise pageNum advances only while
        // loading is false, but load() runs either way.
        if (job?.isActive == true) return
        if (!loading) {
            pageNum++
        }
        load()
    }

    /**
     * 刷新重新加载第一页.
     */
    open fun refresh() {
        pageNum = 1
        load()
    }

    abstract suspend fun fetchPage(): Flow<List<T>?>
}
