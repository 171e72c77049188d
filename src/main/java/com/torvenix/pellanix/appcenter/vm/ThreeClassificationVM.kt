/*
 * Loads child categories for a parent, tags for a category and an app list from one repository,
 * returning a new LiveData for each call. Each call starts a coroutine that collects the
 * repository flow into that LiveData. On failure it calls handlerError and posts null. Repeated
 * calls start separate loads, so callers must observe the instance they get back.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.TagListEntity
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.usercenter.repo.ThreeClassificationRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ThreeClassificationVM:BaseViewModel() {

    /**
     * The repository is built on first use of repo, not when the ViewModel is constructed.
     */
    private val repoLazy = lazy { ThreeClassificationRepo()  }
    private val repo by repoLazy

    /**
     * 获取分类
     */
    fun getClassifyByParentId(params: Map<String, Any?>): MutableLiveData<List<BmIndicatorChildEntity>?> {
        val childEntityLD = MutableLiveData<List<BmIndicatorChildEntity>?>()
        // The coroutine is cancelled when the ViewModel is cleared, so nothing is posted after
        // that.
        viewModelScope.launch {
            repo.FetchClassifyByParentId(params)
                .catch {
                    this@ThreeClassificationVM.handlerError(it)
                    // Null marks failure, so observers can tell it apart from an empty list.
                    childEntityLD.postValue(null)
                }.collect {
                    // If the flow emits several values before observers run, postValue may deliver
                    // only the latest.
                    childEntityLD.postValue(it)
                }
        }
        return childEntityLD
    }

    /**
     * 获取tab 数据
     */
    fun getTabByCode(params: Map<String, Any?>): MutableLiveData<List<TagListEntity>?> {
        val tagListEntityLD = MutableLiveData<List<TagListEntity>?>()
        viewModelScope.launch {
            repo.FetchTagByClassifyId(params)
                .catch {
                    this@ThreeClassificationVM.handlerError(it)
                    tagListEntityLD.postValue(null)
                }.collect {
                    tagListEntityLD.postValue(it)
                }
        }
        return tagListEntityLD
    }

    /**
     * 获取列表
     */
    fun getInfiniteAppList(params: MutableMap<String, Any>): MutableLiveData<List<AppInfoEntity?>?> {
        val commonListLD = MutableLiveData<List<AppInfoEntity?>?>()
        viewModelScope.launch {
            repo.FetchInfinite(params)
                .catch {
                    this@ThreeClassificationVM.handlerError(it)
                    // List elements are nullable too, so observers must check each item as well as
                    // the list.
                    commonListLD.postValue(null)
                }.collect {
                    commonListLD.postValue(it)
                }
        }
        return commonListLD
    }
}
