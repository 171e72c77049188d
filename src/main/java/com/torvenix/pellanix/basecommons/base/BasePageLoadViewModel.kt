/*
 * Drives paged list loading: subclasses supply fetchPage for the current page, and load collects
 * it and routes the result to LiveData events that differ for the first page and for later pages.
 * page, loading and hasMore are shared state. refresh resets to the first page, and loadNextPage
 * advances page before calling load. An answer for a page that is no longer current is dropped.
 */
package com.torvenix.pellanix.basecommons.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 通用分页加载ViewModel
 * 封装分页加载的通用逻辑，简化分页数据管理
 */
abstract class BasePageLoadViewModel<T> : BaseViewModel() {
    
    val application: Application = BaseApplication.getApplication()
    
    // 数据
    val pageData = MutableLiveData<List<T>>()
    val errorMessage = MutableLiveData<String>()
    
    // 刷新和加载更多状态
    val refreshEmpty = MutableLiveData<Unit>()
    val loadMoreEmpty = MutableLiveData<Unit>()
    val loadMoreError = MutableLiveData<Unit>()
    
    // 分页状态
    var loading: Boolean = false
    val hasMore = MutableLiveData<Boolean>()
    var page = DEFAULT_PAGE  // 当前页，默认为1
    
    
    /**
     * Called once per load, after refresh or loadNextPage has set page.
     */
    abstract suspend fun fetchPage(): Flow<List<T>>
    
    
    /**
     * Holds the page number captured when the load began, so each result is matched against it.
     */
    private inner class PageLoadCollector(private val requested: Int) : FlowCollector<List<T>?> {
        override suspend fun emit(value: List<T>?) {
            // A late answer for a page that is no longer the current one is dropped.
            if (requested != page) return
            // A null or empty first page posts refreshEmpty, and a null or empty later page posts
            // loadMoreEmpty. Otherwise pageData gets only this page's items, not the pages before
            // it.
            if (page == DEFAULT_PAGE) {
                // 首次加载
                loading = false
                if (value.isNullOrEmpty()) {
                    refreshEmpty.postValue(Unit)
                } else {
                    pageData.postValue(value)
                }
            } else {
                // 加载更多
                loading = false
                if (value.isNullOrEmpty()) {
                    loadMoreEmpty.postValue(Unit)
                } else {
                    pageData.postValue(value)
                }
            }
            
            // 判断是否还有更多数据（如果返回的数据少于PAGE_SIZE，说明没有更多了）
            value?.let {
                // With PAGE_SIZE 10, a page of 7 items sets hasMore false and a page of 10 sets it
                // true. A null value leaves hasMore unchanged.
                hasMore.value = it.size >= PAGE_SIZE
            }
        }
    }
    
    /**
     * 加载数据
     */
    fun load() {
        // Captured before launching, so the catch block and the collector can tell whether refresh
        // or loadNextPage moved page on in the meantime.
        val requested = page
        viewModelScope.launch {
            fetchPage()
                .catch {
                    it.printStackTrace()
                    if (requested != page) return@catch
                    // A failed first page posts the ApiException message, or null for any other
                    // error.
                    if (page == DEFAULT_PAGE) {
                        // 首次加载失败
                        if (it is ApiException) {
                            errorMessage.postValue(it.errorMsg)
                        } else {
                            errorMessage.postValue(null)
                        }
                    } else {
                        // 加载更多失败
                        loading = true
                        loadMoreError.postValue(Unit)
                    }
                }
                .collect(PageLoadCollector(requested))
        }
    }
    
    /**
     * 加载下一页
     */
    open fun loadNextPage() {
        if (!loading) {
            page += 1
        }
        load()
    }
    
    /**
     * 刷新（重置到第一页）
     */
    open fun refresh() {
        page = DEFAULT_PAGE
        load()
    }
    
    companion object {
        private const val DEFAULT_PAGE = 1
        private const val PAGE_SIZE = 10
    }
}
