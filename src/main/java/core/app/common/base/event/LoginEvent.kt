package core.app.common.base.event

/** Posted (sticky) when a one-key sign-in finished. */
class LoginEvent(val isLogin: Boolean)
