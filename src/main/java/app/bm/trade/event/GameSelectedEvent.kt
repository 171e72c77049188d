package app.bm.trade.event

/**
 * A game chosen for the sale form (from the search or the user's games); an empty name is no
 * choice.
 */
open class GameSelectedEvent(val gameId: Int, val gameName: String)
