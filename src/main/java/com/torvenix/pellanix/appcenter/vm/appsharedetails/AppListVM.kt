/*
 * Sends an app share request through AppRepo and reports the outcome through two LiveData fields:
 * shareResult for each value the flow emits, and errorMessage on failure. The request runs in
 * viewModelScope and is cancelled with the ViewModel.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppListVM : BaseViewModel() {

    val errorMessage = MutableLiveData<String>()
    val shareResult = MutableLiveData<Unit>()

    val repo: AppRepo by lazy { AppRepo() }

    fun shareableApp(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.shareableApp(map)
                .catch {
                    it.printStackTrace()
                    // Any failure other than an ApiException with a non-empty message posts an
                    // empty string, so observers get an error with no text and must supply their
                    // own.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        errorMessage.postValue(it.errorMsg)
                    } else {
                        errorMessage.postValue("")
                    }
                }
                .collect {
                    shareResult.postValue(Unit)
                }
        }
    }

}
