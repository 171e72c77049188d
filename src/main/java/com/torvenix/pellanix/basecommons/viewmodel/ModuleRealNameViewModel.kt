/*
 * Fetches module authentication status and real-name identity info through the user service and
 * publishes each result to LiveData. Each public call launches a coroutine in viewModelScope and
 * wraps the service call in a flow. Failures go to handlerError. The authentication path also
 * posts the exception message to errorMessage, while the real-name path posts null instead.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.util.AppInfoUtils
import app.common.util.CommonParams
import app.prefs.UserManager

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.network.service.UserCommonService
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ModuleRealNameViewModel : BaseViewModel() {

    private val application: Application = BaseApplication.getInstance()
    private val userCommonService: UserCommonService = BmUserDomanRetrofit.getInstance().getApiService(UserCommonService::class.java)

    val errorMessage = MutableLiveData<String>()

    val authenLiveData = MutableLiveData<ModuleUserAuthenBean?>()
    val realNameLiveData = MutableLiveData<BmUserIDInfo?>()

    fun moduleUserAuthentication(mModuleCode : String) {
        viewModelScope.launch {

           val queryMap = CommonParams.getParam(application)
           // Without a logged-in user the token is an empty string, so the request still carries
           // the "token" key.
           val token = UserManager.getUser()?.token ?: ""
           queryMap["token"] = token
           queryMap["packageName"] = AppInfoUtils.getPackageName(application)
            // The module code is only sent when one is given
            if (!TextUtils.isEmpty(mModuleCode)){
               queryMap["moduleCode"] = mModuleCode
           }

           // There is no flowOn here, so the service call runs on viewModelScope's own dispatcher,
           // unlike getUserRealNameInfo.
           flow {
               val data = userCommonService.moduleUserAuthentication(queryMap)
               // If the response or its data() is null, null is emitted and posted to
               // authenLiveData.
               emit(data?.data())
           }
                .catch {

                    errorMessage.postValue(it.message)
                    handlerError(it)

                }.collect {
                authenLiveData.postValue(it)

            }

        }

    }


    fun getUserRealNameInfo(map: Map<String, Any?>) {

        viewModelScope.launch {

            flow {
                val data = userCommonService.getUserRealNameInfo(map)
                emit(data?.data())
            }.flowOn(Dispatchers.IO)
                .catch {

                    handlerError(it)

                    // A failure still posts a value, so observers receive null rather than
                    // nothing.
                    realNameLiveData.postValue(null)

                }.collect {

                    realNameLiveData.postValue(it)
                }
        }

    }



}
