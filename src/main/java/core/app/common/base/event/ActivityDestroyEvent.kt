package core.app.common.base.event

/**
 * Posted when the free-games screen closes.
 */
class ActivityDestroyEvent
