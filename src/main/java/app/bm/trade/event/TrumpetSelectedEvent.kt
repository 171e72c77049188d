package app.bm.trade.event

/**
 * A sub-account chosen for the sale form; childUserId 0 is no choice.
 */
open class TrumpetSelectedEvent(val childUserId: Int, val childName: String)
