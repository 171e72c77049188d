package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * The answer to a sale application or a purchase: the new listing's id or the order's number.
 */
class ApplyBean : Serializable {
    var id: Long = 0
    var orderNo: String? = null
}
