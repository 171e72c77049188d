/*
 * Each call of LoginApiService goes through requestFlow from BaseHttpFlowRepo, so view models
 * collect a flow instead of calling the service. The service is built from the BmUserDomanRetrofit
 * instance. Several methods are second names that delegate to another method here:
 * getConfigurationInfo, getUserInfoByToken, checkIdentifyingCode and getVerificationCode. Calling
 * either name sends the same request. Most methods pass the caller's map unchanged. resetPassword
 * and checkCode build or extend the map themselves, the QQ and Sina binds add a platform path, and
 * bindThirdAccount skips requestFlow and emits the raw answer on Dispatchers.IO.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.usercenter.network.LoginApiService
import app.constants.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Sign-in, registration and account requests of the user domain. Each call returns a cold flow
 * that makes the request when collected and emits the answer's content, or throws ApiException.
 */
class LoginRepo : BaseHttpFlowRepo() {

    /**
     * Built eagerly when the repo is constructed, and shared by every method below.
     */
    private val service: LoginApiService =
        BmUserDomanRetrofit.getInstance().getApiService(LoginApiService::class.java)

    /**
     * The lambda runs on collection, so each collection of the returned flow sends the request
     * again.
     */
    suspend fun newLogin(params: Map<String, Any?>) = requestFlow { service.newLogin(params) }

    suspend fun phoneFlash(params: Map<String, Any?>) = requestFlow { service.phoneFlash(params) }

    suspend fun smsCaptcha(params: Map<String, Any?>) = requestFlow { service.smsCaptcha(params) }

    /** [path] is the platform: AppConstants.TYPE_QQ, TYPE_WEIBO or TYPE_WECHAT. */
    suspend fun thirdPartyLogin(path: String, params: Map<String, Any?>) =
        requestFlow { service.thirdPartyLogin(path, params) }

    /**
     * identityType goes to the service as its own argument, beside the params map.
     */
    suspend fun configuration(identityType: String, params: Map<String, Any?>) =
        requestFlow { service.configuration(identityType, params) }

    /**
     * Same request as configuration, under a second name.
     */
    suspend fun getConfigurationInfo(identityType: String, params: Map<String, Any?>) =
        configuration(identityType, params)

    suspend fun byTokenGetUserInfo(params: Map<String, Any?>) = requestFlow { service.byTokenGetUserInfo(params) }

    /**
     * Same request as byTokenGetUserInfo.
     */
    suspend fun getUserInfoByToken(params: Map<String, Any?>) = byTokenGetUserInfo(params)

    suspend fun checkUser(params: Map<String, Any?>) = requestFlow { service.checkUser(params) }

    /**
     * Like the other calls, the body is exactly the caller's map; nothing is added here.
     */
    suspend fun refreshToken(params: Map<String, Any?>) = requestFlow { service.refreshToken(params) }

    suspend fun oneKeyRegister(params: Map<String, Any?>) = requestFlow { service.oneKeyRegister(params) }

    suspend fun registerName(params: Map<String, Any?>) = requestFlow { service.registerName(params) }

    suspend fun registerPhone(params: Map<String, Any?>) = requestFlow { service.registerPhone(params) }

    suspend fun setPassword(params: Map<String, Any?>) = requestFlow { service.setPassword(params) }

    /** [status] tells how the user proved the account is theirs; it goes along as "status". */
    suspend fun resetPassword(params: Map<String, Any?>, status: String) =
        requestFlow { service.resetPassword(params + ("status" to status)) }

    suspend fun modifyUsernamePassword(params: Map<String, Any?>) =
        requestFlow { service.modifyUsernamePassword(params) }

    suspend fun send2Mobile(params: Map<String, Any?>) = requestFlow { service.send2Mobile(params) }

    /**
     * The body is built from the two strings alone. For example, checkCode(tel, "4821") sends
     * {"mobile": tel, "smsCaptcha": "4821"} and no other keys.
     */
    suspend fun checkCode(tel: String, identifyingCode: String) =
        requestFlow { service.checkCode(mapOf("mobile" to tel, "smsCaptcha" to identifyingCode)) }

    /**
     * Same request as checkCode.
     */
    suspend fun checkIdentifyingCode(tel: String, identifyingCode: String) = checkCode(tel, identifyingCode)

    suspend fun checkPhone(params: Map<String, Any?>) = requestFlow { service.checkPhone(params) }

    suspend fun bindPhone(params: Map<String, Any?>) = requestFlow { service.bindPhone(params) }

    suspend fun changePhone(params: Map<String, Any?>) = requestFlow { service.changePhone(params) }

    /**
     * The QQ and Sina binds pass their platform constant as the path and go through requestFlow,
     * unlike the WeChat bind below.
     */
    suspend fun bindQqAccount(params: Map<String, Any?>) =
        requestFlow { service.bindThirdAccount(AppConstants.TYPE_QQ, params) }

    suspend fun bindSinaAccount(params: Map<String, Any?>) =
        requestFlow { service.bindThirdAccount(AppConstants.TYPE_WEIBO, params) }

    /** The whole answer: the caller reads its data(), which throws on a failed bind. */
    suspend fun bindThirdAccount(params: Map<String, Any?>) =
        flow { emit(service.bindThirdAccount(AppConstants.TYPE_WECHAT, params)) }.flowOn(Dispatchers.IO)

    /**
     * Plain pass-through: the map goes to getUserIdInfo unchanged.
     */
    suspend fun getUserIdInfo(params: Map<String, Any?>) = requestFlow { service.getUserIdInfo(params) }

    /** The code of the real-name form goes to "mobile" like any other. */
    suspend fun getVerificationCode(params: Map<String, Any?>) = send2Mobile(params)

    suspend fun submitRealName(params: Map<String, Any?>) = requestFlow { service.submitRealName(params) }

    suspend fun sendPushClientId(params: Map<String, Any?>) = requestFlow { service.sendPushClientId(params) }
}
