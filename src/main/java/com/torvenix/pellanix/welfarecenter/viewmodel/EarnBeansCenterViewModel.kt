/*
 * Drives a bean-earning center screen. It loads the task info and the bean balance, runs a daily
 * sign-in with one automatic retry, and claims rewards. Results go to LiveData fields, and display
 * text goes to a shared observable. getEarnBeansInfo must run before a sign-in can send a real
 * task id, because taskId stays 0 until that response sets it. Each network call copies
 * CommonParams into a fresh map and collects the repository flow in viewModelScope. Failures go to
 * handlerError, or to the sign-in retry path for sign().
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.text.Html
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.FileLogger
import app.common.util.ToastUtils
import app.core.common.data.check.AppCheckHelpers
import app.datacollect.report.DataReporter
import app.prefs.NumberUtils
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.pellanix.basecommons.eventbus.app.SignSuccessEvent
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.pellanix.welfarecenter.bean.TaskSignInfo
import com.torvenix.pellanix.welfarecenter.http.EarnBeanApiRepo
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class EarnBeansCenterViewModel : BaseViewModel() {


    private val application = BaseApplication.getBaseApplication()

    private val apiRepo = EarnBeanApiRepo.INSTANCE

    val infoLiveData = MutableLiveData<EarnBeansCenterInfo>()

    val signStatusLiveData = MutableLiveData<Boolean>()

    val claimLiveData = MutableLiveData<Unit>()

    val receiveStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Id sent by claimReceipt. A null value is sent as "0".
     */
    var receiveId: Int? = 0

    val observable = EarnBeansCenterObservable()

    /**
     * Reward record checked after sign-in and on click. When it is non-null and its isReceive
     * equals receiveStatusValue, its userGoodsId is claimed through receive.
     */
    var receiveInfo: TaskReceiveInfo? = null

    /**
     * The isReceive value (0) that makes the sign-in flows call receive instead of only reporting
     * sign status.
     */
    private var receiveStatusValue = 0

    /**
     * Last amount given to showBeanCount. Sign-in and receivePoint add their reward to it: a
     * balance of 100 plus a reward of 20 shows 120.
     */
    var beanCount = 0

    //签到进入后是否自动签到
    fun setSignInitPending(isKeepPending: Boolean) {
        // When true, the next successful getEarnBeansInfo response calls onSignClicked. Both
        // signError and markAlreadySigned clear it.
        signPending = isKeepPending
    }
    fun isSignPending(): Boolean = signPending
    private var signPending = false

    //签到成功或者已签到状态
    var signed = false

    //签到所需任务ID
    private var taskId = 0

    /**
     * With a limit of 1, a failed sign-in is retried once after 500 ms. A second failure resets
     * the count to 0 and shows a toast.
     */
    private var signRetryCount = 0
    private val signRetryLimit = 1

    private var continueSignDay = 0
    var taskSign: TaskSignInfo? = null

    var enabled = false

    private fun sign() {
        viewModelScope.launch {

            val param: MutableMap<String, String> = mutableMapOf()
            CommonParams.actionParams(application).let {
                param.putAll(it)
            }
            // taskId is 0 until getEarnBeansInfo has stored the task-sign data.
            param.put("taskId", taskId.toString())
            apiRepo.userSign(param)
                .catch {
                    // Every failure, whatever its status code, ends in signError below. Status
                    // code 21401003 also posts the same SignSuccessEvent as the success path.
                    if (it is ApiException) {
                        if (it.statusCode == 21401003) {
                            EventBus.getDefault().post(SignSuccessEvent(true))
                        }
                        DataReporter.getInstance().reportSignIn(application, "签到失败:" + it.statusCode + ":" + it.errorMsg, "客户端无处理")
                    } else {
                        DataReporter.getInstance().reportSignIn(application, "签到失败:Throwable", "客户端无处理")
                    }
                    signError()
                }
                .collect {
                    FileLogger.logWithTag("dev", "签到成功")
                    markAlreadySigned()
                    DataReporter.getInstance().reportSignIn(application, "签到成功", "成功后调用成功弹窗")
                    EventBus.getDefault().post(SignSuccessEvent(true))
                }
        }
    }

    /**
     * Clears signPending before either branch, so a later info load does not start another
     * automatic sign-in. Trace: the first failure sees count 0, schedules sign() after 500 ms and
     * sets the count to 1. The second failure sees 1 >= 1, resets the count to 0 and shows the
     * toast.
     */
    private fun signError() {
        signPending = false
        if (signRetryCount >= signRetryLimit) {
            signRetryCount = 0
            ToastUtils.showToast(application, "签到失败，请重新签到")
        } else {
            viewModelScope.launch {
                delay(500)
                signRetryCount += 1
                sign()
            }
        }
    }

    /**
     * Posts false to signStatusLiveData without calling the server when a sign-in has already
     * succeeded in this ViewModel.
     */
    private fun trySign() {
        if (!signed) {
            sign()
        } else {
            signStatusLiveData.postValue(false)
        }
    }

    /**
     * Resets the sign state and the retry count, so a later sign-in starts fresh.
     */
    private fun markAlreadySigned() {
        signed = true
        signPending = false
        signRetryCount = 0
        observable.setSignStatus(true)
        observable.setSignEnable(false)
        observable.setSignButtonText(application.getString(R.string.str_already_signed))
        // Shows the streak including today. With continueSignDay 3 the text shows 4, matching the
        // taskSign update at the end of this method.
        observable.setContinuousSignText(application.getString(R.string.continuous_sign, (continueSignDay + 1).toString()))

        // let runs even when receiveInfo is null, so the balance update below always happens. Only
        // the receive check looks at the record.
        receiveInfo.let {
            // Today's points go on the shown balance, which either dialog shows. The reward text is
            // parsed as a whole number. If it does not parse, 0 is added and the shown count stays
            // at beanCount.
            val beanText = observable.getSignRewardText()?:"".replace("+","")
            if (!TextUtils.isEmpty(beanText)) {
                val number = NumberUtils.parseIntOrDefault(beanText, 0)
                showBeanCount(beanCount+number)
            } else {
                showBeanCount(beanCount)
            }
            // Claiming a pending reward replaces the signStatusLiveData post. The caller then
            // hears the result on receiveStatusLiveData instead.
            if(!AppCheckHelpers.isEmpty(it) && it != null && it.isReceive==receiveStatusValue){
                receive(it.userGoodsId)
            }else{
                signStatusLiveData.postValue(true)
            }
        }
        // Updates the cached taskSign to include today's sign-in without reloading it from the
        // server.
        taskSign?.continueSignDay = continueSignDay+1
        taskSign?.taskStatus = 1
    }

    fun onSignClicked() {
        EventReporter.trackEvent(application, "福利中心-去完成", "签到")
        // A reward still to receive (isReceive equal to receiveStatusValue) is claimed directly
        // once signed. Without such a reward, trySign posts false when already signed.
        receiveInfo.let {
            if (it != null && it.isReceive==receiveStatusValue){
                if (!signed) {
                    sign()
                }else{
                    receive(it.userGoodsId)
                }
            }else{
                trySign()
            }
        }
    }


    /*
    * 加载八门豆余额
    * */
    fun getBamenPeas() {
        viewModelScope.launch {
            val param: MutableMap<String, String> = mutableMapOf()
            CommonParams.queryParams(application).let {
                param.putAll(it)
            }
            apiRepo.getBamenPeas(param)
                .catch {
                    handlerError(it)
                }
                .collect {
                    if (it != null) {
                        // The amount is stored in UserManager before it is shown, and only for a
                        // non-null response.
                        UserManager.saveBeanCount(it.amount)
                        it?.apply {
                            showBeanCount(it.amount)
                        }
                    }
                }
        }
    }

    fun getEarnBeansInfo() {
        viewModelScope.launch {
            val param: MutableMap<String, String> = mutableMapOf()
            CommonParams.queryParams(application).let {
                param.putAll(it)
            }
            apiRepo.earnBeansInfo(param)
                .catch {
                    handlerError(it)
                    // Posting null lets observers of infoLiveData see that the load failed.
                    infoLiveData.postValue(null)
                }
                .collect {
                    val sign = it?.taskSign
                    if (sign != null) {
                        // Cached here because sign() reads taskId and markAlreadySigned reads
                        // taskSign and continueSignDay.
                        taskSign = sign
                         continueSignDay = sign.continueSignDay
                        taskId = sign.taskId
                        // Slot 1 of the sign-in row is today.
                        observable.setSignRewardText(sign.dateNodeList?.getOrNull(1)?.let { "+${it.point}" })
                    }
                    infoLiveData.postValue(it)
                    // Auto sign-in waits for this response, so sign() sends the taskId just
                    // stored. If signPending is still true, the refresh done by receivePoint also
                    // reaches this call.
                    if (signPending) {
                        onSignClicked()
                    }
                }
        }
    }


    private fun receive(userGoodsId: Int) {
        viewModelScope.launch {
            val param: MutableMap<String, String> = mutableMapOf()
            CommonParams.actionParams(application).let {
                param.putAll(it)
            }
            param.put("userGoodsId", userGoodsId.toString())
            apiRepo.receive(param)
                .catch {
                    handlerError(it)
                    // handlerError runs first, then false on receiveStatusLiveData reports the
                    // failed claim.
                    receiveStatusLiveData.postValue(false)
                }
                .collect {
                    receiveStatusLiveData.postValue(true)
                }
        }
    }

    /**
     * Keeps beanCount in step with both displayed texts. The second text is a string resource
     * filled with the amount and parsed as HTML.
     */
    fun showBeanCount(amount: Int) {
        beanCount = amount
        observable.setAvailableBeansText(amount.toString())
        val beanText: CharSequence = application.getString(R.string.str_earn_bean_bmd,amount.toString())
        observable.setBeanAmountText(Html.fromHtml(beanText.toString()))
    }

    fun claimReceipt() {
        viewModelScope.launch {
            val param: MutableMap<String, String> = mutableMapOf()
            CommonParams.actionParams(application).let {
                param.putAll(it)
            }
            param["id"] = (receiveId ?: 0).toString()
            apiRepo.doubleReceipt(param)
                .catch {
                    handlerError(it)
                }
                .collect {
                    // Unit carries no data; observers only learn that the claim succeeded.
                    claimLiveData.postValue(Unit)
                }
        }
    }

    /**
     * The taskId parameter shadows the sign-in field of the same name. Only the parameter is sent,
     * as "id", and the field is left unchanged.
     */
    fun receivePoint(taskId: Int) {
        viewModelScope.launch {
            val param: MutableMap<String, String> = mutableMapOf()
            CommonParams.actionParams(application).let {
                param.putAll(it)
            }
            param["id"] = taskId.toString()
            apiRepo.receivePoint(param)
                .catch {
                    handlerError(it)
                }
                .collect {
                    it?.let {
                        // Adds the reward to the current total before the refresh below. A null
                        // response skips both the balance update and the toast.
                        showBeanCount(beanCount+it.amount)
                        ToastUtils.showShort(application,"领取成功，+ ${it.amount}八门豆")
                    }
                    // Reloads the center info so task states match the server after a claim.
                    getEarnBeansInfo()
                }
        }
    }

}
