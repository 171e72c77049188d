package app.shared.core.base.event

/**
 * Posted when a share to WeChat succeeded.
 */
class WxShareEvent
