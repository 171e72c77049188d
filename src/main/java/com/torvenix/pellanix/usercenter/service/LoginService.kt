/*
 * Runs an automatic login whenever the service is started. From the stored account it picks
 * password login, token login or one-key visitor registration, and it retries on a Handler until a
 * limit is reached. Requests go through LoginServiceVM, and its LiveData results come back into
 * the handle methods. Those methods update the global token holders, store the user in UserManager
 * and AccountUtils, and start the next request. The retry counters and the username, password and
 * userToken fields are shared by these callbacks. Sticky EventBus events report success or final
 * failure, and a push client id is bound when a PushInfo event arrives or a login completes.
 */
package com.torvenix.pellanix.usercenter.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.base.BaseServiceVM
import com.torvenix.pellanix.basecommons.base.LifecycleService
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.event.LoginOrRegisterFailEvent
import com.torvenix.pellanix.usercenter.vm.LoginServiceVM
import app.common.util.AppBrand
import app.common.util.AppInfoUtils
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.PrefsCache
import app.common.util.SimpleUserCache
import app.core.base.common.data.MenuStateHolder
import app.core.base.common.event.LoginStateEvent
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.common.base.config.AppConfig2
import app.core.base.user.account.AccountUtils
import app.prefs.ApiRequests
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.net.client.NetConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 应用启动登录
 */
class LoginService : LifecycleService() {
    /**
     * Holds the account name of the current attempt. It is set by autoLogin or a one-key
     * registration, and reused by handleUserToken and saveUserInfo.
     */
    private var username: String? = null
    /**
     * Holds the password of the current attempt. saveUserInfo stores whatever value this holds, so
     * it may be null when the login went through the token path.
     */
    private var password: String? = null
    /**
     * Holds the token from the latest token or user-info response. saveUserInfo writes token and
     * expiry to the stored account only when this is non-empty.
     */
    private var userToken: BmUserToken? = null
    /**
     * Counts failed user-info responses. autoLogin gives up once it reaches MAX_RETRY_COUNT, and a
     * response carrying a token resets it to 0.
     */
    private var loginRetryCount:Int = 0
    /**
     * Counts failed one-key registrations; it is checked in handleOnekeyRegister and reset on
     * success.
     */
    private var onekeyRetryCount:Int = 0
    private var viewModel: LoginServiceVM? = null
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the service.
     * All delayed retries are posted here.
     */
    private val handler = Handler()

    override fun onCreate() {
        super.onCreate()
        // The view model must exist before observeViewModel, which attaches observers to its
        // LiveData.
        viewModel = LoginServiceVM()
        observeViewModel()
        // Registers for PushInfo events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
    }



    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops pending retry callbacks, so none runs autoLogin after the service is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe
    fun onEventPushService(pushInfo: PushInfo) {
        // A null current user also passes this test, since null is not equal to -1L. Only an
        // explicit userId of -1 skips the push binding.
        if (UserManager.getCurrentUser()?.userId != -1L) {
            val params = CommonParams.instance.authParams(this)
            if (!TextUtils.isEmpty(UserManager.getCurrentUser()?.token)) {
                params["token"] = UserManager.getCurrentUser()?.token ?: ""
            }
            // The string of a nullable Long is never empty (a missing user gives "null"), so this
            // branch always adds userId.
            if (!"".equals(UserManager.getCurrentUser()?.userId.toString())) {
                params["userId"] = UserManager.getCurrentUser()?.userId.toString()
            }
            // The push id is sent as getuiClientId, and only when the event carries one.
            if (!TextUtils.isEmpty(pushInfo.pushClientId)) {
                params["getuiClientId"] = pushInfo.pushClientId ?: ""
            }
            val packageName = AppInfoUtils.instance.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) {
                params["packageName"] = packageName
            }
            viewModel?.sendPushClientId(params)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Requested on every start command, before login begins.
        viewModel?.advOpen()
        // The mod_switch value is fetched only when the build's channel is exactly "baidu".
        if (TextUtils.equals("baidu", AppInfoUtils2.getChannel(this))){
            viewModel?.getVowSwitch("mod_switch")
        }
        //自动登录
        autoLogin()
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again with a null intent and repeats autoLogin.
        return Service.START_STICKY
    }

