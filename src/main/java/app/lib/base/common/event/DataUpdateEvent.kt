package app.lib.base.common.event

/**
 * Posted when a listing of the user's changed (its price, or it was taken off sale), so that the
 * lists that show it load again.
 */
class DataUpdateEvent
