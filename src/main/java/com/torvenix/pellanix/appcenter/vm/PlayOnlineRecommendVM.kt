/*
 * Each call returns a new MutableLiveData and starts a viewModelScope coroutine that posts every
 * value the repository flow emits, posting null if the flow fails.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.usercenter.repo.PlayOnlineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PlayOnlineRecommendVM : BaseViewModel() {
    
    private val repo : PlayOnlineRepo by lazy { PlayOnlineRepo() }
    
    fun getHomeData(params : Map<String,String>) = MutableLiveData<DataHomeContentBean>().apply{
        viewModelScope.launch {
            // On an upstream failure, the error goes to handlerError and null is posted so
            // observers can tell failure apart from data.
            repo.fetchHomeData("appH5gameHome", params).catch {
                handlerError(it)
                postValue(null)
            }.collect { postValue(it) }
        }
    }
    
    fun getCommonList(params : Map<String, Any>) = MutableLiveData<List<AppInfoEntity>>().apply {
        viewModelScope.launch {
            // Unlike getHomeData, a failure here only posts null and skips handlerError.
            repo.fetchCommonList(params).catch { postValue(null) }.collect { postValue(it) }
        }
    }
}
