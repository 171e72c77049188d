package com.torvenix.pellanix.appcenter.data.event

/** The gift list of a game loaded: whether its tab shows the red dot, and the code of the bag it marks. */
class GiftCountEvent(val code: String, val isShowRedDot: Boolean)
