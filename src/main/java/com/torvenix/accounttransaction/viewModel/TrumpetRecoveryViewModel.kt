/*
 * Backs a screen where the user picks a game, gets a child account ("trumpet") for it, sees that
 * account's assessed value and then asks for it to be recycled. The flow runs through these
 * methods: selectTrumpet picks an account automatically when the game has exactly one, assessValue
 * fetches its value, and updateAccountValue turns that result into display state. childUserId is
 * shared along this chain and is finally sent by applicationForRecycling. loadAdvConfig fills two
 * optional banners from cached JSON, and onRecycleAdvClick and onCloseServiceClick later open
 * their stored URLs. Network calls run in viewModelScope and report through LiveData or toasts.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.common.data.MenuStateHolder
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.JsonUtils
import app.core.common.jump.JumpRouter
import app.common.util.PrefsCache
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.common.util.PriceFormatter
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.AccountValueBean
import com.torvenix.accounttransaction.ui.activity.AddGameActivity
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TrumpetRecoveryViewModel : AtBaseViewModel() {

    val recycleAdvVisibility = MutableLiveData<Int>()
    val recycleAdvContent = MutableLiveData<String>()
    var recycleAdvJumpUrl: String? = null
    var recycleAdvJumpType = 0

    val closeServiceVisibility = MutableLiveData<Int>()
    val closeServiceContent = MutableLiveData<String>()
    var closeServiceJumpUrl: String? = null
    var closeServiceJumpType = 0

    val trumpetName = MutableLiveData<String>()
    val displayName = MutableLiveData<String>()
    /**
     * Starts as a localized default text until updateAccountValue replaces it with a formatted
     * amount or "0".
     */
    val availableBmb = MutableLiveData(context().getString(R.string.str_available_bmb_default))
    val valueErrorMessage = MutableLiveData<String>()
    val accountValue = MutableLiveData<AccountValueBean?>()
    /**
     * Carries no data; onTipClick sets it only so that an observer can react to the tap.
     */
    val tipTrigger = MutableLiveData<Unit>()

    var gameId = 0
    /**
     * 所选小号ID，-1 表示未选
     */
    var childUserId = -1
    /**
     * Becomes false when updateAccountValue receives null and true again when a value arrives.
     */
    var valueAvailable = true
    /**
     * Setting a non-empty name also refreshes displayName, and names longer than 20 characters are
     * shortened to 19 characters plus "...". For example, a 25-character name is shown as 22
     * characters. An empty name leaves displayName unchanged, and onSelectGameClick treats it as
     * "no game chosen".
     */
    var gameName = ""
        set(value) {
            field = value
            if (!TextUtils.isEmpty(field)) {
                displayName.value = if (field.length > 20) {
                    "${field.substring(0, 19)}..."
                } else {
                    field
                }
            }
        }

    /**
     * Set to true when a recycle request succeeds and to false when it fails.
     */
    val recycling: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Sends the current childUserId as it stands, so a caller should first have an account
     * selected through selectTrumpet or the selection screen.
     */
    fun applicationForRecycling() {
        viewModelScope.launch {
            val params = CommonParams.buildParams(context())
            params.put("childUserId", childUserId)
            repository().applicationForRecycling(params)
                .catch {
                    // Picks the message in this order: the server's own text, then a message that
                    // the network is not connected, then a fixed fallback.
                    val errMsg = if (it is ApiException) it.errorMsg
                    else if (!BmNetWorkUtils.isNetworkConnected()) context().getString(R.string.net_work_not_connect)
                    else "回收失败"
                    ToastUtils.show(errMsg)
                    recycling.value = false
                }
                .collect {
                    recycling.value = true
                }
        }
    }

    /**
     * A null or empty URL makes the click do nothing. The jump gets an empty name and title
     * together with the configured jumpType.
     */
    fun onCloseServiceClick(view: View) {
        if (!TextUtils.isEmpty(closeServiceJumpUrl)) {
            val data = Bundle()
            data.putInt("jumpType", closeServiceJumpType)
            data.putString("name", "")
            data.putString("title", "")
            JumpRouter.jump(view.context, closeServiceJumpUrl, data)
        }
    }

    /**
     * Works the same way as onCloseServiceClick, but uses the values from the recycle banner.
     */
    fun onRecycleAdvClick(view: View) {
        if (!TextUtils.isEmpty(recycleAdvJumpUrl)) {
            val data = Bundle()
            data.putInt("jumpType", recycleAdvJumpType)
            data.putString("name", "")
            data.putString("title", "")
            JumpRouter.jump(view.context, recycleAdvJumpUrl, data)
        }
    }

    fun selectTrumpet() {
        viewModelScope.launch {
            val params = CommonParams.buildParams(context())
            params["gameId"] = gameId
            // Uses the token from appConfig when it is non-empty, otherwise the current user's
            // token, and falls back to an empty string if neither exists.
            params["token"] =
                if (TextUtils.isEmpty(MenuStateHolder.appConfig.token())) {
                    val userModel = UserManager.current()
                    userModel?.token
                } else {
                    MenuStateHolder.appConfig.token()
                } ?: ""
            repository().selectTrumpet(params)
                .catch { it.printStackTrace() }
                .collect {
                    // Selects automatically only when exactly one account comes back; zero or
                    // several results leave the current selection as it is.
                    if (it?.size == 1) {
                        if (it[0]?.availableness == 1) {
                            trumpetName.postValue(it[0]?.name)
                            // A missing id becomes 0 here, not the -1 that means "unselected".
                            childUserId = it[0]?.childUserId ?: 0
                            // Called straight away so that the account just picked gets its value
                            // fetched without another user action.
                            assessValue()
                        } else {
                            ToastUtils.showShort(
                                context(),
                                context().getString(R.string.trumpt_frozen_hint)
                            )
                        }
                    }
                }
        }
    }

    /**
     * 小号估价
     */
    fun assessValue() {
        viewModelScope.launch {
            val params = CommonParams.buildParams(context())
            params["childUserId"] = childUserId
            repository().assessValue(params)
                .catch {
                    // Only an ApiException updates the LiveData. Any other error is swallowed and
                    // leaves accountValue unchanged.
                    if (it is ApiException) {
                        valueErrorMessage.postValue(it.errorMsg)
                        accountValue.postValue(null)
                    }
                }
                .collect {
                    accountValue.postValue(it)
                }
        }
    }

    /**
     * 读取回收页广告配置，未配置时隐藏两处广告
     */
    fun loadAdvConfig() {
        // With no cached config both banners are hidden. If parsing fails, advMap is null and
        // neither visibility is changed.
        if (!TextUtils.isEmpty(PrefsCache.getString("bamen_account_recycle_adv"))) {
            val advMap: Map<String?, String?>? = try {
                val mapType = object : TypeToken<Map<String?, String?>?>() {}.type
                JsonUtils.getGson().fromJson<Map<String?, String?>?>(PrefsCache.getString("bamen_account_recycle_adv"), mapType)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (advMap != null) {
                // Each banner has its own switch, and only the exact string "on" shows it. A
                // jumpType that cannot be parsed becomes 0.
                if ("on" == advMap["accountRecycleAdvSwitch"]) {
                    recycleAdvVisibility.setValue(View.VISIBLE)
                    recycleAdvContent.setValue(advMap["content"])
                    recycleAdvJumpUrl = advMap["jumpUrl"]
                    recycleAdvJumpType = NumberUtils.parseInt(advMap["jumpType"], 0)
                } else {
                    recycleAdvVisibility.setValue(View.GONE)
                }
                if ("on" == advMap["closeServiceAdvSwitch"]) {
                    closeServiceVisibility.setValue(View.VISIBLE)
                    closeServiceContent.setValue(advMap["closeServiceContent"])
                    closeServiceJumpUrl = advMap["closeServiceJumpUrl"]
                    closeServiceJumpType = NumberUtils.parseInt(advMap["closeServiceJumpType"], 0)
                } else {
                    closeServiceVisibility.setValue(View.GONE)
                }
            }
        } else {
            recycleAdvVisibility.setValue(View.GONE)
            closeServiceVisibility.setValue(View.GONE)
        }
    }

    fun onServiceClick(view: View) {
        // Records the tap as an event first, then opens the web page at the configured URL.
        EventReporter.trackEvent(view.context, "小号回收", "联系客服")
        val bundle = Bundle()
        bundle.putString("url", MenuStateHolder.appConfig.url())
        RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
    }

    fun onSelectGameClick(view: View) {
        // Requires a chosen game, because the selection screen needs gameId to list its accounts.
        if (TextUtils.isEmpty(gameName)) {
            ToastUtils.showShort(context(), context().getString(R.string.please_select_game_first))
            return
        }
        // gameId is passed as a String extra, not as an Int.
        ContextCompat.startActivity(view.context, Intent(view.context, SelectTrumpetActivity::class.java)
            .putExtra("gameId", gameId.toString()), null)
    }

    fun onAddGameClick(view: View) {
        ContextCompat.startActivity(view.context, Intent(view.context, AddGameActivity::class.java), null)
    }

    fun updateAccountValue(value: AccountValueBean?) {
        if (value != null) {
            valueAvailable = true
            availableBmb.value = PriceFormatter.format(value.amount)
        } else {
            valueAvailable = false
            // Resets the selection to the -1 "unselected" value, so that a failed assessment does
            // not keep an account selected.
            childUserId = -1
            availableBmb.value = "0"
        }
    }

    fun onTipClick(view: View) {
        tipTrigger.value = Unit
    }
}
