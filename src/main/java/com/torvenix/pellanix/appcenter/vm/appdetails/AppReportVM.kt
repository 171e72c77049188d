/*
 * Fetches report reasons and submits user reports through AppRepo flows, launched in
 * viewModelScope and published as LiveData for observers. A failed reason fetch is only printed,
 * while a failed report is also passed to handlerError and posts false.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppReportVM : BaseViewModel() {

    /**
     * Created on first use, then shared by both calls.
     */
    private val repo by lazy { AppRepo() }
    val reasonList = MutableLiveData<List<ReportReasonEntity>>()
    val reportState = MutableLiveData<Boolean>()


    fun reaSonList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.reaSonList(
                map
            ).catch {
                it.printStackTrace()
            }.collect {
                reasonList.postValue(it)
            }

        }
    }

    fun userReport(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.userReport(
                map
            ).catch {
                it.printStackTrace()
                handlerError(it)
                reportState.postValue(false)
            }.collect {
                // Posts true for each emitted value, so a flow that finishes without emitting
                // leaves reportState unchanged.
                reportState.postValue(true)
            }

        }
    }


}
