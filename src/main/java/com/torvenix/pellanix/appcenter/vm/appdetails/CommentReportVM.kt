/*
 * Backs a comment-report screen: each public method launches a repository flow in viewModelScope
 * and posts what it emits to one LiveData for the UI to observe. The three calls share only the
 * lazily built repo and can run in any order; on failure nothing is posted.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import app.common.util.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CommentReportVM : BaseViewModel() {


    /**
     * Built on first access and reused by all three calls.
     */
    val repo: AppRepo by lazy {
        AppRepo()
    }


    val reportDetailsLiveData = MutableLiveData<ReportDetailsInfo?>()
    val reasonListLiveData = MutableLiveData<List<ReportReasonEntity>?>()
    val reportResultLiveData = MutableLiveData<Unit?>()

    fun report(map: Map<String, Any>) {
        viewModelScope.launch {

            repo.report(map)
                .catch { e ->
                    e.printStackTrace()
                    // Only ApiExceptions with a non-empty message reach the user as a toast; other
                    // failures are just printed.
                    if (e is ApiException) {
                        if (!TextUtils.isEmpty(e.errorMsg)) {
                            ToastUtils.showToast(BaseApplication.getBaseApplication(), e.errorMsg.orEmpty())
                        }
                    }
                }
                .collect {
                    // Posts Unit for every emitted value; postValue may merge rapid posts into
                    // one.
                    reportResultLiveData.postValue(Unit)
                }
        }
    }

    fun reaSonList(map: Map<String, Any>) {
        viewModelScope.launch {

            repo.reaSonList(map)
                .catch { e ->
                    e.printStackTrace()
                }
                .collect {
                    // Posted as emitted, including null, which the LiveData type permits.
                    reasonListLiveData.postValue(it)
                }
        }
    }

    fun reportDetails(map: Map<String, Any>) {
        viewModelScope.launch {

            repo.reportDetails(map)
                .catch { e ->
                    e.printStackTrace()
                }
                .collect {
                    reportDetailsLiveData.postValue(it)
                }
        }
    }
}
