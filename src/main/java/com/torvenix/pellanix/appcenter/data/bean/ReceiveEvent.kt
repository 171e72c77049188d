package com.torvenix.pellanix.appcenter.data.bean

/**
 * The received count of one tab of "my gifts" (index 0..2), for the tab's badge.
 */
class ReceiveEvent(val index: Int, val total: Int)
