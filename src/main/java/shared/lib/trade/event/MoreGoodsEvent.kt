package shared.lib.trade.event

/**
 * Asks for the trade's list of one game's listings (from a listing's "more goods" link).
 */
class MoreGoodsEvent(val gameId: Long, val gameName: String)
