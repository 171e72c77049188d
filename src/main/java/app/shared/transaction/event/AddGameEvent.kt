package app.shared.transaction.event

import app.bm.trade.event.GameSelectedEvent

/** Posted by the user's game list when a game is picked; the sale form hears it as its supertype. */
class AddGameEvent(gameId: Int, gameName: String) : GameSelectedEvent(gameId, gameName)
