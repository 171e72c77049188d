package app.event

/**
 * Posted when the state of the installed apps changes (their update check has answered); obj is
 * what the check gave.
 */
class AppEventMessage(val obj: Any? = null)
