package app.prefs

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * The signed-in user. An instance holds the user's data; the companion is the session: it keeps
 * the current user in SharedPreferences ("user_info", as JSON) and is what the callers read and
 * change under its many names (instance and shared are the companion itself).
 */
class UserManager {

    @JvmField var userId: Long = -1L
    @JvmField var token: String? = null
    @JvmField var accessToken: String? = null
    /** The signed-in user's session: the token that setToken keeps. */
    @JvmField var sessionId: String? = null
    @JvmField var phone: String? = null
    @JvmField var username: String? = null
    @JvmField var nickname: String? = null
    @JvmField var avatar: String? = null
    @JvmField var sex: String? = null
    @JvmField var birthday: String? = null
    /** Kept in memory only: the stored JSON leaves the password out. */
    @Transient @JvmField var password: String? = null
    @JvmField var isLoggedIn: Boolean = false
    @JvmField var usernameStatus: Int = 0
    @JvmField var wechatStatus: Int = 0
    @JvmField var qqStatus: Int = 0
    @JvmField var weiboStatus: Int = 0
    @JvmField var realNameAuthentication: Int = 0
    @JvmField var discountPlan: Int = 0
    @JvmField var loginState: Int = 0
    @JvmField var roleName: String? = null
    @JvmField var userType: Int = 0
    @JvmField var sourceType: Int = 0
    @JvmField var poundageMin: Int = 0
    /** The trade's service charge (a whole percent) and whether the account recycle entry shows (0: hidden). */
    @JvmField var chargeProportion: String? = null
    @JvmField var accountRecycle: Int = 1
    fun getAccountRecycle(): Int = accountRecycle
    /** Whether the user ticked "don't remind again" on the trade page's notice. */
    fun isNoRemind(): Boolean = prefs().getBoolean("no_remind", false)
    @JvmField var points: Int = 0
    /** How often the coin tip was shown after a download, and how often the server allows it. */
    @JvmField var coinTipCount: Int = 0
    @JvmField var coinTipLimit: Int = 0
    /** Which member center the user sees (0: the VIP center): the discount plan that sign-in stores. */
    val vipCenterType: Int get() = discountPlan
    /** Whether the user is banned from posting, and the user's group (the comment limits read both). */
    @JvmField var ban: Boolean = false
    @JvmField var groupName: String? = null
    fun isBan(): Boolean = ban

    val id: Long get() = userId
    val uid: Long get() = userId
    val tel: String? get() = phone
    val mobile: String? get() = phone
    val userName: String? get() = username
    val account: String? get() = username
    val nickName: String? get() = nickname
    val vipType: Int get() = discountPlan
    val isVip: Boolean get() = isLoggedIn && vipType == app.constants.AppConstants.VIP_USER

    fun getNickname(): String? = nickname
    fun getAvatar(): String? = avatar
    fun getAvatarUrl(): String? = avatar
    @JvmName("userNameValue") fun getUserName(): String? = username
    fun getIcon(): String? = avatar
    fun getSex(): String? = sex

    /** The smallest service charge of a sale, from the user's poundageMin. */
    fun getMinServiceCharge(): Int = poundageMin

    fun isLoggedIn(): Boolean = isLoggedIn

    /** Signed in: marked so and holding a token. */
    fun isLogin(): Boolean = isLoggedIn && !TextUtils.isEmpty(token)

    // The user center's names: tag 2 can't change the username; the default head image shows
    // where the user set none; the avatar type picks the default avatar's grade.
    @JvmField var tagId: Int = 0
    @JvmField var headImg: String? = null
    @JvmField var avatarType: String? = null
    /** Whether a WeChat account is bound (1), as UserManager.setIsAuthentication stores it. */
    val authentication: Int get() = wechatStatus
    val isAuthentication: Boolean get() = authTag == 1
    /** Whether the "mine" menu showed a red point; which section holds the achievement entry. */
    @JvmField var redPointVisible: Boolean = false
    @JvmField var achievementSection: Int = 0
    val custom_head_img: String? get() = avatar
    val accountNumber: String? get() = username
    val type: Int get() = userType
    val vipStatus: Int get() = vipCenterType
    val isLogin: Boolean @JvmName("isLoginState") get() = isLogin()
    fun nickname(): String? = nickname
    fun avatarType(): String? = avatarType
    fun avatarUrl(): String? = avatar
    fun getFallbackAvatar(): String? = headImg
    // The account page's names for the user name's state and the platforms' bind states.
    fun getUserNameState(): Int = usernameStatus
    fun getWeChatBindStatus(): Int = wechatStatus
    fun getQqBindStatus(): Int = qqStatus
    fun getSinaBindStatus(): Int = weiboStatus

