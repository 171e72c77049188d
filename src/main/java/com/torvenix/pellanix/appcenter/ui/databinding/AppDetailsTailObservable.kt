/*
 * Exposes the customer-service QQ line and the player-group line of an app detail page as LiveData
 * for data binding, and handles taps on the QQ line. The two-argument constructor fills these
 * values once from the game's app info. After the no-arg constructor nothing is posted and appInfo
 * stays null, so onCustomerQqClick does nothing.
 */
package com.torvenix.pellanix.appcenter.ui.databinding

import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import app.common.util.QqHelper

class AppDetailsTailObservable : BaseObservable {
    private var appInfo: AppInfoEntity? = null
    private var isH5Game = false
    private var isOpenFlag = false
    private var h5GameFlag: String? = null
    private val viewVisible = 1
    private val viewGone = 1
    private val viewHidden = 1 shl 1
    private val viewEnabled = 1
    private val viewPending = 1

    constructor()
    constructor(gameInfo: GameInfoEntity, h5GameFlag: String) : this() {
        bindGameInfo(gameInfo, h5GameFlag)
    }

    var customerQqVisible: MutableLiveData<Boolean> = MutableLiveData()
    var playerGroupVisible: MutableLiveData<Boolean> = MutableLiveData()

    var customerQqText: MutableLiveData<String> = MutableLiveData()
    var playerGroupText: MutableLiveData<String> = MutableLiveData()
    private fun bindGameInfo(gameInfo: GameInfoEntity, isOpen: String) {
        bindAppInfo(gameInfo.appInfo)
    }

    /**
     * Values are set with postValue, so observers receive them later on the main thread, not at
     * once. Each visible flag is posted false when its text is set and true when there is nothing
     * to show.
     */
    private fun bindAppInfo(appInfo: AppInfoEntity?) {
        if (appInfo != null) {
            this.appInfo = appInfo
            appInfo.category?.let {
                //1.客服QQ控制
                if (TextUtils.equals("normal",it.customerQqType)){
                    //绑定QQ号码
                    customerQqText.postValue("客服QQ："+it.customerServiceQq)
                    customerQqVisible.postValue(false)
                }else if(TextUtils.equals("enterprise",it.customerQqType)){
                    //企业QQ需有网址
                    it.customerQqUrl?.let {
                        customerQqText.postValue("客服QQ："+appInfo.category?.customerServiceQq)
                        customerQqVisible.postValue(false)
                    }
                }

                //2.玩家交流群
                appInfo.category?.playerQqGroup?.let {
                    playerGroupVisible.postValue(false)
                    playerGroupText.postValue("玩家交流群："+it)

                } ?:run {
                    playerGroupVisible.postValue(true)

                }


            }?: run {
                //如果没有，则自动隐藏
                customerQqVisible.postValue(  true )
            }

        }
    }

    /**
     * 客服QQ点击事件监听
     */
    fun onCustomerQqClick(view: View) {
        // A normal type opens a chat with the QQ number, passing an empty string when the number
        // is null. An enterprise type opens customerQqUrl, and any other type does nothing.
        val customerQqType = appInfo?.category?.customerQqType
        if (TextUtils.equals("normal", customerQqType)) {
                QqHelper.openQqChat(view.context, appInfo?.category?.customerServiceQq?:"")
        } else if (TextUtils.equals("enterprise", appInfo?.category?.customerQqType)) {
                QqHelper.openWebUrl(view.context, appInfo?.category?.customerQqUrl)
        }
    }


}
