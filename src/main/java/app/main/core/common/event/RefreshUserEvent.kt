package app.main.core.common.event

/** Posted (sticky) by the code sign-in when the signed-in user changed. */
class RefreshUserEvent
