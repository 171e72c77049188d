package app.main.core.common.event

/** Posted (sticky) by the sign-in screen when a sign-in finished. */
class LoginStatusEvent(val isLogin: Boolean)
