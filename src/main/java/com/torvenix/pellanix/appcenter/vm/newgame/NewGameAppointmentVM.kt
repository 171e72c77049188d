/*
 * A view model for a game appointment screen that sends subscribe and cancel requests through one
 * repository call, differing only by action string, and loads the booking list on demand or page
 * by page for its base class. Each request launches in viewModelScope, routes errors to
 * handlerError and posts results to LiveData.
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

class NewGameAppointmentVM : BasePageLoadViewModel<AppInfoEntity>() {

    private val repo: AppRepo by lazy {
        AppRepo()
    }

    /**
     * Sent as the "dataId" parameter in fetchPage, where null becomes an empty string.
     */
    var dataId: String? = "0"

    /**
     * Shared by every getNewTourBookingList call, so observers see each load, and a failed load
     * posts null, which they must handle.
     */
    val bookingList = MutableLiveData<List<AppInfoEntity>>()

    /**
     * 预约接口
     */
    fun getNewGameAppointment(map: Map<String, Any?>): MutableLiveData<String> {
        // A new LiveData per call, so each caller sees only its own response; on failure nothing
        // is posted.
        val data = MutableLiveData<String>()
        viewModelScope.launch {
            repo.getNewGameAppointment("subscription", map)
                .catch {
                    handlerError(it)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    /**
     * 预约列表接口
     */
    fun getNewTourBookingList(map: MutableMap<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        viewModelScope.launch {
            repo.getNewTourBookingList(map)
                .catch {
                    handlerError(it)
                    bookingList.postValue(null)
                }
                .collect {
                    bookingList.postValue(it)
                }
        }
        return bookingList
    }

    /**
     * 取消预约接口
     */
    fun cancelNewGameAppointment(map: Map<String, String?>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        viewModelScope.launch {
            // The same repository call as subscribe, switched to cancel by the action string.
            repo.getNewGameAppointment("subscription-cancel", map)
                .catch {
                    handlerError(it)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    /**
     * Adds paging to the public params: page 2 sends pageNum "2" with pageSize "10".
     */
    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        val params = CommonParams.getPublicParams(application)
        params["dataId"] = dataId ?: ""
        params["pageNum"] = page.toString()
        // page size
        params["pageSize"] = 10.toString()
        return repo.getNewTourBookingList(params)
    }
}
