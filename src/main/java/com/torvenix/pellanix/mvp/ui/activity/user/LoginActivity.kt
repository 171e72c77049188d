/*
 * Runs the login screen and turns several kinds of sign-in into one finished session. Logins
 * through the QQ or Weibo social SDK and through WeChat send their data to
 * LoginVM.thirdPartyLogin. Its result goes through applyUserInfo, which stores the token and asks
 * for the user by token. The newUserInfoLiveData observer then saves the profile, posts sticky
 * login events, uploads the push id, and either finishes or runs performGeneratedLogin. Sticky
 * EventBus events can fill in the form and start validateAndLogin. The fields userToken,
 * loginType, registered and wxCode carry state between these callbacks, and every viewModel use
 * depends on initViewModel having run first.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.lib.common.android.base.util.time.DateUtil
import app.core.common.base.config.DataBindingConfig
import app.main.core.common.event.LoginStatusEvent
import app.main.core.common.event.UserInfoRefreshEvent
import app.main.core.common.event.WxBaseResp
import app.main.core.common.event.WxLoginEventOne
import app.core.base.common.data.MenuStateHolder
import app.common.util.AppBrand
import app.common.util.AppInfoUtils
import app.main.core.common.utils.BmRouteNavigator
import app.common.util.CommonParams
import app.main.core.common.utils.DeviceInfoUtils
import app.common.util.EventReporter
import app.common.util.PrefsCache
import app.main.core.common.utils.RomUtils
import app.common.util.SimpleUserCache
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.ConfirmDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.shared.base.binding.BindingKeys
import app.main.core.user.UserCenterConstants
import app.core.base.user.account.AccountUtils
import app.main.core.user.login.contract.LoginActions
import app.main.core.account.login.ui.LoginProgressDialog
import app.datacollect.report.DataReporter
import app.sdk.token.SdkTokenHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.BmUserToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.Close
import com.torvenix.pellanix.usercenter.bean.DataObjectEvent
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginBinding
import com.torvenix.pellanix.usercenter.event.RegisterEvent
import com.torvenix.pellanix.usercenter.vm.LoginVM
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter path of this screen; the BmRouteNavigator calls below open the other user-center screens
 * by paths of the same form.
 */
@Route(path = "/userCenter/LoginActivity")
class LoginActivity : BmBaseActivity<ActivityLoginBinding>(), LoginActions {
    /**
     * Set only in applyUserInfo when the returned info carries a token object. When it is still
     * null at save time, the token and expiry written by AccountUtils.save are empty strings.
     */
    private var userToken: BmUserToken? = null

