package com.torvenix.pellanix.appcenter.data.event

/** The rebate entry of an app's header was tapped: the details tab scrolls to its rebates. */
class RebateEvent
