package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.PrefsCache
import app.prefs.ApiRequests
import app.prefs.UserManager
import com.google.gson.Gson
import com.torvenix.accounttransaction.bean.InitParametersBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The trade home's shared state (the trade page, its two tabs, the sale form and "my trade"):
 * the server's init parameters, the selected tab, whether the treasure tab shows, the unread
 * treasure count, and the trade texts (cached under "copyWrite" for the sale form's notice).
 */
class BmTransactionViewModel : AtBaseViewModel() {
    val initParameters = MutableLiveData<InitParametersBean?>()
    val selectedTab = MutableLiveData<Int>()
    val treasureShow = MutableLiveData<Boolean>()
    val treasureUnreadCount = MutableLiveData<Int?>()
    val phoneBound = MutableLiveData<Boolean>()

    fun setSelectedTab(index: Int) {
        selectedTab.value = index
    }

    /** A failure posts null, so the observers fall back to their defaults. */
    fun loadInitParameters() {
        viewModelScope.launch {
            repo().fetchInitParameters(CommonParams.params(application))
                .catch { initParameters.postValue(null) }
                .collect { initParameters.postValue(it) }
        }
    }

    /** The treasure tab shows while there are treasures on sale. */
    fun checkTreasureShow() {
        viewModelScope.launch {
            val params = CommonParams.params(application)
            params["pageNum"] = "1"
            repo().getTreasureList(params)
                .catch { treasureShow.postValue(false) }
                .collect { treasureShow.postValue(it.isNotEmpty()) }
        }
    }

    fun refreshTreasureUnReadCount() {
        viewModelScope.launch {
            repo().getUserTreasureUnReadCount(CommonParams.objectParams(application))
                .catch { treasureUnreadCount.postValue(0) }
                .collect { treasureUnreadCount.postValue((it["count"] as? Number)?.toInt() ?: 0) }
        }
    }

    fun getCopyWrite() {
        viewModelScope.launch {
            repo().fetchCopyWrite().catch { }.collect {
                if (it != null) {
                    ApiRequests.get(application).put("copyWrite", Gson().toJson(it))
                }
            }
        }
    }

    fun getPhoneBound() {
        phoneBound.value = !TextUtils.isEmpty(UserManager.getUser()?.phone)
    }

    /** Without a bound phone the sale can't send a verification code, so its check is turned off. */
    fun updatePhoneBound() {
        if (phoneBound.value != true) {
            PrefsCache.putBoolean("account_transaction_verify_enable_status", false)
        }
    }
}
