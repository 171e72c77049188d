package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * The answer to a treasure purchase order.
 */
class TreasureBuyBean : Serializable {
    var orderNo: String? = null
    /** Numbers the user may still buy, and the limit per user. */
    var buyNum: Int = 0
    var limitNum: Int = 0
}
