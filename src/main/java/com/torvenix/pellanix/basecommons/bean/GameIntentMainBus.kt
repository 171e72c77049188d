package com.torvenix.pellanix.basecommons.bean

/**
 * Event: the main screen opens the video tab (stauts 0) or phone binding (stauts 1).
 */
class GameIntentMainBus(val stauts: Int)
