package app.login.view

/** The other ways to sign in that the one-key sign-in page offers. */
interface LoginCallback {
    /** Account and password: the page closes and the sign-in screen opens. */
    fun close()

    fun startVerificationLogin()

    fun startWxLogin()

    fun startQqLogin()

    fun startWeiboLogin()
}
