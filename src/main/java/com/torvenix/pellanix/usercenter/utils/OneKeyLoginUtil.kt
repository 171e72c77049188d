/*
 * Runs the app's sign-in flows and stores the signed-in user. init opens the carrier one-key login
 * page. That page's token, a QQ or Weibo profile from Umeng, or a WeChat auth code arriving as a
 * WxBaseResp event is sent to LoginVM for a server login. Every successful server reply goes
 * through saveUserInfo, which fills UserManager, posts sticky login events and, for accounts
 * without a password, generates one and shows it. The fields activity, owner, userToken and the
 * shared loading dialog carry state between these steps, so init must run before any other login
 * call.
 */
package com.torvenix.pellanix.usercenter.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.pellanix.greendaolib.bean.BmUserToken
import com.google.gson.GsonBuilder
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.utils.BmLogUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.vm.LoginVM
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.common.base.config.AppConfig2
import app.main.core.user.login.contract.LoginActions
import app.main.core.account.login.ui.LoginProgressDialog
import app.util.UserStatsReporter
import core.app.common.base.event.LoginEvent
import app.core.base.common.event.LoginStateEvent
import core.app.common.base.event.UserRefreshEvent
import app.main.core.common.event.WxBaseResp
import app.common.util.AppInfoUtils
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.JsonUtils
import app.common.util.PrefsCache
import app.common.util.RouteNavigator
import app.common.util.SimpleUserCache
import app.common.util.ToastUtils
import app.dialog.ConfirmDialog
import app.dialog.DialogFactory
import app.core.base.config.BmConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.login.view.LoginCallback
import app.login.view.OneKeyLoginView
import app.datacollect.report.DataReporter
import app.lib.common.android.base.util.time.DateUtil
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements the login page callbacks and actions. Every network step observes a LiveData from
 * LoginVM against owner, so no request is made at all while owner is null.
 */
class OneKeyLoginUtil : LoginCallback, LoginActions {

    /**
     * Held only for context, toasts and dialogs; it is null before init and after clearActivity,
     * and most calls then pass null along.
     */
    private var activity: Activity? = null

    /**
     * Records which third-party route started the current server login (WeChat, QQ or Sina
     * constant).
     */
    private var loginType: String? = null

    /**
     * Last WeChat auth code handled, used by wxLogin to drop a repeated delivery of the same
     * response.
     */
    private var lastCode: String? = null


    /**
     * Token from the last successful server login; it must be set before saveUserInfo runs because
     * both saveUserInfo and showPasswordDialog read it for reporting.
     */
    private var userToken: BmUserToken? = null

    private var loginVM = LoginVM()

    private var owner: LifecycleOwner? = null

    /**
     * One loading dialog shared by every flow; showLoadingDialog reuses it, and dismissDialog
     * clears it so the next show builds a fresh one.
     */
    private var dialog: Dialog? = null

    private fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    /**
     * Closes the one-key auth page and drops all its listeners; each other login route calls this
     * first so the SDK page does not stay on top or fire stale callbacks.
     */
    private fun resetSdk() {
        OneKeyLoginManager.getInstance().finishAuthActivity()
        OneKeyLoginManager.getInstance().removeAllListener()
    }

