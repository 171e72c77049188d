/*
 * Wraps two repository flow queries as LiveData for the UI. Each call launches a coroutine in
 * viewModelScope and posts every value the flow emits. On failure it passes the error to
 * handlerError and posts null.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.usercenter.repo.PlayOnlineRepo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PlayOnlineVm : BaseViewModel() {
    /**
     * Created on first use, then shared by both queries.
     */
    private val repo by lazy { PlayOnlineRepo() }

    /**
     * 获取在线玩
     * [pageCode] 页面code
     */
    fun categoryList(pageCode: String): MutableLiveData<BmIndicatorEntity> {
        // A fresh LiveData per call, so observers must watch the instance each call returns.
        val indicatorEntityLD = MutableLiveData<BmIndicatorEntity>()
        viewModelScope.launch {
            repo.getCategoryList(pageCode)
                .catch {
                    handlerError(it)
                    // Null tells observers the request failed.
                    indicatorEntityLD.postValue(null)
                }.collect {
                    indicatorEntityLD.postValue(it)
                }
        }
        // Returned at once, so values arrive later through postValue.
        return indicatorEntityLD
    }

    /**
     * 获取在线玩
     */
    fun getCommonList(params: Map<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        val commonListLD = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getCommonList(params)
                .catch {
                    handlerError(it)
                    // As in categoryList, null marks a failed request.
                    commonListLD.postValue(null)
                }.collect {
                    commonListLD.postValue(it)
                }
        }
        return commonListLD
    }
}
