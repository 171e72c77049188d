package com.torvenix.pellanix.basecommons.eventbus.usercenter

/**
 * Event: the push service gave this device its client id.
 */
class PushInfo(val pushClientId: String?)
