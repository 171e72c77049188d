/*
 * Loads app column lists from AppRepo, either as a one-off request posted to a fresh LiveData
 * (null on failure) or as pages from fetchPage, which sends dataId and the inherited page counter.
 */
package com.torvenix.pellanix.appcenter.vm.newgame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 新游首页
 */
class NewGameTopVM : BasePageLoadViewModel<AppInfoEntity>(){
    private val repo by lazy { AppRepo() }


    fun getAppColumnList(params: Map<String, String>): MutableLiveData<List<AppInfoEntity>> {
        // Every call starts a separate request and returns a new LiveData, so observers of an
        // earlier call never see later results.
        val data = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getAppColumnList(params)
                .catch {
                    // 处理异常
                    handlerError(it)
                    // Null tells observers the request failed, unlike an empty list.
                    data.postValue(null)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    /*预告id*/
    var dataId:String? = "0"

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        val params = CommonParams.createParams(application)
        // dataId starts as "0" and is sent unchanged; if a caller sets it to null or empty, an
        // empty string is sent instead.
        params["dataId"] = if (dataId.isNullOrEmpty()) "" else {
            dataId!!
        }
        params["pageNum"] = page.toString()
        // page size is fixed at 10
        params["pageSize"] = 10.toString()
        return repo.getAppColumnList(params)
    }




}
