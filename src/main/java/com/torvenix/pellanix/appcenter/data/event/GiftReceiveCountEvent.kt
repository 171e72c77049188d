package com.torvenix.pellanix.appcenter.data.event

/** The counts of the user's received gifts: with a code (count) and without one (noCdkTotal). */
class GiftReceiveCountEvent(val count: Int, val noCdkTotal: Int)
