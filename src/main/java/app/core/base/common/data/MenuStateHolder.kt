package app.core.base.common.data

import androidx.fragment.app.FragmentPagerAdapter
import app.common.util.RedDotManager

/**
 * The signed-in user's menu state: the permission map that the login hands over (menu name to
 * state), the red dots of the menus, and the token of the trade account. The nested holders and
 * instance are names under which the callers reach the same state.
 */
object MenuStateHolder {

    @JvmField
    val instance: MenuStateHolder = this

    private var permissions: Map<String, String?>? = null
    private var accountToken: String? = null

    /** The state a menu (or a speech permission) has when it is allowed. */
    const val SUCCESS_STATE = "1"

    @JvmStatic
    fun save(map: Map<String, String?>?) {
        permissions = map
    }

    @JvmStatic
    fun successState(): Int = SUCCESS_STATE.toInt()

    // Red dots of the menus.
    private var dots: RedDotManager? = null

    val redDotManager: RedDotManager?
        @JvmName("redDotManagerValue") get() = dots

    @JvmStatic
    fun redDotManager(): RedDotManager? = dots

    @JvmStatic
    fun getRedDotManager(): RedDotManager? = dots

    @JvmStatic
    fun setRedDotManager(manager: RedDotManager?) {
        dots = manager
    }

    // The trade account's token.
    @JvmStatic
    fun token(): String? = accountToken

    fun getToken(): String? = accountToken

    fun setToken(token: String?) {
        accountToken = token
    }

    fun update(token: String?) = setToken(token)

    fun updateToken(token: String?) = setToken(token)

    fun saveToken(token: String?) = setToken(token)

    /** The customer-service page given by the permission map, or "". */
    fun url(): String = permissions?.get("service_url") ?: ""

    @JvmField val appConfig: MenuStateHolder = this
    @JvmField val tokenState: MenuStateHolder = this
    @JvmField val userToken: MenuStateHolder = this
    @JvmField val userState: MenuStateHolder = this
    @JvmField val tokenHolder: MenuStateHolder = this
    @JvmField val tabStore: MenuStateHolder = this
    @JvmField val Holder: MenuStateHolder = this

    /** The keys of the state; getValue reads one. */
    enum class Key {
        ACCOUNT_TOKEN;

        fun getValue(): String? = when (this) {
            ACCOUNT_TOKEN -> accountToken
        }
    }

    /** The menus of the permission map, and how the main tabs keep their fragments. */
    object DefaultTabs {
        @JvmStatic
        fun getTabs(): Map<String, *>? = permissions

        @JvmStatic
        fun setPermissions(map: Map<String, String?>?) = save(map)

        @JvmStatic
        fun behavior(): Int = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT

        @JvmStatic
        fun getRedDotManager(): RedDotManager? = dots
    }
}