    /**
     * One listener is shared by the QQ and Weibo buttons through authorizePlatform. Every callback
     * first dismisses the progress dialog, so no outcome leaves it on screen.
     */
    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissProgressDialog()
            Toast.makeText(this@LoginActivity, "关闭授权", Toast.LENGTH_SHORT).show()
            Log.e("data", "关闭授权")
        }

        // data is the platform's user-info map from getPlatformInfo; only QQ and SINA are turned
        // into a server login, and other platforms fall through to the empty else branch.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {

            dismissProgressDialog()
            Toast.makeText(
                    this@LoginActivity,
                    getString(R.string.authorize_success),
                    Toast.LENGTH_SHORT
            ).show()

            when (platform) {
                SHARE_MEDIA.QQ -> {
                    // Starts from the common request params; a missing key in the SDK map becomes
                    // an empty string rather than null, so every value put here is non-null.
                    val dataMap = CommonParams.getStringParams(this@LoginActivity)
                    dataMap["autogenerationUsername"] = true.toString()
                    dataMap["openId"] = data["uid"] ?: ""

                    // unionId is added only when present, so the server sees the key as absent
                    // rather than empty.
                    val unionId = data["unionid"] ?: ""
                    if (!TextUtils.isEmpty(unionId)) {
                        dataMap["unionId"] = unionId
                    }

                    // The expiry below is 30L*24*60*60*1000 = 2,592,000,000 ms ahead of now. The L
                    // suffix keeps the product a Long, because that value exceeds Int.MAX_VALUE
                    // (2,147,483,647) and Int arithmetic would overflow.
                    dataMap["accessToken"] = data["accessToken"] ?: ""
                    // 授权有效期按30天计算
                    dataMap["expirationTime"] =
                            DateUtil.getDateFormatter(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)
                    dataMap["nickname"] = data["name"] ?: ""
                    dataMap["avatar"] = data["iconurl"] ?: ""
                    // "男" maps to "1" and "女" maps to "0"; any other value, including a missing
                    // gender, maps to "-1".
                    when {
                        "男" == data["gender"] -> dataMap["sex"] = 1.toString()
                        "女" == data["gender"] -> dataMap["sex"] = 0.toString()
                        else -> dataMap["sex"] = "-1"
                    }

                    // This dialog stays up through the server round trip. It is dismissed by
                    // showLoginError, by applyUserInfo when no token comes back, or by the
                    // newUserInfoLiveData observer.
                    showProgressDialog(getString(R.string.loging_ing))


                    // Inside the QQ branch this condition is true, so loginType becomes TYPE_QQ
                    // before it is passed to thirdPartyLogin.
                    loginType = if (platform == SHARE_MEDIA.QQ) {
                        AppConstants.TYPE_QQ
                    } else {
                        AppConstants.TYPE_WEIBO
                    }

                    // Observed with this activity as lifecycle owner, so the callback stops once
                    // the screen is destroyed. A null result calls showLoginError(""), which only
                    // dismisses the dialog because an empty message shows nothing.
                    viewModel?.let {
                        it.thirdPartyLogin(loginType, dataMap)
                                ?.observe(this@LoginActivity, Observer { data ->
                                    if (data != null) {
                                        applyUserInfo(data)
                                    } else {
                                        showLoginError("")
                                    }
                                })
                    }

                }
                // Builds the same request as the QQ branch; here the platform check below gives
                // TYPE_WEIBO.
                SHARE_MEDIA.SINA -> {
                    val dataMap = CommonParams.getStringParams(this@LoginActivity)
                    dataMap["autogenerationUsername"] = true.toString()
                    dataMap["openId"] = data["uid"] ?: ""

                    val unionId = data["unionid"] ?: ""
                    if (!TextUtils.isEmpty(unionId)) {
                        dataMap["unionId"] = unionId
                    }

                    dataMap["accessToken"] = data["accessToken"] ?: ""
                    // 授权有效期按30天计算
                    dataMap["expirationTime"] =
                            DateUtil.getDateFormatter(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)
                    dataMap["nickname"] = data["name"] ?: ""
                    dataMap["avatar"] = data["iconurl"] ?: ""
                    when {
                        "男" == data["gender"] -> dataMap["sex"] = 1.toString()
                        "女" == data["gender"] -> dataMap["sex"] = 0.toString()
                        else -> dataMap["sex"] = "-1"
                    }

                    showProgressDialog(getString(R.string.loging_ing))


                    loginType = if (platform == SHARE_MEDIA.QQ) {
                        AppConstants.TYPE_QQ
                    } else {
                        AppConstants.TYPE_WEIBO
                    }

                    viewModel?.let {
                        it.thirdPartyLogin(loginType, dataMap)
                                ?.observe(this@LoginActivity, Observer { data ->
                                    if (data != null) {
                                        applyUserInfo(data)
                                    } else {
                                        showLoginError("")
                                    }
                                })
                    }

                }
                else -> {

                }
            }
            // Runs after either branch and also for ignored platforms. It asks the SDK to delete
            // the platform's stored authorization once its data has been copied into the request.
            UMShareAPI.get(this@LoginActivity).deleteOauth(this@LoginActivity, platform, null)
        }

        // Dismisses the dialog, tells the user authorization failed, and logs the throwable's
        // text.
        override fun onError(platform: SHARE_MEDIA, action: Int, throwable: Throwable) {
            dismissProgressDialog()
            Toast.makeText(this@LoginActivity, "授权失败", Toast.LENGTH_SHORT).show()
            Log.e("data", "" + throwable.toString())
        }

        // Dismisses the "please wait" dialog shown by the click handler as soon as the SDK starts,
        // so it only covers the time before the SDK's own screen appears.
        override fun onStart(platform: SHARE_MEDIA) {
            dismissProgressDialog()
        }
    }

    // 通过用户Token登录
    private fun applyUserInfo(data: BmUserInfo) {
        // Both the info object and its token object must be non-empty; otherwise the dialog is
        // dismissed and the login stops here.
        if (!AppCheckHelpers.isEmpty(data)) {
            if (!AppCheckHelpers.isEmpty(data.userToken)) {
                userToken = data.userToken
                UserManager.setToken(data.userToken.token)
                // AppConstants.token is written first because SdkTokenHolder and MenuStateHolder
                // copy it on the next lines; reordering them would hand them the old token.
                AppConstants.token = data.userToken.token
                SdkTokenHolder.token = AppConstants.token
                MenuStateHolder.Holder.updateToken(AppConstants.token)
                // A token object may hold an empty string. In that case no user-info request is
                // made, and the progress dialog is not dismissed on this path.
                if (!TextUtils.isEmpty(data.userToken.token)) {
                    val params = CommonParams.getStringParams(this)
                    params["token"] = data.userToken.token
                    viewModel?.byTokenGetUserInfo(params)
                }

            } else {
                dismissProgressDialog()
            }

        } else {
            dismissProgressDialog()
        }
    }

    /**
     * Set to true only by onRegisterComplete. When it is true, a successful login also posts an
     * OnekeyRegisterEntity with the view model's username and password.
     */
    private var registered: Boolean = false
    /**
     * Written by the QQ and Weibo branches and by wxLogin just before thirdPartyLogin, which
     * receives it as its first argument.
     */
    private var loginType: String = ""
    /**
     * Null until initViewModel runs; every use goes through ?. so earlier calls are silently
     * skipped.
     */
    private var viewModel: LoginVM? = null

    /**
     * The same login_page string is used as the event category in every EventReporter call here.
     */
    override fun getClassName(): String {
        return getString(R.string.login_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * 提供绑定对象
     *
     * @return
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        // The view model is passed both to the config and as the BindingKeys.viewModel variable.
        // If this runs before initViewModel, both are null.
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BindingKeys.viewModel, viewModel)
        return dataBindingConfig
    }

    override fun initViewModel() {
        // Obtained through the base class's getActivityViewModel helper.
        viewModel = getActivityViewModel(LoginVM::class.java)
    }

    override fun loadData() {
        // Paired with unregister in onDestroy. On registration EventBus at once delivers any
        // pending sticky Close or RegisterEvent to the sticky subscribers below.
        EventBus.getDefault().register(this)
        //将标题的未注册颜色换一下
        val greyFontStart = "<font color='" + "#909090" + "'>"
        val fontEnd = "</font>"
        val blueFontStart = "<font color='" + "#0089FF" + "'>"
        // Produces <font color='#909090'>have_not_account</font><font
        // color='#0089FF'>register_now</font>, which Html.fromHtml renders as a grey prompt
        // followed by a blue link text.
        val stringBuilder =
                StringBuilder()
                        .append(greyFontStart)
                        .append(resources.getString(R.string.have_not_account))
                        .append(fontEnd)
                        .append(blueFontStart)
                        .append(resources.getString(R.string.register_now))
                        .append(fontEnd)
        binding?.tvRegister?.text = Html.fromHtml(stringBuilder.toString())
        // Black back icon on a white action bar.
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
    }

    /**
     * A null or empty msg only dismisses the dialog. A msg equal to phone_not_exit or
     * user_not_exit opens a register prompt, and any other text is shown as a centred toast.
     */
    private fun showLoginError(msg: String?) {
        dismissProgressDialog()
        if (!TextUtils.isEmpty(msg)) {
            if (TextUtils.equals(getString(R.string.phone_not_exit), msg) || TextUtils.equals(
                            getString(R.string.user_not_exit),
                            msg
                    )
            ) {
                // RegisterDialogListener only reacts to the positive button, which opens the phone
                // registration screen.
                DialogFactory.createCommonDialog(this, getString(R.string.account_not_regist), getString(R.string.cancel), getString(R.string.register_now), RegisterDialogListener()).show()
            } else {
                // On ROMs matched by RomUtils.isSpecialRom with API 27 (O_MR1) or higher, the
                // password field is set to plain text input plus a password transformation, which
                // keeps the characters masked.
                if (RomUtils.isSpecialRom() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    binding?.etPassword?.inputType = InputType.TYPE_CLASS_TEXT
                    binding?.etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // Reached only for a non-empty message that is not one of the two account-missing
                // texts.
                ToastUtils.showCentered(this, msg)
            }
        }
    }


    //进入找回密码页面
    private fun goFindPassword() {
        // Reports the click under the login page category, then routes to the find-password
        // screen.
        EventReporter.onEvent(this, getString(R.string.login_page), getString(R.string.find_password))
        BmRouteNavigator.navigate("/userCenter/InputUserInfoForFindPasswordActivity")
    }

    //进入注册页面
    private fun goRegister() {
        // Reports the click the same way, then routes to phone registration, the same screen
        // RegisterDialogListener opens.
        EventReporter.onEvent(this, getString(R.string.login_page), getString(R.string.register_now))
        BmRouteNavigator.navigate("/userCenter/RegisterByTelActivity")
    }

    //设置事件监听器
    @SuppressLint("CheckResult")
    private fun setupListeners() {



        // Any edit to the username hides accountHint.
        binding?.etUsername?.addTextChangedListener(
                object : TextWatcher {

                    override fun afterTextChanged(s: Editable?) {
                        binding?.accountHint?.visibility = View.INVISIBLE
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                }
        )

        // A second watcher on the same username field hides loginHint, so one edit hides both
        // hints.
        binding?.etUsername?.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {


                        binding?.loginHint?.visibility = View.INVISIBLE
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                }
        )

        // Reports the back click before finishing, so the event is sent while the activity is
        // still alive.
        binding?.actionBar?.backBtn?.setOnClickListener {
            EventReporter.onEvent(
                    this@LoginActivity,
                    this@LoginActivity.getString(R.string.login_page),
                    this@LoginActivity.getString(R.string.button_back)
            )
            finish()
        }
        //qq登录
        binding?.ivQqLogin?.setClickNoRepeat {
            // The dialog is dismissed again by authListener, in onStart or in whichever final
            // callback runs.
            showProgressDialog(getString(R.string.please_wait), true)
            EventReporter.onEvent(
                    this@LoginActivity,
                    this@LoginActivity.getString(R.string.login_page),
                    this@LoginActivity.getString(R.string.qq_login)
            )
            // The SDK result comes back through authListener; onActivityResult must forward to
            // UMShareAPI for it to arrive.
            authorizePlatform(SHARE_MEDIA.QQ, authListener)
        }
        //微博登录
        binding?.ivWeiboLogin?.setClickNoRepeat {
            showProgressDialog(getString(R.string.please_wait), true)
            EventReporter.onEvent(
                    this@LoginActivity,
                    this@LoginActivity.getString(R.string.login_page),
                    this@LoginActivity.getString(R.string.weibo_login)
            )
            authorizePlatform(SHARE_MEDIA.SINA, authListener)
        }

        //微信登录
        binding?.ivWechatLogin?.setClickNoRepeat {
            // WeChat shows no dialog here. The server's configuration supplies the scope and state
            // for the WeChat request, and a null reply does nothing.
            EventReporter.onEvent(
                    this@LoginActivity,
                    this@LoginActivity.getString(R.string.login_page),
                    this@LoginActivity.getString(R.string.wx_login)
            )
            val umShareAPI = UMShareAPI.get(this@LoginActivity)
            // Checks through the social SDK whether WeChat is installed; if it is not, only a
            // toast is shown.
            val isInstall = umShareAPI.isInstall(this@LoginActivity, SHARE_MEDIA.WEIXIN)
            if (isInstall) {
                val params = CommonParams.getStringParams(this@LoginActivity)
                params["packageName"] = AppInfoUtils.getPackageName(this@LoginActivity)
                viewModel?.let {
                    it.configuration(AppConstants.TYPE_WECHAT, params)
                            ?.observe(this@LoginActivity, Observer { data ->
                                if (data != null) {
                                    launchWxAuth(data)
                                }
                            })
                }
            } else {
                Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.please_install_wx),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }

        //注册
        binding?.tvRegister?.setClickNoRepeat {
            // Registration and forgot-password both need the network; offline they only show
            // network_err and do not navigate.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this@LoginActivity, resources.getString(R.string.network_err))
            } else {
                goRegister()
            }
        }

        //忘记密码
        binding?.tvForgetPassword?.setClickNoRepeat {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this@LoginActivity, resources.getString(R.string.network_err))
            } else {
                goFindPassword()
            }
        }

        //验证码登录
        binding?.tvSmsLogin?.setClickNoRepeat {
            // SMS login navigates without a network check.
            EventReporter.onEvent(
                    this@LoginActivity,
                    this@LoginActivity.getString(R.string.login_page),
                    this@LoginActivity.getString(R.string.sms_verification_code_login)
            )
            BmRouteNavigator.navigate("/userCenter/VerificationCodeLoginActivity")
        }
        //将光标移动到最后一位
        binding?.etUsername?.text?.let {
            // initView fills the username before calling setupListeners, so this moves the cursor
            // to the end of the saved name, for example to position 8 for an 8-character name.
            val position = it.length
            binding?.etUsername?.setSelection(position)
        }
    }

    // 调起微信授权
    private fun launchWxAuth(info: ConfigurationInformationInfo) {
        // The same app id resource is used to create and register the API. The SendAuth request
        // carries the server's scope and state, and the resulting authorization code arrives as a
        // WxBaseResp handled in wxLogin.
        val iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true)
        iwxapi.registerApp(getString(R.string.wx_share_appid))
        val req = SendAuth.Req()
        req.scope = info.scope
        req.state = info.state
        iwxapi.sendReq(req)
    }

    // 获取第三方平台的用户信息
    private fun authorizePlatform(media: SHARE_MEDIA, listener: UMAuthListener) {
        // Fetches the user's profile on the chosen platform; every outcome is reported to
        // listener.
        UMShareAPI.get(this).getPlatformInfo(this, media, listener)
    }


    // 登录流程完成-生成密码
    private fun performGeneratedLogin() {

        // 生成密码接口参数
        val params = CommonParams.getObjectParams(this)
        // Called only when the logged-in account has passwordStatus 0. A random password is made
        // locally, sent with the current token, and kept in viewModel.password so later steps read
        // the same value.
        params["token"] = userToken?.token ?: ""
        val tempPassword = NumberUtils.randomPassword()
        params["password"] = tempPassword
        viewModel?.password = tempPassword
        // Only the exact reply "success" counts. Any other reply, including null, shows a toast
        // saying password generation failed and asking the user to retry.
        viewModel?.setPassword(params)?.observe(this, Observer { response ->
            if (TextUtils.equals(response, "success")) {
                //上报用户信息
                val token = if (TextUtils.isEmpty(userToken?.token)) "" else {
                    userToken?.token
                }
                // Seconds since the epoch, for example 1,700,000,000,123 ms / 1000 gives
                // "1700000000".
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                var expiresTime = ""
                if (!TextUtils.isEmpty(userToken?.token)) {
                    // Read only when the token is non-empty, so the "null" that toString gives a
                    // null expiresIn is not reached through a null userToken.
                    expiresTime =
                            (userToken?.expiresIn).toString()
                }
                // Saves the generated password under the username held in systemUserCache,
                // alongside device id, device model, token and times.
                AccountUtils.save(
                        UserManager.systemUserCache?.username,
                        tempPassword,
                        DeviceInfoUtils.getDeviceId(this@LoginActivity),
                        DeviceInfoUtils.getDeviceModel(this@LoginActivity),
                        token,
                        timestamp,
                        expiresTime
                )

                // Also records the pair in SimpleUserCache, the list that the password-set branch
                // of observeLoginResults searches.
                SimpleUserCache.addUser(SimpleUser(UserManager.systemUserCache?.username, tempPassword))

                // The dialog is shown only if the activity is not finishing, because showing a
                // dialog on a finishing activity can fail.
                if (!isFinishing) {
                    runOnUiThread {
                        DialogFactory.createPasswordDialog(
                                this@LoginActivity,
                                UserManager.systemUserCache?.username ?: "",
                                tempPassword,
                                object : ConfirmDialog.OnButtonClickListener {
                                    override fun onButtonClick(dialog: ConfirmDialog?, which: Int) {
                                        // The right button opens SetAccountPwActivity with the
                                        // account and generated password in the bundle; the left
                                        // button dismisses. After any button, including other
                                        // values of which, the activity finishes if it is not
                                        // already finishing.
                                        if (which == ConfirmDialog.BUTTON_RIGHT) {
                                            val bundle = Bundle()
                                            bundle.putString(
                                                    UserCenterConstants.KEY_ACCOUNT,
                                                    UserManager.systemUserCache?.username
                                            )
                                            bundle.putString(
                                                    UserCenterConstants.KEY_PASSWORD,
                                                    tempPassword
                                            )
                                            BmRouteNavigator.navigateWithBundle(
                                                    bundle,
                                                    "/userCenter/SetAccountPwActivity"
                                            )
                                        } else if (which == ConfirmDialog.BUTTON_LEFT) {
                                            dialog?.dismiss()
                                        }

                                        if (!isFinishing) {
                                            finish()
                                        }
                                    }

                                }).show()
                    }
                }
            } else {
                ToastUtils.showToast(this@LoginActivity, "密码生成失败，请重试")
            }
        })
    }

    override fun initView() {
        viewModel?.let {
            // Hands the activity to the view model and publishes it through the companion instance
            // before anything else in setup.
            it.setActivity(this)
        }
        instance = this
        //填充一次登录的用户信息
        val localRecord = AccountUtils.query()
        // Fills the form with the last record saved by AccountUtils.save, so a returning user sees
        // the previous credentials.
        binding?.etUsername?.setText(localRecord.username)
        binding?.etPassword?.setText(localRecord.password)

        //处理登录返回数据
        observeLoginResults()
        //设置事件监听器
        setupListeners()

    }

    /**
     * 当前用户不在本地用户列表中时进行上报
     */
    fun checkAccountBound() {
        // Builds the id string from systemUserCache and compares it with the "UserList" entries
        // from PrefsCache. For id 123 the string "123" must match an entry exactly, or
        // DataReporter reports.
        val userId = (UserManager.systemUserCache?.id).toString()
        val userList = PrefsCache.getStringList("UserList", "ListSize", "userId")
        var isExist = false
        for (i in userList.indices) {
            if (TextUtils.equals(userId, userList[i])) {
                isExist = true
                break
            }
        }
        if (!isExist) {
            DataReporter.getInstance().report(this)
        }
    }

    /**
     * Each call adds four more observers, so it should run once per activity; initView does that.
     */
    fun observeLoginResults() {
        viewModel?.let {
            // Final step of every login path: persists the user, notifies the rest of the app,
            // then either finishes or generates a password.
            it.newUserInfoLiveData.observe(this, Observer { data ->
                dismissProgressDialog()
                if (data != null) {
                    EventReporter.onEvent(
                            this@LoginActivity,
                            AppBrand.getAppName(this@LoginActivity).toString() + "-用户登录",
                            data.username
                                    ?: ""
                    )
                    // Receives this activity twice, as context and as LoginActions; its request()
                    // runs only after the resets below.
                    val loadingDialog =
                            LoginProgressDialog(this, this)
                    // Clears the permission map and the four loaded flags so the new session's
                    // loading starts from an empty state.
                    UserCenterConstants.permissionMap = null
                    UserCenterConstants.configLoaded = false
                    UserCenterConstants.infoLoaded = false
                    UserCenterConstants.dataLoaded = false
                    UserCenterConstants.pageLoaded = false
                    ToastUtils.showToast(this@LoginActivity, getString(R.string.login_success))
                    // The password comes from viewModel.password, which performGeneratedLogin or
                    // the view model itself set before this point.
                    UserManager.setUserId(data.userId.toLong())
                    UserManager.setUsername(data.username)
                    UserManager.setUsernameStatus(data.usernameStatus)
                    UserManager.setPassword(viewModel?.password)
                    UserManager.setBirthday(data.birthday)
                    UserManager.setNickname(data.nickname)
                    UserManager.setSex(data.sex.toString())
                    UserManager.setPhone(data.phone)
                    UserManager.setLoggedIn(true)
                    UserManager.setAvatar(data.avatar)
                    UserManager.setRealNameAuthentication(data.realNameAuthentication)
                    UserManager.setWechatStatus(data.wechatStatus)
                    UserManager.setQqStatus(data.qqStatus)
                    UserManager.setWeiboStatus(data.weiboStatus)
                    UserManager.setDiscountPlan(data.discountPlan)
                    //登录成功保存用户信息
                    val token = if (TextUtils.isEmpty(userToken?.token)) "" else {
                        userToken?.token
                    }
                    // Same seconds timestamp and token/expiry derivation as in
                    // performGeneratedLogin.
                    val timestamp = (System.currentTimeMillis() / 1000).toString()
                    var expiresTime = ""
                    if (!TextUtils.isEmpty(userToken?.token)) {
                        expiresTime =
                                (userToken?.expiresIn).toString()
                    }
                    AccountUtils.save(
                            data.username,
                            viewModel?.password,
                            DeviceInfoUtils.getDeviceId(this@LoginActivity),
                            DeviceInfoUtils.getDeviceModel(this@LoginActivity),
                            token,
                            timestamp,
                            expiresTime
                    )
                    // Posted as sticky events so subscribers that register after this login still
                    // receive them.
                    EventBus.getDefault().postSticky(LoginComplete(true))
                    EventBus.getDefault().postSticky(LoginStatusEvent(true))
                    EventBus.getDefault().postSticky(WxLoginEventOne())
                    EventBus.getDefault().postSticky(UserInfoRefreshEvent(true))

                    // registered is true only after onRegisterComplete, so only a login that
                    // follows registration posts these credentials.
                    if (registered) {
                        EventBus.getDefault().postSticky(
                                OnekeyRegisterEntity(
                                        viewModel?.username ?: "",
                                        viewModel?.password ?: "",
                                        ""
                                )
                        )
                    }

                    //上传推送相关的信息
                    if (!TextUtils.isEmpty(PrefsCache.getString("pushClientId", ""))) {
                        // Push data is uploaded only when a pushClientId is stored, with the
                        // token, user id and installed package name added when available.
                        val pushParamsMap = CommonParams.getStringParams(this@LoginActivity)
                        pushParamsMap["token"] = token ?: ""
                        if (!TextUtils.isEmpty((UserManager.systemUserCache?.id).toString())) {
                            pushParamsMap["userId"] = (UserManager.systemUserCache?.id).toString()
                        }
                        if (!TextUtils.isEmpty(PrefsCache.getValue("pushClientId"))) {
                            pushParamsMap["getuiClientId"] =
                                    PrefsCache.getValue("pushClientId")
                        }
                        val packageName = AppInfoUtils.getInstalledPackageName(this@LoginActivity)
                        if (!TextUtils.isEmpty(packageName)) {
                            pushParamsMap["packageName"] = packageName
                        }
                        viewModel?.sendPushClientId(pushParamsMap)
                    }
                    // Starts LoginProgressDialog's loading after the constants above were reset.
                    loadingDialog.request()

                    // Reports the device login when this user id is not in the local user list.
                    checkAccountBound()

                    // The user check runs only with a non-empty cached token; its answer lands in
                    // checkResultLiveData.
                    if (!TextUtils.isEmpty(UserManager.systemUserCache?.token)) {
                        val map: MutableMap<String, String> = CommonParams.getStringParams(this@LoginActivity)
                        map["token"] = UserManager.systemUserCache?.token ?: ""
                        viewModel?.checkUser(map)
                    }

                    // finish() does not stop this function, so the local recording below still
                    // runs after it.
                    if (data.passwordStatus != 0) {//用户已设置密码
                        finish()
                        //登录成功后记录到本地
                        if (!TextUtils.isEmpty(viewModel?.password)) {
                            SimpleUserCache.addUser(
                                    SimpleUser(
                                            data.username,
                                            viewModel?.password
                                    )
                            )
                        } else {
                            // With no password in the view model, the stored password for the same
                            // username is reused for AccountUtils.save. Each matching entry saves
                            // once, so with duplicates the last match wins.
                            val allUsers = SimpleUserCache.getAllUsers()
                            if (allUsers.isNotEmpty()) {
                                allUsers.forEach {
                                    if (TextUtils.equals(it.username, data.username)) {
                                        AccountUtils.save(
                                                data.username,
                                                it.password,
                                                DeviceInfoUtils.getDeviceId(this@LoginActivity),
                                                DeviceInfoUtils.getDeviceModel(this@LoginActivity),
                                                token,timestamp,expiresTime
                                        )
                                    }
                                }

                            }
                        }
                    } else {// 登录流程完成-生成密码
                        // passwordStatus 0 means no password yet, so one is generated and shown to
                        // the user.
                        performGeneratedLogin()
                    }
                }
            })
        }
        viewModel?.let {
            // Any non-null user info posted here repeats the token step through applyUserInfo.
            it.userInfoLiveData.observe(this, Observer { data ->
                // 调用成功后，利用Token表信息登录
                if (data != null) {
                    applyUserInfo(data)
                }
            })
        }
        //登录失败的回调
        viewModel?.let {
            // A null error message only dismisses the progress dialog.
            it.errorLiveData.observe(this, Observer { apiException ->
                showLoginError(apiException?.errorMsg)

            })
        }

        //实名认证状态回调
        viewModel?.let {
            // Stores the check result as text under isAuthentication; a null result stores "0".
            it.checkResultLiveData.observe(this, Observer { vstate ->
                if (vstate != null) {
                    ApiRequests.getInstance(this@LoginActivity)
                            .putString("isAuthentication", vstate.toString())
                } else ApiRequests.getInstance(this@LoginActivity)
                        .putString("isAuthentication", "0")
            })
        }

    }

    /**
     * 订阅登录数据
     */
    @Subscribe(sticky = true)
    fun login(close: Close) {
        // Only close == true fills the form and logs in. The event is removed in either case so it
        // is not delivered again on a later registration.
        if (close.close) {
            binding?.etUsername?.setText(close.username)
            binding?.etPassword?.setText(close.password)
            viewModel?.validateAndLogin()
        }
        EventBus.getDefault().removeStickyEvent(close)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference only if it still points here, so destroying an older
        // instance does not wipe a newer one.
        if (instance === this) instance = null
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The social SDK receives its authorization results through this forwarding; without it
        // the QQ and Weibo callbacks would not fire.
        super.onActivityResult(requestCode, resultCode, data)
        // 将结果交给友盟分享模块处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun onLogoutResult(event: DataObjectEvent) {
        // Only type 10 is handled. Status 1 logs out and logs in again with the current form
        // contents, -1 or 2 shows network_err, and other statuses are ignored.
        if (event.type == 10) {
            when (event.status) {
                1 -> {
                    UserManager.logout()
                    viewModel?.validateAndLogin()
                }
                -1, 2 -> ToastUtils.showCenteredRes(this, R.string.network_err)
            }
        }
    }

    // 注册完成后自动填充账号密码并登录
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRegisterComplete(event: RegisterEvent) {
        // registered is set before validateAndLogin so the success observer posts the
        // OnekeyRegisterEntity. Removing the sticky event stops a repeat login the next time this
        // activity registers.
        binding?.etUsername?.setText(event.account)
        binding?.etPassword?.setText(event.password)
        registered = true
        viewModel?.validateAndLogin()
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Code of the last WeChat response handled, used to skip duplicate deliveries.
     */
    private var wxCode: String? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(baseResp: WxBaseResp) {

        // A response without resp is ignored. A repeated code returns early, while the first code
        // passes because wxCode starts null.
        baseResp.resp?.let { resp ->

            // 同一个授权码只处理一次
            if (!TextUtils.isEmpty(wxCode) && TextUtils.equals(wxCode, resp.code)) {
                return
            }
            wxCode = resp.code

            loginType = AppConstants.TYPE_WECHAT

            showProgressDialog(getString(R.string.loging_ing))
            // Uses getBaseParams instead of getStringParams; the server receives the WeChat code,
            // state, lang and country to finish the login.
            val map: MutableMap<String, String> = CommonParams.getBaseParams(this@LoginActivity)
            map["packageName"] = AppInfoUtils.getPackageName(this@LoginActivity)
            map["autogenerationUsername"] = true.toString()
            map["code"] = resp.code
            map["state"] = resp.state
            map["lang"] = resp.lang
            map["country"] = resp.country
            viewModel?.let {
                // Same result handling as the QQ and Weibo branches: non-null goes to
                // applyUserInfo, null only dismisses the dialog.
                it.thirdPartyLogin(loginType, map)
                        ?.observe(this@LoginActivity, Observer { data ->
                            if (data != null) {
                                applyUserInfo(data)
                            } else {
                                showLoginError("")
                            }
                        })
            }
        }

    }


    override fun onPermissionResult(value: UserPermissionInfo?) {
        // A state of "0" leaves permissionMap untouched, and so does a null value.
        if (value != null && value.state == "0") {
            return
        }
        // msg is serialised to JSON and read back as Map<String, String>, turning whatever object
        // type msg holds into a plain string map.
        val gson: Gson = GsonBuilder()
                .enableComplexMapKeySerialization()
                .create()
        if (value != null) {
            UserCenterConstants.permissionMap =
                    gson.fromJson<Map<String, String>>(
                            gson.toJson(value.msg),
                            object : TypeToken<Map<String, String>>() {}.type
                    )
        }

    }

    override fun onRequestFailed(msg: String?) {

    }

    /**
     * A nested class rather than inner, so it holds no reference to the activity; only
     * BUTTON_POSITIVE navigates.
     */
    class RegisterDialogListener : CommonDialog.OnViewClickListener {
        override fun onViewClick(dialog: CommonDialog?, which: Int) {
            if (which == CommonDialog.BUTTON_POSITIVE) {
                BmRouteNavigator.navigate("/userCenter/RegisterByTelActivity")
            }
        }
    }

    companion object {
        /**
         * Static reference to the current login screen. It is set in initView or through
         * setCurrent, and cleared in onDestroy only while it still points to that instance.
         */
        private var instance: LoginActivity? = null
        fun getCurrent(): LoginActivity? {
            return instance
        }

        fun setCurrent(instance: LoginActivity?) {
            this.instance = instance
        }
    }


}
