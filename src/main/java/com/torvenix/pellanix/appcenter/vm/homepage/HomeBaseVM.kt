/*
 * Fetches home-page content and app lists from a repository, and saves template lists under a key
 * the caller chooses. Each fetch method returns a new MutableLiveData at once, and a coroutine in
 * viewModelScope fills it later. Errors go to handlerError, and the fetch methods also post null
 * so that observers see the failure.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import app.prefs.ApiRequests
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * 父类
 */
abstract class HomeBaseVM : BaseViewModel() {


    /**
     * One lazily created repository, built on first use and shared by every method here.
     */
    private val mRepo by lazy { HomeBaseRepo() }

    /**
     * The flow is collected only so that the request runs; the values it emits are dropped.
     */
    fun getDownloadReport(params: Map<String, String>) {
        viewModelScope.launch {
            mRepo.getDownloadReport(params)
                .catch { handlerError(it) }
                .collect()
        }
    }


    /**
     * Each call starts a separate request and returns its own LiveData, so callers must observe
     * the instance they get back.
     */
    fun fetchHomeData(type: String, params: Map<String, String>): MutableLiveData<DataHomeContentBean> {
        val liveData = MutableLiveData<DataHomeContentBean>()
        viewModelScope.launch {
            mRepo.getHomeData(type, params)
                .catch {
                    handlerError(it)
                    // Observers must handle null here, even though the type argument is not
                    // nullable.
                    liveData.postValue(null)
                }
                .collect {
                    // postValue coalesces, so if several items are posted before the main thread
                    // runs, only the last is delivered.
                    liveData.postValue(it)
                }

        }
        return liveData
    }


    fun fetchAnotherAppDataList(type: Int, params: Map<String, String>): MutableLiveData<List<AppInfoEntity>> {
        val liveData = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            mRepo.getAnotherAppDataList(params)
                .catch {
                    handlerError(it)
                    liveData.postValue(null)
                }
                .collect {
                    liveData.postValue(it)
                }

        }
        return liveData
    }

    fun cacheHomeData(context: Context, homecache: String, data: List<BmHomeNewTemplates>) {
        viewModelScope.launch {
            // The cast is checked when the coroutine runs, so the passed list's runtime class must
            // be Serializable.
            ApiRequests.get(context).putObject(homecache, data as Serializable)
        }
    }

}
