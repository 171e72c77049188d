package app.bm.base.common.event

/** Posted on the event bus when the user saved a change to one of the listings for sale. */
class TransactionUpdatedEvent
