package com.torvenix.pellanix.usercenter.event

/**
 * Red point of the "mine" tab: [show] whether there is something unread, [msgNum] the count of
 * unread messages, or -1 to keep the count shown.
 */
class RedPointEvent(val show: Boolean, val msgNum: Int)