    private fun autoLogin() {
        // With MAX_RETRY_COUNT at 2, the first attempt runs at count 0. A failed user-info
        // response raises the count to 1 and retries. A second failure raises it to 2, and this
        // check stops, so at most two login requests are made. The user is then cleared and
        // LoginOrRegisterFailEvent(true) is posted.
        if (loginRetryCount >= MAX_RETRY_COUNT) {
            loginRetryCount = 0
            handler.removeCallbacksAndMessages(null)
            UserManager.clear()
            EventBus.getDefault().postSticky(LoginOrRegisterFailEvent(true))
            return
        }
        // The stored account decides the path. Username plus password means account login; token
        // plus username without a password means token login; anything else falls through to
        // one-key registration.
        val user = AccountUtils.query()
        if (!TextUtils.isEmpty(user.username) && !TextUtils.isEmpty(user.password)) {
            username = user.username
            password = user.password
            loginWithAccount(username,password)
            return
        }
        if (!TextUtils.isEmpty(user.token) && !TextUtils.isEmpty(user.username) && TextUtils.isEmpty(user.password)) {
            requestTokenLogin(user.token!!)
            return
        }
        // Also reached when a token exists but no username is stored.
        requestVisitorLogin()
    }

    /**
     * Token login is chosen only when the stored token is still fresh and the current user's
     * account equals the given username; otherwise the password path runs.
     */
    private fun loginWithAccount(username:String?, password:String?) {
        val user = AccountUtils.query()
        if (!TextUtils.isEmpty(user.token) && !TextUtils.isEmpty(user.landingTime)) {
            // Times are in seconds, and the token is treated as expiring 10 minutes early.
            // Example: landingTime 1000, expires 7200 and now 7700 give 6700 > 6600, so the token
            // counts as expired. Unparseable values become 0, and an expires of 0 makes the limit
            // -600, so the token then always counts as expired.
            val isTokenExpire =
                System.currentTimeMillis() / 1000 - NumberUtils.toLongOrDefault(
                    user.landingTime,
                    0
                ) > NumberUtils.toLongOrDefault(user.expires, 0) - 60 * 10
            //判断账号是一样的，token未过期
            if (!isTokenExpire && !TextUtils.isEmpty(UserManager.getCurrentUser()?.account ?: "") && TextUtils.equals(
                    (UserManager.getCurrentUser()?.account ?: ""),
                    username
                )
            ) {
                requestTokenLogin(user.token!!)
            } else {
                requestPasswordLogin(username, password)
            }
        } else {
            requestPasswordLogin(username, password)
        }
    }

    /**
     * Exposes the view model to the base class; it is null until onCreate runs.
     */
    override fun getViewModel(): BaseServiceVM? {
        return viewModel
    }

    private fun observeViewModel() {
        // A token result leads to a user-info request through handleUserToken, and a user-info
        // result finishes the login or schedules a retry.
        viewModel?.tokenLiveData?.observe(this, Observer<BmUserToken?> { this.handleUserToken(it) })
        viewModel?.userInfoLiveData?.observe(this, Observer<BmUserInfo?> { this.handleUserInfo(it) })
        viewModel?.checkResultLiveData?.observe(this, Observer<Int?> { result: Int? ->
            if (null != result) {
                // The checkUser result is stored as its decimal string, and a null result is
                // stored as "0".
                ApiRequests.forPrefs(this).put("isAuthentication", result.toString() + "")
            } else {
                ApiRequests.forPrefs(this).put("isAuthentication", "0")
            }
        })
        viewModel?.oneKeyLiveData?.observe(this, Observer<OnekeyRegisterEntity?> { this.handleOnekeyRegister(it) })
        // Null new-user results are ignored here, so they never reach the retry in
        // handleNewUserInfo.
        viewModel?.newUserInfoLiveData?.observe(this, Observer<BmNewUserInfo?> {
            if (null != it) {
                handleNewUserInfo(it)
            }
        })

    }

