/*
 * Links third-party accounts to the signed-in user along two paths. The QQ, Sina and WeChat
 * methods start an SDK authorization through UMShareAPI, and all three share one listener. When it
 * completes, the listener builds request parameters and sends the bind request that matches the
 * platform. On success it posts the platform name. The other path, bindWithCode, fetches
 * configuration to obtain a state value, then binds with the caller's code and posts the outcome
 * to bindResult. The SDK handle is released in onCleared.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.UserManager
import app.common.util.AppInfoUtils
import app.common.util.CommonParams
import app.common.util.DateUtils
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class BindThirdAccountVM : BaseViewModel() {
    private val application: Application = BaseApplication.getBaseApplication()
    private val loginRepo = LoginRepo()
    /**
     * Nullable, so each call through it is skipped without error when get returns null.
     */
    val umShareAPI: UMShareAPI? = UMShareAPI.get(application)
    val loading = MutableLiveData<Boolean>()
    val platformName = MutableLiveData<String>()
    val bindResult = MutableLiveData<Boolean>()

    val shareMedia = MutableLiveData<SHARE_MEDIA>()

    /**
     * One listener serves every platform, so onComplete tells the platforms apart by platform
     * name.
     */
    private val umAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            loading.value = true
        }
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            loading.value = false
            ToastUtils.showShortApp("取消绑定")
        }
        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            map: Map<String, String>
        ) {
            // Missing profile fields are simply left out of the request, not sent as empty values.
            loading.value = false
            val name = map["name"]
            val iconUrl = map["iconurl"]
            val sex = map["gender"]
            val accessToken = map["access_token"]
            val paramsMap = CommonParams.getPublicParams(application)
            paramsMap["packageName"] = AppInfoUtils.getAppPackageName(application)
            if (name != null) {
                paramsMap["nickname"] = name
            }
            if (iconUrl != null) {
                paramsMap["avatar"] = iconUrl
            }
            if (accessToken != null) {
                paramsMap["accessToken"] = accessToken
            }
            // Adds 30 days, which is 2,592,000,000 ms. Long arithmetic is needed because this
            // exceeds Int's maximum of 2,147,483,647.
            val expiresTime = System.currentTimeMillis() + 1000L * 60L * 60L * 24L * 30L
            paramsMap["expirationTime"] = DateUtils.formatMillis(expiresTime)
            // With no current user, an empty token is sent rather than aborting the bind.
            val token = UserManager.getCurrent()?.token ?: ""
            paramsMap["token"] = token
            // Only the two exact gender strings map to 1 and 0. Any other value, or a missing
            // gender, becomes -1.
            paramsMap["sex"] = when (sex) {
                "男" -> 1
                "女" -> 0
                else -> -1
            }
            viewModelScope.launch {
                // Each branch yields a flow, so the catch and collect below apply to whichever
                // branch is taken. WeChat lands in else, so it reports completion without a bind
                // request.
                when (platform.getName()) {
                    "qq" -> {
                        val openId = map["openid"]
                        val unionId = map["unionid"]
                        if (!TextUtils.isEmpty(openId)) {
                            // isEmpty has already ruled out null here, so the elvis fallback never
                            // applies.
                            paramsMap["openId"] = openId ?: ""
                        }
                        if (!TextUtils.isEmpty(unionId)) {
                            paramsMap["unionId"] = unionId ?: ""
                        }
                        loginRepo.bindQqAccount(paramsMap)
                    }
                    "sina" -> {
                        // For Sina, the "id" value is sent under the same openId key that QQ uses.
                        val uid = map["id"]
                        if (!TextUtils.isEmpty(uid)) {
                            paramsMap["openId"] = uid ?: ""
                        }
                        loginRepo.bindSinaAccount(paramsMap)
                    }
                    // Other platforms have no bind request and just report completion
                    else -> flow { emit(Unit) }
                }.catch {
                    // If the request fails, platformName is not posted.
                    handlerError(it)
                }.collect {
                    // postValue is used because this runs inside the coroutine.
                    platformName.postValue(platform.getName())
                }
            }
            // This runs right after launch returns, so it is set before the bind request finishes.
            // Using setValue assumes the callback arrives on the main thread.
            shareMedia.value = platform
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, throwable: Throwable) {
            loading.value = false
            ToastUtils.showShortApp("绑定失败${throwable.message}")
            shareMedia.value = platform
        }
    }

    override fun onCleared() {
        super.onCleared()
        umShareAPI?.release()
    }

    fun bindWeixin(activity: Activity) {
        val isInstall = umShareAPI?.isInstall(activity, SHARE_MEDIA.WEIXIN)
        // isInstall is null when umShareAPI is null, so that case also shows the install prompt.
        if (isInstall == true) {
            val shareMedia = SHARE_MEDIA.WEIXIN
            umShareAPI?.getPlatformInfo(activity, shareMedia, umAuthListener)
        } else {
            ToastUtils.showShortApp("请先安装微信客户端")
        }
    }

    fun bindQq(activity: Activity) {
        val shareMedia = SHARE_MEDIA.QQ
        umShareAPI?.getPlatformInfo(activity, shareMedia, umAuthListener)
    }

    fun bindSina(activity: Activity) {
        val shareMedia = SHARE_MEDIA.SINA
        umShareAPI?.getPlatformInfo(activity, shareMedia, umAuthListener)
    }

    fun bindWithCode(identityType: String, code: String) {
        viewModelScope.launch {
            val hashMap: HashMap<String, Any> = CommonParams.getCommonMap(application)
            hashMap["packageName"] = AppInfoUtils.getPackageName(application)
            // The configuration request must run first, because its state value goes into the bind
            // request.
            loginRepo.getConfigurationInfo(identityType, hashMap)
                .transform {
                    val bindMap = CommonParams.getPublicParams(application)
                    bindMap["code"] = code
                    // A null configuration result still proceeds, with an empty state.
                    val state = it?.state ?: ""
                    bindMap["state"] = state
                    val token = UserManager.getCurrent()?.token ?: ""
                    bindMap["token"] = token
                    bindMap["packageName"] = AppInfoUtils.getPackageName(application)
                    loginRepo.bindThirdAccount(bindMap)
                        .collect {
                            // Every bind response emits once downstream, even when data() is null.
                            emit(it?.data())
                        }
                }
                .catch {
                    // An error in either request ends here, and it reports false.
                    handlerError(it)
                    bindResult.postValue(false)
                }
                .collect {
                    // This posts true for each emitted item, whatever its value. If no item is
                    // emitted and there is no error, bindResult stays unchanged.
                    bindResult.postValue(true)
                }
        }
    }
}
