/*
 * Looks up a user by name or phone through the user repository and hands the result back as
 * LiveData; each call runs in its own view-model coroutine.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 *@desc: 忘记密码ViewModel
 */
class ForgetPasswordVM : BaseViewModel() {

    private val userInfoRepo = UserInfoRepo.instance
    fun getUserInfoByNameOrTel(map: MutableMap<String, Any>): LiveData<BmNewUserInfo> {
        val userLiveData = MutableLiveData<BmNewUserInfo>()
        viewModelScope.launch {
            userInfoRepo.getUserInfoByNameOrTel(map)
                .catch {
                    // A failure is passed to the base class handler and never reaches the returned
                    // LiveData, so observers get no value.
                    handlerError(it)
                }
                .collect {
                    userLiveData.postValue(it)
                }
        }
        // Returned at once, before the coroutine emits, and every call builds a fresh LiveData.
        return userLiveData
    }
}
