package core.app.common.base.event

/**
 * Posted when the exchange-code screen closes.
 */
class ExchangePageClosedEvent
