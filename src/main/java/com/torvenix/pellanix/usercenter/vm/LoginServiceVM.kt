/*
 * Runs login, registration, token refresh and startup configuration requests, each launched in
 * viewModelScope so it stops when the view model is cleared. Account calls go through the lazily
 * built LoginRepo as flows and post their result to one of five LiveData fields, which screens
 * observe and later detach through removeAllObservers. The splash ad and mode switch requests call
 * ConfigApiService directly and write their results to local preference stores instead of
 * LiveData. Failures are passed to handlerError, turned into a posted null, or dropped silently,
 * depending on the method.
 */
package com.torvenix.pellanix.usercenter.vm

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.greendaolib.bean.BmUserToken
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseServiceVM
import com.torvenix.pellanix.basecommons.bean.AdvTemplatesData
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.service.ConfigApiService
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import app.common.util.PrefsCache
import app.core.common.data.check.AppCheckHelpers
import app.common.util.JsonUtils
import app.prefs.ApiRequests
import app.prefs.ContactStore
import java.net.URLDecoder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class LoginServiceVM: BaseServiceVM() {

    /**
     * Built on first use, so a view model that only fetches configuration never creates the
     * repository.
     */
    private val repo: LoginRepo by lazy {
        LoginRepo()
    }

    val tokenLiveData: MutableLiveData<BmUserToken> = MutableLiveData()

    val userInfoLiveData: MutableLiveData<BmUserInfo> = MutableLiveData()

    val checkResultLiveData: MutableLiveData<Int> = MutableLiveData()

    val oneKeyLiveData: MutableLiveData<OnekeyRegisterEntity> = MutableLiveData()

    val newUserInfoLiveData: MutableLiveData<BmNewUserInfo> = MutableLiveData()

    /**
     * 闪屏页广告参数
     */
    fun advOpen() {
        viewModelScope.launch {
            flow {
                //开屏广告
                val configApiService = BmLayoutDomainRetrofit.instance.getApiService(ConfigApiService::class.java)
                // Any exception from the request or from data() is swallowed by the empty catch
                // below, so previously saved ad data stays in place.
                val body = configApiService.advOpen()
                emit(body.data())
            }.catch { }
                .collect {
                        if (it != null) {
                            val templates = it.templates
                            if (AppCheckHelpers.isNotEmpty(templates)) {
                                val advTemplatesData: AdvTemplatesData? = templates?.get(0)
                                // Only the first template is checked; if its code is not "adv",
                                // nothing is stored.
                                if (advTemplatesData?.code != "adv") return@collect
                                if (AppCheckHelpers.isNotEmpty(advTemplatesData.data)) {
                                    val dataSize = advTemplatesData.data?.size ?: 0
                                    // The "advId" store holds rotation state between calls. The
                                    // loop saves the first ad whose stored value contains "-1".
                                    // When no ad matches, the store is cleared and the last ad is
                                    // saved. Example with three ads and no match: i reaches 2, the
                                    // store is cleared, and ad 2's id and source are written, with
                                    // its JSON saved under "advObject".
                                    val advIdStore = ContactStore(BaseApplication.application ,"advId")
                                    for (i in 0 until dataSize) {
                                        val bmHomePeacockData: BmHomePeacockData? = advTemplatesData.data?.get(i)
                                        // 取第一个存储值含 "-1" 的广告
                                        if (advIdStore.get(bmHomePeacockData?.id ?: 0).contains("-1")) {
                                            advIdStore.put(bmHomePeacockData?.id.toString(), bmHomePeacockData?.source.toString())
                                            //开屏广告参数
                                            ApiRequests.getInstance(ApiRequests.DEFAULT_FILE, BaseApplication.application)
                                                .putString("advObject", JsonUtils.toJson(bmHomePeacockData))
                                            // Breaking here also skips the last-index branch, so a
                                            // match on the final ad does not clear the store.
                                            break
                                        }
                                        if (i == dataSize - 1) {
                                            advIdStore.clear()
                                            advIdStore.put(bmHomePeacockData?.id.toString(), bmHomePeacockData?.source.toString())
                                            //开屏广告参数
                                            ApiRequests.getInstance(ApiRequests.DEFAULT_FILE, BaseApplication.application)
                                                .putString("advObject", JsonUtils.toJson(bmHomePeacockData))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
    }

    //网络帐号登录
    fun byTokenGetUserInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.getUserInfoByToken(params)
                .catch {
                    // newUserInfoLiveData receives nothing on failure; only handlerError sees the
                    // error.
                    handlerError(it)
                }
                .collect {
                    newUserInfoLiveData.postValue(it)
                }
        }
    }

    fun checkUser(params: Map<String, String>) {
        viewModelScope.launch {
            repo.checkUser(params)
                .catch {
                    handlerError(it)
                }
                .collect {
                    checkResultLiveData.postValue(it)
                }
        }
    }

    fun newLogin(params: Map<String, String>) {
        viewModelScope.launch {
            repo.newLogin(params)
                .catch {
                    handlerError(it)
                    // Posting null lets login observers react to a failure, unlike checkUser,
                    // which posts nothing on error.
                    userInfoLiveData.postValue(null)
                }
                .collect {
                    userInfoLiveData.postValue(it)
                }
        }
    }

    //一键注册
    fun oneKeyRegister(params: Map<String, String>) {
        viewModelScope.launch {
            repo.oneKeyRegister(params)
                .catch {
                    // There is no handlerError call here, so observers must treat null as a failed
                    // registration.
                    oneKeyLiveData.postValue(null)
                }
                .collect {
                    oneKeyLiveData.postValue(it)
                }
        }
    }

    /**
     * 刷新token
     */
    fun refreshToken(params: Map<String, String>){
        viewModelScope.launch {
            repo.refreshToken(params)
                .catch {
                    // A null token tells observers the refresh failed.
                    tokenLiveData.postValue(null)
                }
                .collect {
                    tokenLiveData.postValue(it)
                }
        }
    }

    /**
     * 获取模式开关
     */
    fun getVowSwitch(code: String) {
        viewModelScope.launch {
            flow {
                val configApiService = ApiDomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
                val body = configApiService.getVowSwitch(code)
                emit(body?.data())
            }.catch { }
                .collect {
                    val modSwitch = it?.mod_switch
                    // A missing switch or an empty value leaves the stored "mod_switch" untouched.
                    if (modSwitch != null && !TextUtils.isEmpty(modSwitch.value)) {
                        // Decode or parse errors are caught and ignored, so the earlier
                        // "mod_switch" value is kept.
                        try {
                            // The value arrives as URL-encoded JSON. A value that decodes to
                            // {"baidu":"on"} stores true. Any other "baidu" value, or no such key,
                            // stores false.
                            val url: String = URLDecoder.decode(modSwitch.value, "UTF-8")
                            val type = object : TypeToken<Map<String?, String?>?>() {}.type
                            val map = Gson().fromJson<Map<String, String>>(url, type)
                            if (map.containsKey("baidu") && map["baidu"] == "on") {
                                PrefsCache.put("mod_switch", true)
                            } else {
                                PrefsCache.put("mod_switch", false)
                            }
                        }catch (e : java.lang.Exception){

                        }
                    }
                }
        }
    }

    /**
     * 推送客户端id上传服务端
     */
    fun sendPushClientId(params: Map<String, String>) {
        viewModelScope.launch {
            // The result is discarded, but the empty collect is still required because the flow is
            // cold and the request runs only when it is collected.
            repo.sendPushClientId(params)
                .catch {
                    handlerError(it)
                }
                .collect { }
        }
    }

    /**
     * Detaches only this owner's observers from each of the five LiveData fields, leaving their
     * last values in place.
     */
    override fun removeAllObservers(owner: LifecycleOwner) {
        tokenLiveData.removeObservers(owner)
        userInfoLiveData.removeObservers(owner)
        checkResultLiveData.removeObservers(owner)
        oneKeyLiveData.removeObservers(owner)
        newUserInfoLiveData.removeObservers(owner)
    }
}
