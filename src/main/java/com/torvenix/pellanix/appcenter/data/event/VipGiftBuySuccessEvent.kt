package com.torvenix.pellanix.appcenter.data.event

/** A VIP gift was paid for (the trade number of the order). */
class VipGiftBuySuccessEvent(val tradeNo: String?)
