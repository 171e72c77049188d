/*
 * Loads gift details, claims a gift and fetches a gift code through the repository, each in its
 * own coroutine on viewModelScope, and posts results to LiveData for the screen to observe.
 * Failures are caught inside each flow, so observers get null on a data LiveData rather than an
 * exception. Claim and code failures that carry a server message show a toast and signal
 * receiveResult instead.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GiftDetailsVM : BaseViewModel() {

    val giftDetails = MutableLiveData<GiftDetailsEntity>()
    val rechargeGiftDetails = MutableLiveData<RechargeGiftDetailsEntity>()
    val giftCdk = MutableLiveData<AppGiftCdkEntity>()
    /**
     * Carries no data; it fires only after a server error message was shown as a toast, from
     * either receiveGift or getGiftCdk.
     */
    val receiveResult = MutableLiveData<Unit>()

    /**
     * Built on first use and shared by all three requests.
     */
    private val repo by lazy { AppRepo() }

    fun giftDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.giftDetails(map)
                .catch {
                    it.printStackTrace()
                    // A null value marks a failed load, so observers must handle null.
                    giftDetails.postValue(null)
                }
                .collect {
                    giftDetails.postValue(it)
                }
        }
    }

    fun receiveGift(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveGift(map)
                .catch {
                    it.printStackTrace()
                    // An ApiException with a non-empty errorMsg gives a toast plus receiveResult;
                    // an empty message or any other exception posts null instead.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(BaseApplication.getBaseApplication(), it.errorMsg)
                        receiveResult.postValue(Unit)
                    } else {
                        rechargeGiftDetails.postValue(null)
                    }
                }
                .collect {
                    rechargeGiftDetails.postValue(it)
                }
        }
    }

    fun getGiftCdk(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCdk(map)
                .catch {
                    // Same split as receiveGift, except the stack trace is not printed.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(BaseApplication.getBaseApplication(), it.errorMsg)
                        receiveResult.postValue(Unit)
                    } else {
                        giftCdk.postValue(null)
                    }
                }
                .collect {
                    giftCdk.postValue(it)
                }
        }
    }
}
