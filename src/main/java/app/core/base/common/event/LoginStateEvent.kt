package app.core.base.common.event

/** Posted (sticky) when a sign-in finished; [isLogin] tells whether the user is signed in. */
class LoginStateEvent(val isLogin: Boolean)