    companion object {
        private const val PREF_NAME = "user_info"
        private const val KEY_USER = "user"
        private const val KEY_SETTINGS = "user_settings"

        @JvmField
        val instance: Companion = this

        @JvmField
        val shared: Companion = this

        private var cached: UserManager? = null

        private fun prefs(): SharedPreferences =
            BaseApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

        /** The current user (a blank, signed-out one when nobody has signed in). */
        private fun user(): UserManager {
            cached?.let { return it }
            val json = prefs().getString(KEY_USER, null)
            val loaded = if (json.isNullOrEmpty()) null else try {
                Gson().fromJson(json, UserManager::class.java)
            } catch (e: Exception) {
                null
            }
            val user = loaded ?: UserManager()
            cached = user
            return user
        }

        private fun save() {
            prefs().edit().putString(KEY_USER, Gson().toJson(user())).apply()
        }

        private inline fun change(block: UserManager.() -> Unit) {
            user().block()
            save()
        }

        private fun setting(key: String): Int = prefs().getInt(key, 0)

        private fun setSetting(key: String, value: Int) {
            prefs().edit().putInt(key, value).apply()
        }

        private fun flag(key: String): Boolean = prefs().getBoolean(key, false)

        private fun setFlag(key: String, value: Boolean) {
            prefs().edit().putBoolean(key, value).apply()
        }

        private fun text(key: String): String? = prefs().getString(key, null)

        private fun setText(key: String, value: String?) {
            prefs().edit().putString(key, value).apply()
        }

        // The current user under the callers' names.
        @JvmStatic
        fun getInstance(): UserManager = user()

        @JvmStatic
        fun getCurrentUser(): UserManager? = user()

        @JvmStatic
        fun getUserInfo(): UserManager? = user()

        fun currentUser(): UserManager? = user()
        fun current(): UserManager? = user()
        fun get(): UserManager? = user()
        fun getUser(): UserManager? = user()
        fun getCurrent(): UserManager? = user()
        fun getLoginedUserInfo(): UserManager? = user()

        /** The signed-in user, or null when nobody is signed in. */
        fun isLogins(): UserManager? = if (user().isLogin()) user() else null

        val currentUser: UserManager?
            @JvmName("currentUserValue") get() = user()
        val user: UserManager?
            @JvmName("userValue") get() = user()
        val userInfo: UserManager?
            @JvmName("userInfoValue") get() = user()
        val userEntity: UserManager?
            @JvmName("userEntityValue") get() = user()
        val systemUserCache: UserManager?
            @JvmName("systemUserCacheValue") get() = user()

        val userId: Long
            @JvmName("userIdValue") get() = user().userId

        // Sign-in state.
        val isLogin: Boolean
            @JvmName("isLoginValue") get() = user().isLogin()
        val isVisitor: Boolean
            @JvmName("isVisitorValue") get() = !user().isLogin()

        // The first commit's other names for checkLoginRequired: every caller is a tap that stops
        // when nobody is signed in, and the sign-in screen opens then.
        fun isNotLogin(): Boolean = checkLoginRequired()
        fun needLogin(): Boolean = checkLoginRequired()
        fun shouldIntercept(): Boolean = checkLoginRequired()

        /** True when nobody is signed in; the login screen is opened then. */
        fun checkLoginRequired(): Boolean {
            if (user().isLogin()) return false
            startLogin()
            return true
        }

        /** Opens the login screen (the usercenter's LoginActivity). */
        fun startLogin() {
            val context = BaseApplication.getAppContext()
            val intent = Intent().setClassName(context, "com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** A user under a trade restriction (restricted accounts can't trade). */
        fun isRestricted(): Boolean = flag("restricted")

        /** Forgets the user: signed out, no token, no data. */
        @JvmStatic
        fun clearUser() {
            cached = UserManager()
            save()
        }

        fun clear() = clearUser()
        fun logout() = clearUser()

        // Token.
        var token: String?
            @JvmName("tokenValue") get() = user().token
            @JvmName("setTokenValue") set(value) = setToken(value)
        var currentToken: String?
            get() = user().token
            set(value) = setToken(value)

        fun getToken(): String = user().token ?: ""

        fun setToken(value: String?) = change {
            token = value
            accessToken = value
            sessionId = value
        }

        fun saveToken(value: String?) = setToken(value)

        // The user's fields.
        var avatar: String?
            @JvmName("avatarValue") get() = user().avatar
            @JvmName("setAvatarValue") set(value) = setAvatar(value)
        var phone: String?
            @JvmName("phoneValue") get() = user().phone
            @JvmName("setPhoneValue") set(value) = setPhone(value)
        var password: String?
            @JvmName("passwordValue") get() = user().password
            @JvmName("setPasswordValue") set(value) = setPassword(value)
        var username: String?
            @JvmName("usernameValue") get() = user().username
            @JvmName("setUsernameValue") set(value) = setUsername(value)
        var usernameStatus: Int
            @JvmName("usernameStatusValue") get() = user().usernameStatus
            @JvmName("setUsernameStatusValue") set(value) = setUsernameStatus(value)
        var isLoggedIn: Boolean
            @JvmName("isLoggedInValue") get() = user().isLoggedIn
            @JvmName("setLoggedInValue") set(value) = setLoggedIn(value)
        var loginState: Int
            @JvmName("loginStateValue") get() = user().loginState
            @JvmName("setLoginStateValue") set(value) = change { loginState = value }
        var qqStatus: Int
            @JvmName("qqStatusValue") get() = user().qqStatus
            @JvmName("setQqStatusValue") set(value) = setQqStatus(value)
        var wechatStatus: Int
            @JvmName("wechatStatusValue") get() = user().wechatStatus
            @JvmName("setWechatStatusValue") set(value) = setWechatStatus(value)
        var weiboStatus: Int
            @JvmName("weiboStatusValue") get() = user().weiboStatus
            @JvmName("setWeiboStatusValue") set(value) = setWeiboStatus(value)
        var discountPlan: Int
            @JvmName("discountPlanValue") get() = user().discountPlan
            @JvmName("setDiscountPlanValue") set(value) = setDiscountPlan(value)
        var realNameAuthentication: Int
            @JvmName("realNameAuthenticationValue") get() = user().realNameAuthentication
            @JvmName("setRealNameAuthenticationValue") set(value) = setRealNameAuthentication(value)

        fun setUserId(value: Long) = change { userId = value }
        fun setId(value: Long) = setUserId(value)
        fun saveUserId(value: Long) = setUserId(value)
        fun setUsername(value: String?) = change { username = value }
        fun saveUsername(value: String?) = setUsername(value)
        fun setUsernameStatus(value: Int) = change { usernameStatus = value }
        fun saveUsernameStatus(value: Int) = setUsernameStatus(value)
        fun setPassword(value: String?) = change { password = value }
        fun savePassword(value: String?) = setPassword(value)
        fun setBirthday(value: String?) = change { birthday = value }
        fun saveBirthday(value: String?) = setBirthday(value)
        fun setNickname(value: String?) = change { nickname = value }
        fun saveNickname(value: String?) = setNickname(value)
        fun updateNickname(value: String?) = setNickname(value)
        fun setSex(value: String?) = change { sex = value }
        fun saveSex(value: String?) = setSex(value)
        fun updateSex(value: String?) = setSex(value)
        fun setPhone(value: String?) = change { phone = value }
        fun savePhone(value: String?) = setPhone(value)
        fun updateTel(value: String?) = setPhone(value)
        fun setAvatar(value: String?) = change { avatar = value }
        fun saveAvatar(value: String?) = setAvatar(value)
        fun setUserHead(value: String?) = setAvatar(value)
        fun setLoggedIn(value: Boolean) = change { isLoggedIn = value }
        fun saveLoggedIn(value: Boolean) = setLoggedIn(value)
        fun setRegistered(value: Boolean) = setLoggedIn(value)
        fun setRealNameAuthentication(value: Int) = change { realNameAuthentication = value }
        fun setWechatStatus(value: Int) = change { wechatStatus = value }
        fun setWeiChat(value: Int) = setWechatStatus(value)
        fun setWeChatBindStatus(value: Int) = setWechatStatus(value)
        fun setIsAuthentication(value: Int) = setWechatStatus(value)
        fun setIsBindWX(value: Int) = setWechatStatus(value)
        fun setQqStatus(value: Int) = change { qqStatus = value }
        fun setQqBindStatus(value: Int) = setQqStatus(value)
        fun setQq(value: String?) = setQqStatus(value?.toIntOrNull() ?: 0)
        fun setWeiboStatus(value: Int) = change { weiboStatus = value }
        fun setWeiBo(value: Int) = setWeiboStatus(value)
        fun setSinaBindStatus(value: Int) = setWeiboStatus(value)
        fun setDiscountPlan(value: Int) = change { discountPlan = value }
        fun saveDiscountPlan(value: Int) = setDiscountPlan(value)
        fun setIsVipUser(value: Int) = setDiscountPlan(value)
        fun updatePoints(value: Int) = change { points = value }
        fun setUserType(value: Int) = change { userType = value }

        fun saveUser(value: UserManager?) {
            cached = value ?: UserManager()
            save()
        }

        // Real-name authentication: its state (status, the signed-in user's realNameAuthentication) and its type.
        fun realNameStatus(): Int = user().realNameAuthentication
        fun getRealNameStatus(): Int = realNameStatus()
        fun setRealNameStatus(value: Int) = setRealNameAuthentication(value)
        fun setAuthenticationStatus(value: Int) = setRealNameStatus(value)
        fun getAuthenticationStatus(): Int = realNameStatus()
        fun setAuthState(value: Int) = setRealNameStatus(value)
        fun getAuthState(): Int = realNameStatus()
        fun setRealNameType(value: Int) = setSetting("real_name_type", value)
        fun authenticationType(): Int = setting("real_name_type")
        fun getAuthenticationType(): Int = authenticationType()
        fun getmAuthenticationType(): Int = authenticationType()
        fun getAuthType(): Int? = authenticationType()
        // The callers' other names for the same state (verified: 1), which the screens read.
        fun setIdAuthentication(value: Int) = setRealNameStatus(value)
        fun setIdAuthenticationStatus(value: Int) = setIdAuthentication(value)
        fun setAuthTag(value: Int) = setRealNameStatus(value)

        var authTag: Int
            @JvmName("authTagValue") get() = realNameStatus()
            @JvmName("setAuthTagValue") set(value) = setRealNameStatus(value)
        var authFlag: Int
            get() = realNameStatus()
            set(value) = setRealNameStatus(value)
        var idAuthFlag: Int
            get() = realNameStatus()
            set(value) = setRealNameStatus(value)

        // Device ids (the app's own and the OAID/VAID/AAID of the device).
        fun getDeviceId(): String = text("device_id") ?: ""
        fun setDeviceId(value: String?) = setText("device_id", value)
        fun getPrimaryId(): String? = text("oaid")
        fun getSecondaryId(): String? = text("vaid")
        fun getTertiaryId(): String? = text("aaid")
        fun setOaid(value: String?) = setText("oaid", value)
        fun setVaid(value: String?) = setText("vaid", value)
        fun setAaid(value: String?) = setText("aaid", value)
        fun getUserAgent(): String? = text("user_agent")
        fun setUserAgent(value: String?) = setText("user_agent", value)

        // The user's balances and notices.
        fun setAmount(value: Int) = setSetting("amount", value)
        fun saveBeanCount(value: Int) = setSetting("bean_count", value)
        fun setPeasAmount(value: Int) = setSetting("peas_amount", value)
        fun setHasMessage(value: Boolean) = setFlag("has_message", value)
        fun setBmbCardEnabled(value: Boolean) = setFlag("bmb_card_enabled", value)
        fun setSignShow(value: Boolean) = setFlag("sign_show", value)
        fun setTaskChanged(value: Boolean) = setFlag("task_changed", value)
        fun setNoRemind(value: Boolean) = setFlag("no_remind", value)

        /** The keys of the account-sale hints the user has hidden. */
        val hiddenKeys: List<String>
            get() = (text("hidden_keys") ?: "").split(',').filter { it.isNotEmpty() }

        fun saveHiddenKeys(keys: List<String>?) = setText("hidden_keys", keys?.joinToString(",") ?: "")
    }
}
