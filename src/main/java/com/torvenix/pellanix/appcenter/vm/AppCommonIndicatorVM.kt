/*
 * Turns repository flows into LiveData for a tag list and a tab indicator: each call launches a
 * coroutine in the view model scope, collects the flow, posts every emitted value and sends
 * failures to handlerError.
 */
package com.torvenix.pellanix.appcenter.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.TagListEntity
import com.torvenix.pellanix.appcenter.repo.AppCommonIndicatorRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppCommonIndicatorVM : BaseViewModel() {
    private val repo by lazy { AppCommonIndicatorRepo() }

    /**
     * 获取标签列表
     */

    fun getTagsList(context: Context, id: Int): MutableLiveData<List<TagListEntity>> {
        // Each call returns a new LiveData and starts a new request, so observers must hold the
        // returned instance.
        val data = MutableLiveData<List<TagListEntity>>()
        val map = CommonParams.getCommonParams(context)
        map["id"] = id.toString()
        viewModelScope.launch {
            // On failure nothing is posted, so observers of this list receive no value.
            repo.getTagsList(map).catch {
                handlerError(it)
            }.collect {
                data.postValue(it)
            }
        }

        return data
    }

    /**
     * 获取标签指示器列表
     */
    fun getTabIndicatorList(pageCode: String): MutableLiveData<BmIndicatorEntity> {
        val data = MutableLiveData<BmIndicatorEntity>()
        viewModelScope.launch {
            repo.fetchIndicator(pageCode).catch {
                handlerError(it)
                // Unlike the tag list, a failure posts null here, so observers must handle a null
                // indicator.
                data.postValue(null)
            }.collect {
                data.postValue(it)
            }
        }

        return data
    }

}
