package com.torvenix.pellanix.appcenter.data.event

/** A gift was claimed: type 1 on the general path, 2 on the recharge path. */
class ReceiveGiftEvent(val type: Int) {
    var isReceived = false
}
