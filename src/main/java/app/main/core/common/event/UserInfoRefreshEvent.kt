package app.main.core.common.event

/** Posted (sticky) when the signed-in user's details changed and screens should show them again. */
class UserInfoRefreshEvent(val refresh: Boolean)
