package com.torvenix.pellanix.bean

/**
 * Whether the new-user welfare can still be received: receiveStatus 1 means not yet received.
 */
class BmReceiveStatus {
    var receiveStatus: Int = 0
}
