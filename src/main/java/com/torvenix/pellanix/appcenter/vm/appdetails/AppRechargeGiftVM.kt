/*
 * Runs two network actions for a UI, loading recharge gift lists and claiming a gift, each in
 * viewModelScope by collecting a flow from a lazily built repository. Results reach observers
 * through postValue; a failure posts null, except a claim error with a non-empty message, which
 * shows a toast and fires receiveGiftResult instead.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import app.common.util.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppRechargeGiftVM : BaseViewModel() {

    /**
     * Built on first use, so a view model that never loads anything creates no repository.
     */
    private val repo: AppRepo by lazy { AppRepo() }


    /**
     *  获取充值礼包列表
     */
    val rechargeBagList = MutableLiveData<List<RechargeGiftListEntity>?>()
    fun loadRechargeBagList(map:Map<String, Any>) {
        viewModelScope.launch {
            repo.rechargeBagList(map = map)
                .catch {
                    it.printStackTrace()
                    // Null signals a failed load, kept apart from an empty list.
                    rechargeBagList.postValue(null)
                }
                .collect {
                    rechargeBagList.postValue(it)
                }
        }
    }


    /**
     *  领取礼包
     */
    val receiveGiftDetails = MutableLiveData<RechargeGiftDetailsEntity?>()
    val receiveGiftResult = MutableLiveData<Unit>()

    fun receiveGift(map:Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveGift(map = map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(BaseApplication.getBaseApplication(), it.errorMsg)
                        // Unit carries no data; observers only learn that the claim failed with a
                        // message already shown.
                        receiveGiftResult.postValue(Unit)
                    } else {
                        receiveGiftDetails.postValue(null)
                    }
                }
                .collect {
                    receiveGiftDetails.postValue(it)
                }
        }
    }

}