    /**
     * 设置账号的登录密码(第三方登录)
     */
    private fun showPasswordDialog() {
        // Without a lifecycle owner the password request is skipped entirely, so no dialog or
        // report happens.
        owner?.let { lifecycleOwner ->
            val password: String = NumberUtils.generatePassword()
            val params: MutableMap<String, Any> =
                CommonParams.helper.buildPasswordParams(activity)
            // A missing token is sent as an empty string rather than omitted from the params.
            val token = userToken?.token ?: ""
            params["token"] = token
            params["password"] = password
            val data = loginVM.setPassword(params)
            data?.observe(lifecycleOwner, Observer { result ->
                if (TextUtils.equals(result, "success")) {
                    if (AppCheckHelpers.checker.isNotEmpty(userToken)) {
                        val token =
                            if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
                        // Login time is in whole seconds, e.g. 5432 ms becomes "5".
                        val loginTime = (System.currentTimeMillis() / 1000).toString()
                        var effectiveTime = ""
                        if (!TextUtils.isEmpty(userToken?.token)) {
                            effectiveTime = userToken?.expiresIn.toString()
                        }
                        val user = UserManager.instance.currentUser
                        UserStatsReporter.report(
                            user?.username, password,
                            AppInfoUtils2.getDeviceId(activity),
                            AppInfoUtils2.getChannelId(activity),
                            token,
                            loginTime,
                            effectiveTime
                        )
                    }
                    val currentUser = UserManager.instance.currentUser
                    // The generated password is cached with the username so a later saveUserInfo
                    // for the same account can find it in SimpleUserCache.
                    SimpleUserCache.addUser(SimpleUser(currentUser?.username, password))
                    activity?.let { currentActivity ->
                        if (!currentActivity.isFinishing) {
                            // The dialog is built on the UI thread and only while the activity is
                            // not finishing, avoiding a window on a dying activity.
                            currentActivity.runOnUiThread {
                                DialogFactory.instance.createPasswordDialog(currentActivity,
                                    UserManager.instance.currentUser?.username ?: ""
                                    , password, object : ConfirmDialog.ButtonClickListener {
                                        override fun onButtonClick(dialog: ConfirmDialog?, which: Int) {
                                            // The right button opens the set-password screen with
                                            // the current username and the generated password
                                            // prefilled in the bundle; the left button only closes
                                            // the dialog.
                                            if (which == ConfirmDialog.BUTTON_RIGHT) {
                                                val bundle = Bundle()
                                                bundle.putString(
                                                    AppConfig2.KEY_USERNAME,
                                                    UserManager.instance.currentUser?.username
                                                )
                                                bundle.putString(AppConfig2.KEY_PASSWORD, password)
                                                RouteNavigator.instance.navigate(
                                                    bundle,
                                                    "/userCenter/SetAccountPwActivity"
                                                )
                                            } else if (which == ConfirmDialog.BUTTON_LEFT) {
                                                dialog?.dismiss()
                                            }
                                        }
                                    }).show()
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(activity, "密码生成失败，请重试")
                }
            })
        }
    }

    /**
     * 使用qq和微博登录授权
     */
    var authListener: UMAuthListener = object : UMAuthListener {
        // Every callback first dismisses the loading dialog shown by startQqLogin or
        // startWeiboLogin.
        override fun onStart(platform: SHARE_MEDIA) {
            dismissDialog()
        }

        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: Map<String, String>
        ) {
            dismissDialog()
            Toast.makeText(activity, activity?.getString(R.string.authorize_success), Toast.LENGTH_SHORT)
                .show()
            // QQ and Sina build identical login parameters from the Umeng profile map; other
            // platforms send nothing but still have their authorization deleted below.
            when (platform) {
                SHARE_MEDIA.QQ -> {
                    val qqParams: MutableMap<String, String> =
                        CommonParams.helper.buildLoginParams(activity)
                    // Missing profile values become empty strings through orEmpty, so the params
                    // map never holds null.
                    qqParams["autogenerationUsername"] = java.lang.Boolean.TRUE.toString()
                    qqParams["openId"] =
                        data["uid"].orEmpty()
                    qqParams["unionId"] = data["unionid"].orEmpty()
                    qqParams["accessToken"] =
                        data["accessToken"].orEmpty()
                    // Expiration is set 30 days ahead: 86400000 ms per day times 30 is
                    // 2,592,000,000 ms added to the current time.
                    qqParams["expirationTime"] =
                        DateUtil.getDateFormatter(System.currentTimeMillis() + 86400000L * 30)
                    qqParams["nickname"] =
                        data["name"]
                            .orEmpty()
                    qqParams["avatar"] =
                        data["iconurl"]
                            .orEmpty()
                    // Gender maps "男" (male) to "1", "女" (female) to "0", and any other or missing
                    // value to "-1".
                    if ("男" == data["gender"]) {
                        qqParams["sex"] =
                            "1"
                    } else if ("女" == data["gender"]) {
                        qqParams["sex"] = "0"
                    } else {
                        qqParams["sex"] = "-1"
                    }
                    showLoadingDialog(activity)
                    loginType =
                        if (platform == SHARE_MEDIA.QQ) BmConstants.TYPE_QQ else BmConstants.TYPE_SINA
                    thirdPartyLogin(loginType ?: BmConstants.TYPE_WECHAT, qqParams)
                }
                SHARE_MEDIA.SINA -> {
                    val wbParams = CommonParams.helper.buildLoginParams(activity)
                    wbParams["autogenerationUsername"] = java.lang.Boolean.TRUE.toString()
                    wbParams["openId"] =
                        data["uid"].orEmpty()
                    wbParams["unionId"] = data["unionid"].orEmpty()
                    wbParams["accessToken"] =
                        data["accessToken"].orEmpty()
                    wbParams["expirationTime"] =
                        DateUtil.getDateFormatter(System.currentTimeMillis() + 86400000L * 30)
                    wbParams["nickname"] =
                        data["name"]
                            .orEmpty()
                    wbParams["avatar"] =
                        data["iconurl"]
                            .orEmpty()
                    if ("男" == data["gender"]) {
                        wbParams["sex"] =
                            "1"
                    } else if ("女" == data["gender"]) {
                        wbParams["sex"] = "0"
                    } else {
                        wbParams["sex"] = "-1"
                    }
                    showLoadingDialog(activity)
                    loginType =
                        if (platform == SHARE_MEDIA.QQ) BmConstants.TYPE_QQ else BmConstants.TYPE_SINA
                    thirdPartyLogin(loginType ?: BmConstants.TYPE_WECHAT, wbParams)
                }
                else -> {}
            }
            // Removes the Umeng-held authorization for this platform after every completed
            // authorization.
            UMShareAPI.get(activity).deleteOauth(activity, platform, null)
        }

        // Failure only informs the user and logs; no server login is attempted.
        override fun onError(platform: SHARE_MEDIA, action: Int, e: Throwable) {
            dismissDialog()
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show()
            Log.e("data", "" + e.toString())
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissDialog()
            Toast.makeText(activity, "关闭授权", Toast.LENGTH_SHORT).show()
            Log.e("data", "关闭授权")
        }
    }

    /**
     * 如果是第一次激活，上报用户信息
     */
    private fun reportUserInfoIfNew() {
        // With no current user the id becomes the string "null", which is then compared like any
        // other id.
        val currentUser = UserManager.instance.currentUser
        val uId = currentUser?.userId.toString()
        var isExist = false
        // Reads the stored list of known user ids; this method only reads it and never adds the
        // current id.
        val uIds: List<String> = PrefsCache.getStringList(
            "UserList",
            "ListSize",
            "userId"
        )
        val len = uIds.size
        for (i in 0 until len) {
            if (TextUtils.equals(uId, uIds[i])) {
                isExist = true
                break
            }
        }
        // The user info report is sent only when the current id is absent from that list.
        if (!isExist) {
            DataReporter.getInstance().reportUserInfo(activity)
        }
    }

    /**
     * After this, calls that need the activity get null, so toasts, dialogs and tracking quietly
     * do nothing or use null context.
     */
    fun clearActivity() {
        activity = null
    }

    /**
     * Receives WeChat responses on the main thread; it only fires while this object is registered,
     * which init does and close and a failed auth page undo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(baseResp: WxBaseResp) {
        val resp = baseResp.getResp()
        if (resp != null) {
            // A repeated response with the same non-empty code returns early, so one authorization
            // cannot start two server logins; a null or empty previous code never blocks.
            if (!TextUtils.isEmpty(lastCode) && TextUtils.equals(lastCode, resp.code)) {
                return
            }
            lastCode = resp.code
            Toast.makeText(activity, baseResp.message, Toast.LENGTH_SHORT).show()
            loginType = BmConstants.TYPE_WECHAT
            showLoadingDialog(activity)
            val wxParams: MutableMap<String, String> =
                CommonParams.helper.buildLoginParams(activity)
            // Unlike QQ and Sina, WeChat sends the raw auth code, state, language and country for
            // the server to exchange.
            wxParams["packageName"] = AppInfoUtils.getPackageName(activity)
            wxParams["autogenerationUsername"] = java.lang.Boolean.TRUE.toString()
            wxParams["code"] = resp.code
            wxParams["state"] = resp.state
            wxParams["lang"] = resp.lang
            wxParams["country"] = resp.country
            thirdPartyLogin(loginType?:BmConstants.TYPE_WECHAT, wxParams)
        }
    }

    override fun startWeiboLogin() {
        // Nothing happens without an activity; the profile result is delivered to authListener,
        // which builds the Sina login request.
        if (activity != null) {
            EventReporter.tracker.trackEvent(activity!!, activity!!
                .getString(R.string.login_page), activity!!
                .getString(R.string.weibo_login))
            resetSdk()
            showLoadingDialog(activity)
            fetchPlatformInfo(SHARE_MEDIA.SINA, authListener)
        }
    }

    override fun startWxLogin() {
        // Only event tracking depends on the activity here; the install check and configuration
        // request run even when it is null.
        if (activity != null) {
            EventReporter.tracker.trackEvent(activity!!,
                activity!!.getString(R.string.login_page),
                activity!!.getString(R.string.wx_login))
        }
        resetSdk()
        // The WeChat flow first fetches a server configuration, whose scope and state feed
        // startWxAuth; without WeChat installed only a toast is shown.
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            val wxParams: MutableMap<String, String> =
                CommonParams.helper.buildCommonParams(activity)
            wxParams["packageName"] = AppInfoUtils.getPackageName(activity)
            loadConfiguration(BmConstants.TYPE_WECHAT, wxParams)
        } else {
            Toast.makeText(activity,
                activity?.getString(R.string.please_install_wx),
                Toast.LENGTH_SHORT).show()
        }
    }

    override fun startQqLogin() {
        if (activity != null) {
            EventReporter.tracker.trackEvent(activity!!,
                activity!!.getString(R.string.login_page),
                activity!!.getString(R.string.qq_login))
            resetSdk()
            showLoadingDialog(activity)
            fetchPlatformInfo(SHARE_MEDIA.QQ, authListener)
        }
    }

    override fun onPermissionResult(info: UserPermissionInfo) {
        val state = info.state
        // A state of exactly "0" leaves the permissions untouched; a null or any other state
        // stores them.
        if (state != null && state == "0") {
            return
        }
        // msg is serialized to JSON and parsed back so whatever shape it has becomes a MutableMap;
        // complex map key serialization writes maps with non-string keys as arrays of pairs.
        val gson =
            GsonBuilder().enableComplexMapKeySerialization().create()
        val json = gson.toJson(info.msg)
        val permissions: MutableMap<String, Any> =
            JsonUtils.helper.fromJson(json)
        AppConfig2.permissions = permissions
    }

    override fun onRequestFailed(msg: String) {

    }

    /**
     * Tears down the SDK page and event subscription, then falls back to the regular login screen.
     */
    override fun close() {
        resetSdk()
        EventBus.getDefault().unregister(this@OneKeyLoginUtil)
        RouteNavigator.instance.navigate("/userCenter/LoginActivity")
    }

    /**
     * 第三方登录
     */
    private fun thirdPartyLogin(type: String, params: Map<String, String>) {
        // Same result handling as loginByThirdPartyToken: a null reply only hides the loading
        // dialog, otherwise the token is stored before user details are saved.
        owner?.let { lifecycleOwner ->
            loginVM.thirdPartyLogin(type, params)?.observe(lifecycleOwner,
                object : Observer<BmUserInfo?> {
                    override fun onChanged(userInfo: BmUserInfo?) {
                        if (userInfo != null) {
                            dismissDialog()
                            if (!AppCheckHelpers.checker.isEmpty(userInfo.userToken)) {
                                // The token is copied into this object, UserManager and
                                // BmConstants; saveUserInfo reads the copy held in this object.
                                this@OneKeyLoginUtil.userToken = userInfo.userToken
                                UserManager.instance.token = userInfo.userToken.token
                                BmConstants.token= userInfo.userToken.token
                            }
                            if (!AppCheckHelpers.checker.isEmpty(userInfo.userDetail)) {
                                saveUserInfo(userInfo.userDetail)
                            }
                        } else {
                            dismissDialog()
                        }
                    }
                })
        }
    }

    /**
     * 初始化并登陆
     */
    fun init(activity: Activity?, owner: LifecycleOwner) {
        // owner is set first because every later observer attaches to it.
        this.owner = owner
        // The registration check prevents a second register call when init runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The loading dialog is shown with the parameter before this.activity is assigned, so the
        // first show already uses the new activity.
        showLoadingDialog(activity)
        this.activity = activity
        // With a null activity no theme config is built and null is passed to the SDK.
        val config = activity?.let { OneKeyLoginView.buildConfig(it, this) }
        OneKeyLoginManager.getInstance().setAuthThemeConfig(config)
        OneKeyLoginManager.getInstance().openLoginAuth(false, object : OpenLoginAuthListener {
            override fun getOpenLoginAuthStatus(code: Int, result: String?) {
                dismissDialog()
                // Any status other than 1000 abandons one-key login: the event subscription is
                // dropped and the regular login screen opens.
                if (code != 1000) {
                    EventBus.getDefault().unregister(this@OneKeyLoginUtil)
                    RouteNavigator.instance.navigate("/userCenter/LoginActivity")
                }
            }
        }, object : OneKeyLoginListener {
            override fun getOneKeyLoginStatus(code: Int, result: String) {
                // Only code 1000 continues; the token is read with optString, which yields an
                // empty string when the key is missing, and a parse failure is just printed.
                if (code == 1000) {
                    try {
                        val json = JSONObject(result)
                        val token: String = json.optString("token")
                        loginByThirdPartyToken(token)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (1011 == code) {
                    dismissDialog()
                    BmLogUtils.log("VVV", "用户点击授权页返回： _code==${code}   _result==${result}")
                } else {
                    dismissDialog()
                    BmLogUtils.log("VVV", "用户点击登录获取token失败： _code==${code}   _result==${result}")
                }
                // The SDK is reset after every outcome, so this listener fires at most once per
                // init.
                resetSdk()
            }
        })
    }

    /**
     * 打开验证码登录页
     */
    override fun startVerificationLogin() {
        // Resets the one-key SDK first so its page closes before the verification code screen
        // opens.
        resetSdk()
        RouteNavigator.instance.navigate("/userCenter/VerificationCodeLoginActivity")
    }

    /**
     * 加载微信配置信息
     */
    private fun loadConfiguration(type: String, params: Map<String, String>) {
        owner?.let { lifecycleOwner ->
            loginVM.configuration(type, params)
                ?.observe(lifecycleOwner,
                    object : Observer<ConfigurationInformationInfo?> {
                        override fun onChanged(info: ConfigurationInformationInfo?) {
                            // A null configuration ends the WeChat flow silently; the loading
                            // dialog is not involved here.
                            if (info != null) {
                                startWxAuth(info)
                            }
                        }
                    })
        }
    }

    /**
     * 启动微信授权登录
     */
    private fun startWxAuth(info: ConfigurationInformationInfo) {
        // An empty configuration, as judged by the checker, sends no request.
        if (!AppCheckHelpers.checker.isEmpty(info)) {
            // The app id comes from a string resource; the same id is registered before the
            // SendAuth request is sent.
            val wxApi: IWXAPI = WXAPIFactory.createWXAPI(
                activity,
                activity?.getString(R.string.wx_share_appid),
                true
            )
            wxApi.registerApp(activity?.getString(R.string.wx_share_appid))
            val req = SendAuth.Req()
            // Scope and state come from the server configuration rather than being fixed in the
            // app.
            req.scope = info.scope
            req.state = info.state
            wxApi.sendReq(req)
        }
    }

    private fun fetchPlatformInfo(platform: SHARE_MEDIA, auth: UMAuthListener) {
        // The profile result arrives asynchronously on the given listener, normally authListener.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, auth)
    }

    private fun showLoadingDialog(activity: Activity?) {
        // A dialog is only created when none exists and an activity is given; an existing dialog
        // is reused even when activity is null.
        if (dialog == null && activity != null) {
            dialog = DialogFactory.instance.createLoadingDialog(activity, activity.getString(R.string.please_wait)).create()
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // With a null activity an existing dialog is still shown; with a finishing activity it is
        // not.
        if (activity == null || !activity.isFinishing) {
            dialog?.show()
        }
    }

    /**
     * Exchanges the one-key SDK token for a server login; the SDK token goes in as thirdPartyToken
     * along with the package name.
     */
    private fun loginByThirdPartyToken(token: String) {
        owner?.let { lifecycleOwner ->
            val params = CommonParams.helper.buildLoginParams(activity)
            params["packageName"] = AppInfoUtils.getPackageName(activity)
            params["thirdPartyToken"] = token
            params["autogenerationUsername"] = java.lang.Boolean.TRUE.toString()
            loginVM.phoneFlash(params)
                ?.observe(lifecycleOwner,
                    object : Observer<BmUserInfo?> {
                        override fun onChanged(userInfo: BmUserInfo?) {
                            if (userInfo != null) {
                                dismissDialog()

                                if (!AppCheckHelpers.checker.isEmpty(userInfo.userToken)) {
                                    this@OneKeyLoginUtil.userToken = userInfo.userToken
                                    UserManager.instance.token = userInfo.userToken.token
                                    BmConstants.token= userInfo.userToken.token
                                }
                                if (!AppCheckHelpers.checker.isEmpty(userInfo.userDetail)) {
                                    saveUserInfo(userInfo.userDetail)
                                }
                            } else {
                                dismissDialog()
                            }
                        }
                    })
        }
    }

    fun saveUserInfo(userInfo: BmNewUserInfo) {
        // The progress dialog is only constructed and later dismissed in this method.
        val dialog = LoginProgressDialog(activity, this)
        // Permissions are cleared so the previous user's set is not kept until onPermissionResult
        // stores a new one.
        AppConfig2.permissions=null
        UserManager.instance.setUserId(userInfo.userId.toLong())
        UserManager.instance.username = userInfo.username
        UserManager.instance.usernameStatus = userInfo.usernameStatus
        // The stored password is blanked because third-party and one-key logins provide none.
        UserManager.instance.password = ""
        UserManager.instance.setBirthday(userInfo.birthday)
        UserManager.instance.setNickname(userInfo.nickname)
        UserManager.instance.setSex(userInfo.sex.toString())
        UserManager.instance.phone = userInfo.phone
        UserManager.instance.isLoggedIn = true
        UserManager.instance.avatar = userInfo.avatar
        UserManager.instance.realNameAuthentication = userInfo.realNameAuthentication
        UserManager.instance.wechatStatus = userInfo.wechatStatus
        UserManager.instance.qqStatus = userInfo.qqStatus
        UserManager.instance.weiboStatus = userInfo.weiboStatus
        UserManager.instance.discountPlan = userInfo.discountPlan
        var token: String? = ""
        var loginTime = ""
        var effectiveTime = ""
        // Stats are reported only when a token was stored by the login observer; expiry is filled
        // only when the token string is non-empty.
        if (AppCheckHelpers.checker.isNotEmpty(userToken)) {
            token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
            loginTime = (System.currentTimeMillis() / 1000).toString()
            if (!TextUtils.isEmpty(userToken?.token)) {
                effectiveTime = userToken?.expiresIn.toString()
            }
            UserStatsReporter.report(
                userInfo.username, "",
                AppInfoUtils2.getDeviceId(activity),
                AppInfoUtils2.getChannelId(activity),
                token,
                loginTime,
                effectiveTime
            )
        }
        // The four events are sticky, so subscribers that register after this login still receive
        // them.
        EventBus.getDefault().postSticky(LoginComplete(true))
        EventBus.getDefault().postSticky(LoginStateEvent(true))
        EventBus.getDefault().postSticky(UserRefreshEvent())
        EventBus.getDefault().postSticky(LoginEvent(true))
        dialog.dismiss()
        // Runs after UserManager is filled, since it reads the current user's id.
        reportUserInfoIfNew()
        // A passwordStatus of 0 means the account has no password yet, so one is generated and
        // shown instead of the success toast.
        if (userInfo.passwordStatus != 0) {
            ToastUtils.showToast(activity, activity?.getString(R.string.login_success))
            val users = SimpleUserCache.users
            if (users.size > 0) {
                for (user in users) {
                    // Every cached entry with the same username is reported again with its cached
                    // password, reusing the token and times computed above.
                    if (TextUtils.equals(user.username, userInfo.username)
                        && AppCheckHelpers.checker.isNotEmpty(userToken)
                    ) {
                        UserStatsReporter.report(
                            userInfo.username, user.password,
                            AppInfoUtils2.getDeviceId(activity),
                            AppInfoUtils2.getChannelId(activity),
                            token,
                            loginTime,
                            effectiveTime
                        )
                    }
                }
            }
        } else {
            showPasswordDialog()
        }
    }


    companion object {
        /**
         * Holds one shared instance with its Activity, hence the lint suppression; the getter
         * creates it on first access and the setter is private.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: OneKeyLoginUtil? = null
            get() {
                if (field == null) {
                    field = OneKeyLoginUtil()
                }
                return field
            }
            private set

        /**
         * The JVM name avoids clashing with the property's own generated getter; it returns the
         * same shared instance.
         */
        @JvmName("instanceOrNew")
        fun getInstance(): OneKeyLoginUtil? = instance

        /**
         * Creates a separate object that shares no state with the shared instance.
         */
        fun newInstance(): OneKeyLoginUtil = OneKeyLoginUtil()
    }

    /**
     * Same as init; kept as a separate entry point with identical arguments.
     */
    fun oneKeyLogin(activity: Activity?, owner: LifecycleOwner) = init(activity, owner)

    /** 切换账号: signs the current user out, then logs in again. */
    fun outLoginToReLogin(activity: Activity?, owner: LifecycleOwner) {
        // The current user is logged out before init, so the new login starts from a signed-out
        // state.
        UserManager.logout()
        init(activity, owner)
    }
}
