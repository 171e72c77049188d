/*
 * Each public call launches a coroutine in viewModelScope, collects the flow the repository
 * returns for the given parameter map, and posts what it emits to that request's own LiveData. The
 * screen observes those through the read-only accessors. The load and the claim share only the
 * repository, so they can run at the same time, and both coroutines end when the ViewModel is
 * cleared.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * A game's gift bags (its gift tab): the list with its red dot, and the code a claimed bag gives.
 * A failed load posts null; a failed claim toasts the server's message and posts null.
 */
class AppGiftVM : BaseViewModel() {

    /**
     * Created on first use and shared by both requests.
     */
    private val repo by lazy { AppRepo() }
    /**
     * A failed load overwrites any earlier list with null, so observers don't keep showing stale
     * bags.
     */
    private val gifts = MutableLiveData<GameGiftEntity?>()
    /**
     * Holds the outcome of the latest claim only; each claim replaces the last.
     */
    private val cdk = MutableLiveData<AppGiftCdkEntity?>()

    fun giftLiveData(): LiveData<GameGiftEntity?> = gifts

    fun cdkLiveData(): LiveData<AppGiftCdkEntity?> = cdk

    /**
     * The map goes to the repository unchanged, and each call starts a new load beside any still
     * running.
     */
    fun loadGiftBags(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.listByAppId(map)
                .catch {
                    // The error is only printed; the screen sees it only as the null posted next.
                    it.printStackTrace()
                    gifts.postValue(null)
                }
                .collect {
                    // postValue hands the value to the main thread, so the flow may emit on any
                    // thread.
                    gifts.postValue(it)
                }
        }
    }

    fun receiveGift(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCdk(map)
                .catch {
                    // Only an ApiException with a non-empty message is toasted; any other failure
                    // posts null without a message.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        // The application context is used because the ViewModel holds no activity.
                        ToastUtils.showToast(BaseApplication.getBaseApplication(), it.errorMsg)
                    }
                    cdk.postValue(null)
                }
                .collect {
                    cdk.postValue(it)
                }
        }
    }
}
