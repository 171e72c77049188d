package app.main.core.common.event

/** Posted (sticky) by the sign-in screen after a sign-in, for the screens that wait on a WeChat sign-in. */
class WxLoginEventOne
