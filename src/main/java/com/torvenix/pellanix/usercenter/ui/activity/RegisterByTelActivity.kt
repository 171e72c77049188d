/*
 * Drives phone-number registration as a chain of view-model round trips keyed by integer steps.
 * Tapping the code button checks the number. Step 4 on stepState then asks for an SMS to be sent,
 * and step 1 starts a per-second countdown that keeps that button disabled. Tapping Next checks
 * the typed code. Step 2 then submits the registration, and step 3 caches the user, posts a sticky
 * RegisterEvent and closes the screen. Failures arrive separately on messageData by what-code, and
 * every emission on either stream first dismisses the progress dialog that the taps open.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import app.common.util.DeviceIdStore
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByTelBinding
import com.torvenix.pellanix.usercenter.event.RegisterEvent
import com.torvenix.pellanix.usercenter.vm.RegisterBytelVM
import app.datacollect.report.DataReporter
import app.shared.core.base.text.TextWatcherAdapter
import app.common.util.RouteNavigator
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.common.util.EventReporter
import app.common.util.AppBrand
import app.common.util.SimpleUserCache
import app.dialog.DialogFactory
import app.dialog.CommonDialog
import org.greenrobot.eventbus.EventBus

@Route(path = "/userCenter/RegisterByTelActivity")
class RegisterByTelActivity : BmBaseActivity<ActivityRegisterByTelBinding>() {

    /**
     * Set only by the Next tap, and later sent as smsCaptcha when step 2 submits the registration.
     */
    private var smsCode: String? = null//短信验证码
    /**
     * Seconds shown on the code button; the handler lowers it once per tick and puts it back to 60
     * when it reaches zero.
     */
    private var countdown = 60//验证码倒计时
    private val phoneLength = 11//手机号码长度
    /**
     * Saved on the code tap and used by step 4 to address the SMS; step 2 overwrites it with the
     * current field text.
     */
    private var phone: String? = null//手机号码
    private var password: String? = null//登录密码
    private var viewModel: RegisterBytelVM? = null

    @SuppressLint("HandlerLeak")
    val countdownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            countdown--
            binding?.tvGetIdentifyingCode?.text =
                Html.fromHtml("<font color='#ff0000'>" + countdown + "s后</font>" + "<font color='#000000'>重新获取</font>")
            binding?.tvGetIdentifyingCode?.isEnabled = false
            // Trace: the first tick turns 60 into 59 and reschedules. After 60 ticks the value is
            // 0, so the else branch restores the label and re-enables the button in the same call.
            if (countdown > 0) {
                sendMessageDelayed(obtainMessage(), 1000)
            } else {
                countdown = 60
                binding?.tvGetIdentifyingCode?.setText(R.string.get_identifying_code)
                binding?.tvGetIdentifyingCode?.isEnabled = true
            }
        }
    }

    private fun setListeners() {
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }

        binding?.etTel?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,  after: Int) {
                super.beforeTextChanged(s, start, count, after)
                // Any edit hides a validation hint left from an earlier Next or code tap, so the
                // hint never sticks to corrected input.
                binding?.tvTelHint?.visibility = View.INVISIBLE
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                // Fires whenever the length equals exactly 11, including after deleting down from
                // 12. It makes the code field focusable and moves focus there.
                if (s.toString().length == phoneLength) {
                    binding?.etIdentifyingCode?.isFocusable = true
                    binding?.etIdentifyingCode?.isFocusableInTouchMode = true
                    binding?.etIdentifyingCode?.requestFocus()
                }
            }
        })
        binding?.etPassword?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                super.beforeTextChanged(s, start, count, after)
                binding?.tvPasswordHint?.visibility = View.INVISIBLE
            }
        })
        binding?.etIdentifyingCode?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                super.beforeTextChanged(s, start, count, after)
                binding?.tvIdentifyingCodeHint?.visibility = View.INVISIBLE
            }
        })
        binding?.tvUserAgreement?.setOnClickListener {
            EventReporter.trackEvent(
                this,
                "手机号注册页面",
                "用户使用协议"
            )
            val bundle = Bundle()
            // The web view route receives the agreement URL and page title through this bundle.
            bundle.putString("url", AppBrand.getUserAgreementUrl(this))
            bundle.putString("title", getString(R.string.about_user))
            RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
        }

        binding?.btnNext?.setOnClickListener {
            EventReporter.trackEvent(
                this,
                "手机号注册页面",
                "下一步"
            )
            // The trim predicate removes leading and trailing spaces and control characters before
            // the emptiness checks.
            val tel = binding?.etTel?.text.toString().trim { it <= ' ' }
            password = binding?.etPassword?.text.toString().trim { it <= ' ' }
            smsCode = binding?.etIdentifyingCode?.text.toString().trim { it <= ' ' }
            // Checks run in the order number, code, password, so only the first empty field gets a
            // visible hint per tap.
            if (TextUtils.isEmpty(tel)) {
                binding?.tvTelHint?.setText(R.string.empty_tel)
                binding?.tvTelHint?.visibility = View.VISIBLE
            } else if (TextUtils.isEmpty(smsCode)) {
                binding?.tvIdentifyingCodeHint?.setText(R.string.empty_identifying_code)
                binding?.tvIdentifyingCodeHint?.visibility = View.VISIBLE
            } else if (TextUtils.isEmpty(password)) {
                binding?.tvPasswordHint?.setText(R.string.empty_password)
                binding?.tvPasswordHint?.visibility = View.VISIBLE
            } else {
                // Passes the freshly typed number, not the phone field saved on the code tap; the
                // result arrives as stepState 2 or messageData what 2.
                viewModel?.checkIdentifyingCode(tel, smsCode ?: "")
                // The dialog stays up until either observer receives a value, because both
                // observers dismiss it first.
                showProgressDialog(resources.getString(R.string.loading))
            }
        }
        binding?.tvRegisterByUserName?.setOnClickListener {
            EventReporter.trackEvent(
                this,
                "手机号注册页面",
                "使用用户名注册"
            )
            RouteNavigator.navigate("/userCenter/RegisterByUserNameActivity")
            // Finishing after navigation takes this screen off the back stack, so back from the
            // username screen does not return here.
            finish()
        }
        binding?.tvGetIdentifyingCode?.setOnClickListener {
            EventReporter.trackEvent(
                this,
                "手机号注册页面",
                "获取验证码"
            )
            phone = binding?.etTel?.text.toString().trim { it <= ' ' }
            // Only emptiness is checked here; a number of any length goes on to the view model.
            if (TextUtils.isEmpty(phone)) {
                binding?.tvTelHint?.setText(R.string.empty_tel)
                binding?.tvTelHint?.visibility = View.VISIBLE
            } else {
                val params = CommonParams.build(this)
                params["phone"] = phone ?: ""
                // The outcome comes back as stepState 4 (send the SMS) or as a messageData
                // failure.
                viewModel?.checkPhone(params)
                showProgressDialog(this.resources.getString(R.string.loading))
            }
        }
        binding?.cbShowPassword?.setOnClickListener {
            // HideReturnsTransformationMethod shows the password as plain text, and
            // PasswordTransformationMethod masks it again.
            if (binding?.cbShowPassword?.isChecked == true) {
                binding?.etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding?.etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_by_tel
    }

    override fun initViewModel() {
        // observe() and the click handlers reach the view model only through this nullable field,
        // so they do nothing while it is null.
        viewModel = getActivityViewModel(RegisterBytelVM::class.java)
    }

    override fun getClassName(): String? {
        return getString(R.string.phone_regist)
    }

    override fun initView() {
        init()
        setListeners()
    }

    override fun observe() {
        // The nested checks act as a dispatch: 1 means the SMS was sent, 4 means the number passed
        // and the SMS should be sent, 2 means the code passed and registration goes ahead, and 3
        // means registration succeeded.
        viewModel?.stepState?.observe(this, Observer<Int> { it ->
            dismissProgressDialog()
            when {
                it == null || it != 1 -> {
                    when {
                        it == null || it != 4 -> {
                            when {
                                it == null || it != 2 -> {
                                    when {
                                        // Any other value, including null, does nothing beyond
                                        // dismissing the progress dialog.
                                        it == null || it != 3 -> {
                                        }
                                        else -> {
                                            DataReporter.getInstance()
                                                .reportUserInfo(applicationContext)
                                            // Caches the phone and password captured in step 2,
                                            // the same pair that goes into the RegisterEvent.
                                            SimpleUserCache.set(
                                                SimpleUser(
                                                    phone,
                                                    password
                                                )
                                            )
                                            Log.d("gl", "注册成功")
                                            EventReporter.trackEvent(
                                                this,
                                                AppBrand.getAppName(this) + "-用户注册成功",
                                                phone ?: ""
                                            )
                                            ToastUtils.showToast(this, "注册成功")
                                            // Posting sticky lets a subscriber that registers
                                            // after this screen finishes still receive the last
                                            // RegisterEvent.
                                            EventBus.getDefault()
                                                .postSticky(
                                                    RegisterEvent(
                                                        phone ?: "",
                                                        password ?: ""
                                                    )
                                                )//发送注册事件
                                            finish()
                                        }
                                    }
                                }
                                else -> {
                                    // Step 2 re-reads phone and password from the fields and
                                    // trims them, replacing the earlier values. The registration,
                                    // the cached user and the RegisterEvent all use these values.
                                    phone = binding?.etTel?.text.toString().trim { it <= ' ' }
                                    password = binding?.etPassword?.text.toString().trim { it <= ' ' }
                                    val params: MutableMap<String, String> =
                                        CommonParams.buildStringParams(this)
                                    // Asks for the username to be generated, since this screen
                                    // collects only phone, code and password.
                                    params["autogenerationUsername"] = true.toString()
                                    params["phone"] = phone.toString()
                                    params["password"] = password.toString()
                                    params["smsCaptcha"] = smsCode ?: ""
                                    viewModel?.registerPhone(params)
                                }
                            }
                        }
                        else -> {
                            // Uses the phone saved on the code tap, so editing the field after
                            // tapping does not change where the SMS goes.
                            val params: MutableMap<String, Any> = CommonParams.build(this)
                            params["mobile"] = phone ?: ""
                            params["identityType"] = "pellanix"
                            params["imei"] = DeviceIdStore.instance.getImei(this)
                            viewModel?.send2Mobile(params)
                        }
                    }
                }
                else -> {
                    EventReporter.trackEvent(
                        this,
                        "手机号注册页面",
                        "验证码成功发送到手机号码上"
                    )
                    // The first tick runs at once, so the label switches to 59s immediately after
                    // the toast.
                    countdownHandler.sendMessage(countdownHandler.obtainMessage())
                    ToastUtils.showText(this, R.string.send_identifying_code_to_tel_success)
                }
            }

        })
        // Each what value pairs with a step: 1 is a failed SMS send, 2 a rejected code, 3 a failed
        // registration, and 4 a rejected phone check.
        viewModel?.messageData?.observe(
            this,
            Observer<Message> { it ->
                dismissProgressDialog()
                if (it != null) {
                    when (it.what) {
                        1 -> {
                            EventReporter.trackEvent(
                                this,
                                "手机号注册页面",
                                "验证码发送到手机上失败"
                            )
                            // Expects obj to carry the server's message text, which is shown as
                            // is.
                            ToastUtils.showToast(this, it.obj as String)
                        }
                        2 -> {
                            // Uses a fixed local string and ignores obj.
                            ToastUtils.showText(this, R.string.err_identifying_code)
                        }
                        3 -> {
                            EventReporter.trackEvent(
                                this,
                                AppBrand.getAppName(this) + "-用户注册失败",
                                phone ?: ""
                            )
                            ToastUtils.showToast(this, it.obj as String)
                        }
                        4 -> {
                            // Compares the boxed obj with an Int, so only an Integer of exactly
                            // this value matches. Any other what-4 result dismisses the dialog and
                            // shows nothing.
                            if (it.obj == 20902002) {
                                DialogFactory.createTwoButtonDialog(
                                    this,
                                    this.getString(R.string.tel_is_exist),
                                    "取消",
                                    "去登陆",
                                    object :
                                        CommonDialog.OnDialogClickListener {
                                        override fun onViewClick(dialog: CommonDialog?, which: Int) {
                                            when (which) {
                                                // Only BUTTON_POSITIVE finishes this screen. Other
                                                // values leave it open.
                                                CommonDialog.BUTTON_POSITIVE -> {
                                                    finish()
                                                }
                                            }

                                        }
                                    }).show()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Nothing is loaded up front, because the flow starts only from the user's taps.
     */
    override fun loadData() {}


    private fun init() {
        // Builds a grey lead-in followed by the app-named agreement title in blue; its click
        // handler is set in setListeners.
        val linkStr =
            ("<font color='" + "#909090" + "'>" + resources.getString(R.string.user_agreement) + "</font>"
                    + "<font color='" + "#0089FF" + "'>" + "《" + AppBrand.getAppName(this) + "用户使用协议" + "》" + "</font>")
        binding?.tvUserAgreement?.text = Html.fromHtml(linkStr)
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown tick so no message runs against this activity's views after
        // it is destroyed.
        countdownHandler.removeCallbacksAndMessages(null)
    }
}
