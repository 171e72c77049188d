/*
 * Loads the games that can be applied for in viewModelScope and exposes them as read-only
 * LiveData.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean
import com.torvenix.pellanix.welfarecenter.http.RebateApiRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 可申请返利的游戏: posts the list, or null when the request fails.
 */
class RebateApplyViewModel : BaseViewModel() {

    /**
     * Observers see three states: a list, an empty list when the request returns null, and null
     * when the flow throws.
     */
    private val rebateGames = MutableLiveData<List<RebateApplyBean>?>()

    fun getRebateGames(): LiveData<List<RebateApplyBean>?> = rebateGames

    /**
     * Each call starts a new request; results use postValue, so they may arrive from any thread.
     */
    fun requestRebateGames() {
        viewModelScope.launch {
            RebateApiRepo.instance.loadRebateApplyData(CommonParams.getParams(BaseApplication.getInstance()))
                .catch { rebateGames.postValue(null) }
                .collect { rebateGames.postValue(it ?: emptyList()) }
        }
    }
}
