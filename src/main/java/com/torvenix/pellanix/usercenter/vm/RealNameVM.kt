/*
 * Backs a real-name verification screen and keeps its form fields, tip text, send-code button
 * state and loading flag in LiveData. initModule sets the module code and verification type that
 * later drive both the tip text and which fields submit requires. getIDCardNumber can prefill the
 * name and ID number from the server. getCode requests an SMS code and, on success, starts a
 * Handler-driven countdown that shares the countdown counter with onCleared's cleanup. submit
 * validates the form and sends it, then signals submitSuccess; each network call sets loading to
 * true and clears it on success or on a caught failure.
 */
package com.torvenix.pellanix.usercenter.vm

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.prefs.NumberUtils
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import app.common.util.DeviceIdStore
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RealNameVM : BaseViewModel() {

    private val application = BaseApplication.getInstance()

    private val loginRepo = LoginRepo()

    /**
     * Stays -1 until initModule runs; submit treats any value other than 2, including -1, as
     * requiring a phone number and SMS code.
     */
    var realNameType: Int = -1

    var moduleCode: String? = null

    val tipText = MutableLiveData<String>()
    /**
     * 控制警告标签显示隐藏
     */
    val noticeVisible = MutableLiveData(false)

    val etUserPhone = MutableLiveData<String>()
    val etUserName = MutableLiveData<String>()
    val etUserCardId = MutableLiveData<String>()
    val smsCode = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val sendCodeText = MutableLiveData(NumberUtils.fromHtml("获取验证码"))
    val sendCodeEnabled = MutableLiveData(true)

    val submitSuccess = MutableLiveData<Boolean>()

    /**
     * 设置当前页面状态
     */
    fun initModule(moduleCode: String, realNameType: Int) {
        this.realNameType = realNameType
        this.moduleCode = moduleCode
        // 常规、社区、夺宝模块使用游戏实名提示，其余模块使用打赏和兑换提示
        when {
            TextUtils.equals("common_real_name_type", moduleCode) ||
                    TextUtils.equals("community_real_name_type", moduleCode) ||
                    TextUtils.equals("treasure_real_name_type", moduleCode) ->
                if (realNameType == 1) {
                    tipText.value =" 根据国家相关规定，游戏用户需进行实名认证。\n认证时需本人实名手机号验证，否则无法通过验证。"
                    noticeVisible.value=true
                } else if (realNameType == 2) {
                    tipText.value = "根据国家相关规定，游戏用户需进行实名认证。"
                    noticeVisible.value=false
                }

            realNameType == 1 -> {
                tipText.value="打赏和兑换需要进行身份核验。\n实名+手机号认证时需本人实名手机号验证，否则无法通过验证。"
                noticeVisible.value=true
            }
            realNameType == 2->{
                tipText.value="打赏和兑换需要进行身份核验。"
                noticeVisible.value=false
            }
        }
    }

    /**
     * 从后台获取实名信息
     */
    fun getIDCardNumber() {
        viewModelScope.launch {
            val parameters = CommonParams.getBaseParams(application)
            // With no logged-in user the token is sent as an empty string.
            parameters["token"] = UserManager.getLoginedUserInfo()?.token ?: ""

            val flow = loginRepo.getUserIdInfo(parameters)

            // Failures are swallowed, and a null result is skipped by also, so the fields keep
            // whatever they held.
            flow.catch {

            }.collect {
                it?.also { userInfo ->
                    etUserCardId.value = userInfo.idCard
                    etUserName.value=userInfo.name
                }

            }
        }
    }

    @SuppressLint("HandlerLeak")
    val countdownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            countdown--
            sendCodeText.value = NumberUtils.fromHtml(
                "<font color='#ff0000'>${countdown}s后</font><font color='#000000'>重新获取</font>"
            )
            sendCodeEnabled.value=false
            if (countdown > 0) {
                sendMessageDelayed(obtainMessage(), 1000)
            } else {
                countdown = 60
                sendCodeText.value =
                    NumberUtils.fromHtml(application.getString(R.string.get_identifying_code))
                sendCodeEnabled.value=true
            }
        }
    }

    /**
     * Shared with the handler above and reset to 60 by it, so a later getCode starts a full
     * countdown again.
     */
    private var countdown = 60

    override fun onCleared() {
        // Drops any queued countdown message so the handler stops updating this ViewModel's
        // LiveData once it is cleared.
        countdownHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }


    /**
     * 申请验证码
     */
    fun getCode(view: View) {


        // Only emptiness is checked here; the number's format is left to the server.
        if (TextUtils.isEmpty(etUserPhone.value)) {
            ToastUtils.show("手机号不能为空")
            return
        }

        val map = CommonParams.getBaseParams(application)
        map["mobile"] = etUserPhone.value ?: ""
        map["identityType"] = "pellanix"
        map["imei"] = DeviceIdStore.instance.getImei(application)


        // Cleared again in both the catch and the collect branch below.
        loading.value = true
        viewModelScope.launch {

            val flow = loginRepo.getVerificationCode(map)

            flow.catch {
                // Server errors show their own message; any other failure shows a generic
                // send-failed toast.
                if (it is ApiException) {
                    ToastUtils.show(it.errorMsg)
                } else {
                    ToastUtils.show("发送失败")

                }
                loading.value = false
            }.collect {

                // The countdown starts for each value the flow emits, so it runs only after a
                // successful request.
                countdownHandler.sendMessage(countdownHandler.obtainMessage())
                loading.value = false
                ToastUtils.showResource(R.string.send_identifying_code_to_tel_success)
            }
        }

    }

    /**
     * 提交实名信息
     */
    fun submit(view: View) {

        if (TextUtils.isEmpty(etUserName.value)) {
            ToastUtils.show("请输入您的真实姓名")
            return
        }
        if (TextUtils.isEmpty(etUserCardId.value)) {
            ToastUtils.show("请输入身份证号")
            return
        }

        var code: String? = null

        // Type 2 verifies name and ID number only; the same check below leaves phone and
        // smsCaptcha out of the request.
        if (realNameType != 2) {

            if (TextUtils.isEmpty(etUserPhone.value)) {
                ToastUtils.show("手机号不能为空")
                return
            }

            code = smsCode.value
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("验证码不能为空")
                return
            }
        }

        loading.value = true
        viewModelScope.launch {
            val parameters = CommonParams.getBaseParams(application)
            parameters["realName"] = etUserName.value ?: ""
            parameters["iDCardNumber"] = etUserCardId.value ?: ""
            if (realNameType != 2) {
                parameters["phone"] = etUserPhone.value ?: ""
                parameters["smsCaptcha"] = code ?: ""
            }
            parameters["token"] =
                UserManager.getLoginedUserInfo()?.token ?: ""
            parameters["productCode"] = "pellanix"
            parameters["moduleCode"] = moduleCode ?: ""

            val flow = loginRepo.submitRealName(parameters)

            flow.catch {
                // Non-ApiException failures show no toast and only clear the loading flag.
                if (it is ApiException) {
                    ToastUtils.show(it.errorMsg)
                }
                loading.value=false
            }
                .collect {
                    // submitSuccess is only ever set to true and is not reset in this class.
                    submitSuccess.postValue(true)
                    loading.value = false

                }
        }
    }


}
