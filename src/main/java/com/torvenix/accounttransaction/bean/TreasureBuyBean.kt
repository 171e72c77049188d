package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * The answer to a treasure purchase order.
 */
class TreasureBuyBean : Serializable {
    var orderNo: String? = null
}
