package app.core.model.event

import app.bm.trade.event.TrumpetSelectedEvent

/** Posted by the sub-account list when one is picked; the sale form hears it as its supertype. */
class SelectTrumpetEvent(childUserId: Int, name: String) : TrumpetSelectedEvent(childUserId, name)