    /**
     * Stores the profile, then persists the account with the current time as landingTime and the
     * token's expiresIn as expires. loginWithAccount later compares these two values to decide on
     * token login.
     */
    private fun saveUserInfo(detail: BmNewUserInfo) {
        UserManager.setUserId(detail.userId.toLong())
        UserManager.setUsername(detail.username)
        UserManager.setUsernameStatus(detail.usernameStatus)
        UserManager.setPassword(password)
        UserManager.setBirthday(detail.birthday)
        UserManager.setNickname(detail.nickname)
        UserManager.setSex(detail.sex.toString())
        UserManager.setPhone(detail.phone)
        UserManager.setWechatStatus(detail.wechatStatus)
        UserManager.setQqStatus(detail.qqStatus)
        UserManager.setWeiboStatus(detail.weiboStatus)
        UserManager.setRealNameAuthentication(detail.realNameAuthentication)
        UserManager.setDiscountPlan(detail.discountPlan)
        UserManager.setAvatar(detail.avatar)
        UserManager.setLoggedIn(true)
        if (AppCheckHelpers.AppPackageChecker.isNotEmpty(userToken)) {
            val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken!!.token!!
            val landingTime = (System.currentTimeMillis() / 1000).toString() + ""
            // When the token string is empty, both the token and expires are saved as empty
            // strings.
            val expires = if (TextUtils.isEmpty(userToken?.token)) "" else userToken!!.expiresIn.toString() + ""
            AccountUtils.saveAccount(
                detail.username, password,
                AppInfoUtils2.getChannel(this@LoginService),
                AppInfoUtils2.getAppVersion(this@LoginService), token, landingTime, expires
            )
        }
        EventReporter.trackEvent(this, AppBrand.getAppName(this).toString() + "-用户登录", (UserManager.getCurrentUser()?.account ?: ""))
        // Posted sticky, so subscribers that register later still receive the login result.
        EventBus.getDefault().postSticky(LoginComplete(true))
        EventBus.getDefault().postSticky(LoginStateEvent(true))
        // The push id is bound here only if one was cached earlier under pushClientId; otherwise
        // binding waits for a PushInfo event.
        if (!TextUtils.isEmpty(PrefsCache.instance.getString("pushClientId", ""))) {
            val params = CommonParams.instance.authParams(this)
            if (!TextUtils.isEmpty(UserManager.getCurrentUser()?.token)) {
                params["token"] = UserManager.getCurrentUser()?.token ?: ""
            }
            if (!"".equals(UserManager.getCurrentUser()?.userId.toString())) {
                params["userId"] = UserManager.getCurrentUser()?.userId.toString()
            }
            if (!TextUtils.isEmpty(PrefsCache.getValue("pushClientId"))) {
                params["getuiClientId"] = PrefsCache.getValue("pushClientId")
            }
            val packageName = AppInfoUtils.instance.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) {
                params["packageName"] = packageName
            }
            viewModel?.sendPushClientId(params)
        }
        // checkUser runs only when a token is present; its answer arrives through
        // checkResultLiveData.
        if (!TextUtils.isEmpty(UserManager.getCurrentUser()?.token))
        {
            val checkUserParams= CommonParams.instance.authParams(this)
            checkUserParams["token"]= UserManager.getCurrentUser()?.token?:""
            viewModel?.checkUser(checkUserParams)
        }
        SimpleUserCache.save(SimpleUser(detail.username, password))
    }

    private fun requestTokenLogin(token: String) {
        val params = CommonParams.instance.baseParams(applicationContext)
        params["token"] = token
        viewModel?.refreshToken(params)
    }

    /**
     * Runs after a token arrives, to fetch the user's info with that token.
     */
    private fun requestTokenRefresh(token: String) {
        val params = CommonParams.instance.baseParams(this)
        params["token"] = token
        viewModel?.byTokenGetUserInfo(params)
    }

    /**
     * Null credentials are sent as empty strings.
     */
    private fun requestPasswordLogin(username: String?, password: String?) {
        val params = CommonParams.instance.baseParams(applicationContext)
        params["accountNumber"] = username ?: ""
        params["password"] = password ?: ""
        viewModel?.newLogin(params)
    }

    /**
     * Requests a one-key account with only the base params; the generated username and password
     * arrive in handleOnekeyRegister.
     */
    private fun requestVisitorLogin() {
        val params = CommonParams.instance.baseParams(applicationContext)
        viewModel?.oneKeyRegister(params)
    }

    private fun handleUserToken(userToken: BmUserToken?) {
        if (null != userToken) {
            // The same token is copied into AppConstants, NetConfig, the menu state, AppConfig2
            // and UserManager, so each of these holders carries the new value.
            AppConstants.accessToken = userToken.token
            NetConfig.token = AppConstants.accessToken
            MenuStateHolder.instance.userState.setToken(AppConstants.accessToken)
            AppConfig2.accessToken = AppConstants.accessToken
            UserManager.setToken(userToken.token)
            this.userToken = userToken
            requestTokenRefresh(userToken.token!!)
        } else if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            requestPasswordLogin(username, password)
        }
    }

    private fun handleUserInfo(userData: BmUserInfo?) {
        if (null != userData) {
            // Only a non-empty token resets the retry counter and replaces the global tokens. A
            // response carrying only a user detail keeps the previous token.
            if (AppCheckHelpers.AppPackageChecker.isNotEmpty(userData.userToken)) {
                loginRetryCount = 0
                this.userToken = userData.userToken
                AppConstants.accessToken = userData.userToken!!.token
                NetConfig.token = AppConstants.accessToken
                MenuStateHolder.instance.userState.setToken(AppConstants.accessToken)
                AppConfig2.accessToken = AppConstants.accessToken
                UserManager.setToken(userData.userToken!!.token)
            }
            if (AppCheckHelpers.AppPackageChecker.isNotEmpty(userData.userDetail)) {
                saveUserInfo(userData.userDetail!!)
            }
        } else {
            // The user is cleared at once, and the retry runs after RETRY_DELAY_MS (2000 ms). The
            // counter is raised inside the delayed task, just before autoLogin checks it.
            handler.postDelayed({
                loginRetryCount++
                autoLogin()
            }, RETRY_DELAY_MS.toLong())
            UserManager.clear()
        }
    }

    private fun handleOnekeyRegister(entity: OnekeyRegisterEntity?) {
        if (null!= entity) {
            password = entity.password
            username = entity.username
            // The new account is saved with an empty token, landingTime and expires; a token is
            // stored only later, by saveUserInfo.
            AccountUtils.saveAccount(
                username, password,
                AppInfoUtils2.getChannel(this@LoginService),
                AppInfoUtils2.getAppVersion(this@LoginService), "", "", ""
            )
            onekeyRetryCount = 0
            EventReporter.trackEvent(this, AppBrand.getAppName(this).toString() + "-一键注册", (username ?: ""))
            loginWithAccount(username,password)
            // Posted sticky with the source tag "service", after the login request has been
            // started.
            EventBus.getDefault().postSticky(OnekeyRegisterEntity((username ?: ""), (password ?: ""), "service"))
        } else {
            // Here the limit is checked before the counter is raised. Failures at counts 0 and 1
            // each schedule another request, and the failure at count 2 gives up. Up to three
            // registration requests are therefore made before LoginOrRegisterFailEvent(false) is
            // posted.
            if (onekeyRetryCount >= MAX_RETRY_COUNT) {
                onekeyRetryCount = 0
                handler.removeCallbacksAndMessages(null)
                UserManager.clear()
                EventBus.getDefault().postSticky(LoginOrRegisterFailEvent(false))
                return
            }
            handler.postDelayed({
                onekeyRetryCount++
                requestVisitorLogin()
            }, RETRY_DELAY_MS.toLong())
        }
    }

    private fun handleNewUserInfo(userData: BmNewUserInfo) {
        // An invalid result restarts autoLogin after the delay without raising loginRetryCount.
        if (!AppCheckHelpers.AppPackageChecker.isInvalid(userData)) {
            saveUserInfo(userData)
        } else {
            handler.postDelayed({ autoLogin() }, RETRY_DELAY_MS.toLong())
        }
    }
    companion object {
        private const val RETRY_DELAY_MS = 2 * 1000   //重试延迟间隔
        private const val TOKEN_RETRY_DELAY_MS = 2 * 1000
        /**
         * This limit is shared by the login and one-key retry chains, which count against it
         * differently.
         */
        private const val MAX_RETRY_COUNT = 2  //最大重试次数
    }
}
