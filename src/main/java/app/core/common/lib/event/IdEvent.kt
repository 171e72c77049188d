package app.core.common.lib.event

/**
 * Carries the id of an app that a screen was asked to show.
 */
class IdEvent(val id: Long)
