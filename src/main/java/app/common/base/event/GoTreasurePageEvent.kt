package app.common.base.event

/**
 * Asks the trade's home to show its treasure tab (posted sticky from a listing's treasure guide).
 */
class GoTreasurePageEvent
