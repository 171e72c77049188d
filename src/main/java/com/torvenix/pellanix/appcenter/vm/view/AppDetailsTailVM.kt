/*
 * Connects AppRepo's rebate and update-request calls to the UI. Each public method launches a
 * coroutine in viewModelScope and collects one repository flow. It then either posts the result,
 * discards it or shows a toast. Upstream errors are caught inside the flow, so each call ends with
 * a log entry or a toast instead of throwing.
 */
package com.torvenix.pellanix.appcenter.vm.view

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.data.bean.rebate.NoticeRebateBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppDetailsTailVM : BaseViewModel() {

    /**
     * Filled only by getRebateUnreadInfo; on failure nothing is posted, so observers keep the
     * previous value.
     */
    val rebateLiveData = MutableLiveData<NoticeRebateBean>()

    /**
     * Created on the first call to any of the three methods.
     */
    private val repo: AppRepo by lazy {
        AppRepo()
    }
    /**
     * 获取返利未读信息
     */
    fun getRebateUnreadInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getRebateUnreadInfo(map)
                .catch {
                    it.printStackTrace()
                }
                .collect {
                    // postValue delivers on the main thread later, so several quick posts may
                    // deliver only the last.
                    rebateLiveData.postValue(it)
                }
        }
    }

    /**
     * 更新未读消息状态
     */
    fun updateReadMark(map: Map<String, Any>) {
        viewModelScope.launch {
            // Only the request's effect matters; emitted values are collected and dropped.
            repo.updateReadMark(map)
                .catch {
                    it.printStackTrace()
                }
                .collect {
                }
        }
    }

    /**
     * 求更新接口
     */
    fun askUpdate(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.askUpdate(map)
                .catch {
                    it.printStackTrace()
                    // Uses the error's own message only for an ApiException with non-empty
                    // errorMsg; every other case falls back to the generic failure text.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(BaseApplication.getInstance(), it.errorMsg)
                    } else {
                        ToastUtils.showToast(BaseApplication.getInstance(), "求更新失败，请稍后再试~")
                    }
                }
                .collect {
                    // Runs once per emitted value, so a flow that emits twice shows two toasts.
                    ToastUtils.showToast(BaseApplication.getInstance(), "提交成功~")
                }
        }
    }

}
