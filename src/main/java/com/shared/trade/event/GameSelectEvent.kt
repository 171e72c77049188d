package com.shared.trade.event

import app.bm.trade.event.GameSelectedEvent

/** Posted by the game search when a game is picked; the sale form hears it as its supertype. */
class GameSelectEvent(gameId: Int, gameName: String) : GameSelectedEvent(gameId, gameName)
