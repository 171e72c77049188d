/*
 * Refreshes server-driven settings and the user's phone number. Two suspend functions each fetch
 * one named single config on the IO dispatcher, URL-decode its value, parse it as a
 * PlayOfOnlineBean and, when its switch is "on", store the jump URL in an AppConstants field.
 * refreshPhone runs detached in GlobalScope, fetches user info by the stored token, saves the
 * returned phone and posts errorCode on the default EventBus. Request failures are caught
 * upstream, so earlier values stay unchanged.
 */
package com.torvenix.pellanix.basecommons.utils

import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.PlayOfOnlineBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.network.service.UserCommonService
import app.common.util.CommonParams
import app.constants.AppConstants
import app.prefs.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object CommonDataRefreshUtil {

    /**
     * Used only as the Int event posted by refreshPhone after a phone number is saved.
     */
    val errorCode = -1006

    /**
     * 刷新在线游玩  url
     */
    suspend fun refreshOnlinePlayUrl() {
        // The request runs on IO through flowOn, and collect runs in the caller's context. The
        // catch operator covers only the upstream request, so an exception thrown while decoding
        // or parsing inside collect reaches the caller.
        flow {
            emit(ApiDomainRetrofit.getInstance().getApiService(UserCommonService::class.java).getCommonSingleConfig("play_of_online").data())
        }.flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
            .collect { commonSingleConfig ->
                commonSingleConfig?.value?.let { json ->
                    try {
                        // The value is percent-encoded, so it is decoded before parsing; for
                        // example "%7B%7D" becomes "{}".
                        val decode = URLDecoder.decode(json, "UTF-8")
                        Gson().fromJson(decode, PlayOfOnlineBean::class.java)
                            .let {
                                // Any switch value other than exactly "on", including null, keeps
                                // the previous onlinePlayUrl.
                                if ("on" == it.switchX) {
                                    AppConstants.onlinePlayUrl = it.jumpUrl
                                }
                            }
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * 刷新小游戏搜索  url
     */
    suspend fun refreshMiniGameUrl() {
        flow {
            // Same pipeline as refreshOnlinePlayUrl, keyed by "mini_game_search" and writing
            // miniGameSearchUrl.
            emit(ApiDomainRetrofit.getInstance().getApiService(UserCommonService::class.java).getCommonSingleConfig("mini_game_search").data())
        }.flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
            .collect { commonSingleConfig ->
                commonSingleConfig?.value?.let { json ->
                    try {
                        val decode = URLDecoder.decode(json, "UTF-8")
                        Gson().fromJson(decode, PlayOfOnlineBean::class.java)
                            .let {
                                if ("on" == it.switchX) {
                                    AppConstants.miniGameSearchUrl = it.jumpUrl
                                }
                            }
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * 根据 token 刷新手机号，并通过 EventBus 发送 errorCode
     */
    fun refreshPhone() {
        // The function returns at once, and the work is not bound to any caller's cancellation.
        GlobalScope.launch {
            flow {
                val map = CommonParams.getPublicParams(BaseApplication.getBaseApplication())
                // Without a logged-in user, the token is sent as an empty string.
                map["token"] = UserManager.getUserInfo()?.token ?: ""
                val data =
                    BmUserDomanRetrofit.getInstance().getApiService(UserCommonService::class.java).byTokenGetUserInfo(map)
                        ?.data()
                // A null response emits null, which collect skips.
                emit(data)

            }.flowOn(Dispatchers.IO)
                .catch {
                }
                .collect {
                    // A failed request never reaches this point, because the catch above drops it
                    // without logging, so nothing is saved or posted.
                    it?.let { info ->
                        UserManager.savePhone(info.phone)
                        EventBus.getDefault().post(errorCode)
                    }
                }
        }
    }

}
