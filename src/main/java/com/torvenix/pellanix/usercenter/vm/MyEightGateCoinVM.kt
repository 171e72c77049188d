/*
 * Backs a user-center coin page by loading the user's extended data, page-switch settings and, on
 * a recharge tap, a channel list, each through a flow from MineRepo. Results are handed to the UI
 * through the three LiveData fields, which screens observe. Each request runs in viewModelScope,
 * so clearing the view model cancels it. Values are set with postValue, which can be called from
 * any thread.
 */
package com.torvenix.pellanix.usercenter.vm

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.QqHelper
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.BamenPeas
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean
import com.torvenix.pellanix.usercenter.bean.mine.PageSwitchBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyEightGateCoinVM : BaseViewModel() {

    /**
     * Created on first use and shared by every request this view model makes.
     */
    val repo: MineRepo by lazy { MineRepo() }

    /**
     * Set only when a recharge request succeeds, so a failed request leaves the last list in
     * place.
     */
    val channelList = MutableLiveData<List<ChannelBean>>()

    val pageSwitch = MutableLiveData<PageSwitchBean>()

    /**
     * Can hold null after a failed load, so observers must handle a null value.
     */
    val peas = MutableLiveData<BamenPeas>()

    fun getUserExtend() {
        val params = CommonParams.getObjectParams(BaseApplication.getBaseApplication())
        viewModelScope.launch {
            repo.getUserExtend(params)
                .catch {
                    it.printStackTrace()
                    // Posting null on failure tells observers the load ended, and keeps them from
                    // showing old data.
                    peas.postValue(null)
                }
                .collect { value ->
                    peas.postValue(value)
                }
        }
    }

    fun myMine() {
        val params = CommonParams.getObjectParams(BaseApplication.getBaseApplication())
        viewModelScope.launch {
            repo.myMine(params)
                .catch {
                    // Failures are only logged here, so pageSwitch keeps whatever value it had
                    // before.
                    it.printStackTrace()
                }
                .collect { value ->
                    pageSwitch.postValue(value)
                }
        }
    }

    private fun channelSwitch(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.channelSwitch(params)
                .catch {
                    it.printStackTrace()
                    // A toast is shown only for an ApiException with a non-empty message; any
                    // other error is only logged.
                    if (it is ApiException) {
                        if (!TextUtils.isEmpty(it.errorMsg)) {
                            ToastUtils.showToast(BaseApplication.getBaseApplication(), it.errorMsg)
                        }
                    }
                }
                .collect { value ->
                    channelList.postValue(value)
                }
        }
    }

    fun onRechargeClick(view: View) {
        // The network check runs first, so no event is reported and no request is sent while
        // offline.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showText(view.context, R.string.network_err)
            return
        }
        EventReporter.trackEvent(view.context, "我的-八门币","充值")
        // The request parameters are built from the view's context, not from the application.
        channelSwitch(CommonParams.getObjectParams(view.context))

    }

    fun onServiceClick(view: View) {
        // Opens a chat with a fixed account number through QqHelper.
        QqHelper.openQqChat(view.context, "800012345")
    }

}
