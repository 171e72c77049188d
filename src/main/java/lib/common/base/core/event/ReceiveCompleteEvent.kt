package lib.common.base.core.event

/**
 * Posted when the new-user welfare has been received (or there is none to receive).
 */
class ReceiveCompleteEvent
