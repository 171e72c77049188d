package lib.common.app.event

/**
 * Tells the main screen and the trade fragment to show the trade menu.
 */
class MenuShowEvent
