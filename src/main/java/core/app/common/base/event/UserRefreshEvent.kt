package core.app.common.base.event

/** Posted (sticky) when the signed-in user changed. */
class UserRefreshEvent
