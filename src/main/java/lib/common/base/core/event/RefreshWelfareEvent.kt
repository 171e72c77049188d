package lib.common.base.core.event

/**
 * Asks the main screen to fetch the new-user welfare again.
 */
class RefreshWelfareEvent
