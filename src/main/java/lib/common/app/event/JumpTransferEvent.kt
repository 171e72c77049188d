package lib.common.app.event

/**
 * Asks the main screen to follow a jump (jumpUrl, of the jump type jumpType) to the trade screens.
 */
class JumpTransferEvent(val jumpUrl: String?, val jumpType: Int = 0)
