package com.torvenix.pellanix.basecommons.eventbus.transaction

/**
 * Event: the main screen opens a game's detail page (status 0) or phone binding (status 1).
 */
class IntentMainBus(val status: Int, val appId: String? = null)
