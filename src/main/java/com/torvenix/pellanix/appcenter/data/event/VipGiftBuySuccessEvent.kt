package com.torvenix.pellanix.appcenter.data.event

/** A VIP gift was paid for (the order number of the trade, which the bought page asks for). */
class VipGiftBuySuccessEvent(val bmbOrderNo: String?)
