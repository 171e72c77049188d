/*
 * Runs registration, login, user-check, push-id upload and user-info requests through one
 * LoginRepo, each in a viewModelScope coroutine that collects a repo flow. Some methods return a
 * new LiveData per call that the caller must observe. Others post to the shared fields
 * newUserInfoLiveData, statusLiveData and messageLiveData. Failures either post null, post a
 * Message, or go to handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RegistByNameVM : BaseViewModel() {
    /**
     * Built on first request and then shared by every call.
     */
    private val repo by lazy { LoginRepo() }
    val newUserInfoLiveData = MutableLiveData<BmNewUserInfo>()
    //注册成功时发送 3
    val statusLiveData = MutableLiveData<Int>()
    val messageLiveData = MutableLiveData<Message>()
    fun oneKeyRegister(requestMap: Map<String, String>) : MutableLiveData<OnekeyRegisterEntity> {
      // A new LiveData each call, so observers of an earlier call never see later results.
      val  liveData = MutableLiveData<OnekeyRegisterEntity>()
        viewModelScope.launch {
            //viewModelScope 是 ViewModel 的协程作用域   当viewModel清除时  自动取消协程
            repo.oneKeyRegister(requestMap).catch {
                // Null marks failure here, so observers must check for null before using the
                // entity.
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }
    fun registerName(requestMap: Map<String, String>) {
        viewModelScope.launch {
                repo.registerName(requestMap).catch {
                    // Failures also use what = 3, but on messageLiveData, so it stays apart from
                    // the success status.
                    val msg = Message()
                    msg.what = 3
                    // Uses the server's errorMsg only for an ApiException with non-empty text. Any
                    // other error falls back to the generic network error string.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        msg.obj = it.errorMsg
                    } else {
                        msg.obj = BaseApplication.getInstance().getString(R.string.network_err)
                    }
                    messageLiveData.postValue(msg)
                }.collect { statusLiveData.postValue(3) }
        }
    }

    /**
     * 上传客户端pushId
     */
    fun sendPushClientId(requestMap: Map<String, String>) {
        viewModelScope.launch {
            // The empty collect only runs the request. Only failures are acted on.
            repo.sendPushClientId(requestMap).catch {
                handlerError(it)
            }.collect { }
        }
    }

    /**
     * 检查用户
     */
    fun checkUser(requestMap: Map<String, String>): MutableLiveData<Int> {
        val liveData = MutableLiveData<Int>()
        viewModelScope.launch {
            // On failure nothing is posted, so the caller's observer never fires.
            repo.checkUser(requestMap).catch {
                handlerError(it)
            }.collect { liveData.postValue(it) }
        }
        return liveData
    }
    /**
     * 登录
     */
    fun newLogin(requestMap: Map<String, String>) : MutableLiveData<BmUserInfo> {
        var liveData = MutableLiveData<BmUserInfo>()
        viewModelScope.launch {
            repo.newLogin(requestMap).catch {
                // Failure both reports the error and posts null so the caller can stop waiting.
                handlerError(it)
                liveData.postValue(null)
            }.collect {
                //执行成功
                liveData.postValue(it)
            }
        }
        return liveData
    }
    /**
     * 获取用户信息
     */
    fun byTokenGetUserInfo(requestMap: Map<String, String>) {
        viewModelScope.launch {
            // On failure newUserInfoLiveData keeps its last value.
            repo.byTokenGetUserInfo(requestMap).catch {
                handlerError(it)
            }.collect { newUserInfoLiveData.postValue(it) }
        }
    }
}
