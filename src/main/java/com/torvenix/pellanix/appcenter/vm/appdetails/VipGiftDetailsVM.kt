/*
 * Fetches a VIP gift bag's details and the user's VIP status through a lazily created AppRepo and
 * publishes the results to LiveData for observers. Each call launches its own coroutine in
 * viewModelScope that collects a repository flow. A failed gift load posts null, while a failed
 * VIP check only logs and toasts, leaving vipStatus unchanged.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VipGiftDetailsVM : BaseViewModel() {

    val giftBag = MutableLiveData<GiftBagEntity>()
    val vipStatus = MutableLiveData<BmUserVipStatusInfo>()

    fun vipGiftDetail(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.vipGiftDetail(map).catch {
                it.printStackTrace()
                // Null marks a failed load, so observers of giftBag must handle a null value.
                giftBag.postValue(null)
            }.collect {
                giftBag.postValue(it)
            }
        }
    }

    fun checkVip(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.checkVip(map).catch {
                it.printStackTrace()
                // Show the server's message when there is one, otherwise a generic error
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    ToastUtils.showToast(BaseApplication.context, it.errorMsg)
                } else {
                    ToastUtils.showText(BaseApplication.context, R.string.the_system_busy)
                }
            }.collect { vipStatus.postValue(it) }
        }
    }

    /**
     * Created on first use by either request, then shared by both.
     */
    private val repo by lazy { AppRepo() }
}
