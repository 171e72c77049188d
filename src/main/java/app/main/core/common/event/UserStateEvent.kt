package app.main.core.common.event

/** Posted (sticky) by the code sign-in when it finished. */
class UserStateEvent(val isLogin: Boolean)
