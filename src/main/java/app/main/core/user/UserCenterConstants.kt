package app.main.core.user

import app.common.base.config.AppConfig2
import app.core.base.common.data.MenuStateHolder

/** Keys and the per-sign-in state of the user center. */
object UserCenterConstants {
    /** The extras of SetAccountPwActivity (it reads them as AppConfig2.usernameKey and passwordKey). */
    @JvmField val KEY_ACCOUNT = AppConfig2.usernameKey
    @JvmField val KEY_PASSWORD = AppConfig2.passwordKey

    /** The signed-in user's permissions, by name; null until they are loaded: MenuStateHolder's, which the topics read. */
    var permissionMap: Map<String, String?>?
        @Suppress("UNCHECKED_CAST") get() = MenuStateHolder.DefaultTabs.getTabs() as Map<String, String?>?
        set(value) = MenuStateHolder.save(value)
    @JvmField var configLoaded = false
    @JvmField var infoLoaded = false
    @JvmField var dataLoaded = false
    @JvmField var pageLoaded = false
}
