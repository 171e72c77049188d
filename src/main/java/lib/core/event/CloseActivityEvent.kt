package lib.core.event

/**
 * Posted (sticky) when a purchase is done, so that the listing's page behind it closes.
 */
class CloseActivityEvent
