package app.login.view

/** The account that the find-password screens work on, from the account look-up to the reset. */
object UserInfoCache {
    private var userIdValue: Int = 0
    private var usernameValue: String? = null

    /** The phone the account's code was sent to. */
    @JvmStatic
    var telephone: String? = null

    val userId: Int get() = userIdValue
    val username: String? get() = usernameValue

    @JvmStatic
    fun setUserId(id: Int) {
        userIdValue = id
    }

    @JvmStatic
    fun saveUserId(id: Int) = setUserId(id)

    @JvmStatic
    fun setUsername(name: String?) {
        usernameValue = name
    }

    @JvmStatic
    fun saveUsername(name: String?) = setUsername(name)
}
