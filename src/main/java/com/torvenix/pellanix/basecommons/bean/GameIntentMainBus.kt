package com.torvenix.pellanix.basecommons.bean

/**
 * Event: the main screen opens the video tab (status 0) or phone binding (status 1).
 */
class GameIntentMainBus(val status: Int)
