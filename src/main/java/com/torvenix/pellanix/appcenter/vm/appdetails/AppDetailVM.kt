/*
 * Backs an app detail screen by running repository requests on viewModelScope and publishing their
 * results through LiveData fields that the screen observes. Each request method launches one
 * coroutine and collects the repository flow. It posts the emitted value, or a marker, on success.
 * Failures are caught inside the flow, printed, and sometimes shown as a toast. Calls are
 * independent and may overlap, and postValue lets results arrive from any thread.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppDetailVM : BaseViewModel() {
    /**
     * Created on the first request rather than when the view model is built.
     */
    private val repo: AppRepo by lazy { AppRepo() }

    val application: Application = BaseApplication.getInstance()

    val gameInfo = MutableLiveData<GameInfoEntity>()

    val shareInfo = MutableLiveData<ShareInfoEntity>()

    /**
     * True after an add succeeds and false after a removal succeeds; a failed call posts nothing,
     * so observers keep the previous state.
     */
    val collectState = MutableLiveData<Boolean>()

    /**
     * Shared by adding and cancelling an appointment, so the Unit signal says only that one of
     * them succeeded, not which.
     */
    val appointmentState = MutableLiveData<Unit>()


    /**
     * 获取分享参数
     */
    fun getShareInfo(map: Map<String, *>) {
        viewModelScope.launch {
            repo.getShareInfo(map)
                .catch {
                    it.printStackTrace()
                    // Only an ApiException with a non-empty message gives a toast; any other error
                    // is only printed.
                    if (it is ApiException) if (!TextUtils.isEmpty(it.errorMsg))
                        it.errorMsg?.let { it1 -> ToastUtils.showToast(application,it1) }

                    // Posting null tells observers that the share request ended without data.
                    shareInfo.postValue(null)
                }
                .collect {
                    shareInfo.postValue(it)
                }
        }
    }

    /**
     * 删除新游预约
     */
    fun cancelNewGameAppointment(map: Map<String, *>) {
        viewModelScope.launch {
            // The action string picks the repository operation; getNewGameAppointment calls the
            // same method with "subscription".
            repo.getNewGameAppointment("subscription-cancel", map)
                .catch {
                    it.printStackTrace()
                    // Unlike the favourite calls, any failure here gives feedback: the server
                    // message when present, otherwise a generic busy message.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg))
                        it.errorMsg?.let { it1 -> ToastUtils.showToast(application,it1) }
                    else
                        ToastUtils.show("系统繁忙，请稍后重试")
                }
                .collect {
                    appointmentState.postValue(Unit)
                }
        }
    }
    /**
     * 添加收藏
     */
    fun collect(map: Map<String, String>) {
        viewModelScope.launch {
            repo.collect(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException) if (!TextUtils.isEmpty(it.errorMsg))
                        it.errorMsg?.let { it1 -> ToastUtils.showToast(application,it1) }
                }
                .collect {
                    collectState.postValue(true)
                }
        }
    }


    /**
     * 新游预约
     */
    fun getNewGameAppointment(map: Map<String, *>){
        viewModelScope.launch {
            repo.getNewGameAppointment("subscription", map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg))
                        it.errorMsg?.let { it1 -> ToastUtils.showToast(application,it1) }
                    else
                        ToastUtils.show("系统繁忙，请稍后重试")
                }
                .collect {
                    appointmentState.postValue(Unit)
                }
        }
    }
    /**
     * 应用详情
     */
    fun getAppInfo(map: Map<String, String>,queryMap:Map<String,String>) {
        viewModelScope.launch {
            repo.getAppInfo(map,queryMap)
                .catch {
                    it.printStackTrace()
                    // Failure posts null without any toast, leaving the screen to handle the empty
                    // result.
                    gameInfo.postValue(null)
                }
                .collect {
                    gameInfo.postValue(it)
                }
        }
    }

    /** Flips the favourite state of an app: removes it when [isFavorite], else adds it. */
    fun collect(appId: String?, isFavorite: Boolean) {
        // Builds the request from the public parameter map and then adds appId to it.
        val params = app.common.util.CommonParams.getPublicParamsText(application)
        params["appId"] = appId.toString()
        // For example, isFavorite true routes to cancelCollect, and a successful removal then
        // posts false to collectState.
        if (isFavorite) cancelCollect(params) else collect(params)
    }

    /**
     * 取消收藏
     */
    fun cancelCollect(map: Map<String, String>) {
        viewModelScope.launch {
            repo.cancelCollect(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException) if (!TextUtils.isEmpty(it.errorMsg))
                        it.errorMsg?.let { it1 -> ToastUtils.showToast(application,it1) }
                }
                .collect {
                    collectState.postValue(false)
                }
        }
    }


}
