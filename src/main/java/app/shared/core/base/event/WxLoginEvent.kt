package app.shared.core.base.event

/**
 * The answer of a WeChat sign-in: its authorization code.
 */
class WxLoginEvent(val code: String?)
