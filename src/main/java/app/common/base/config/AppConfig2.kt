package app.common.base.config

/**
 * The signed-in user's state that several screens share: the forum roles and switches, the
 * permission map of the last sign-in, the tokens, and the extras keys of the account screens.
 */
object AppConfig2 {
    const val KEY_USERNAME = "username"
    const val KEY_USER_ID = KEY_USERNAME
    const val KEY_PASSWORD = "password"

    @JvmField val usernameKey = KEY_USERNAME
    @JvmField val passwordKey = KEY_PASSWORD

    // The user's roles in the forum and what the forum allows now.
    @JvmField var isOwner = false
    @JvmField var isModerator = false
    @JvmField var isAdmin = false
    @JvmField var isSuperAdmin = false
    @JvmField var adminEnabled = false
    @JvmField var editEnabled = false
    @JvmField var hiddenEnabled = false
    @JvmField var moderatorEnabled = false

    /** The permission map (menu name to state) of the last sign-in, or null. */
    @JvmField var permissions: MutableMap<String, Any>? = null

    @JvmField var token: String? = null
    @JvmField var accessToken: String? = null
}
