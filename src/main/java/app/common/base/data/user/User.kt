package app.common.base.data.user

import app.prefs.UserManager

/** The signed-in user as the account screens read it: the session token and the bound phone. */
class User(val token: String?, val phone: String?) {
    companion object {
        /** The signed-in user, or null when nobody is signed in. */
        @JvmStatic
        val loginUser: User?
            get() = UserManager.isLogins()?.let { User(it.token, it.phone) }
    }
}
