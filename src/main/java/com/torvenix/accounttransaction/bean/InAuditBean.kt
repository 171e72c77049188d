package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * One row of the user's listings and orders (in audit, on sale, bought, sold, closed); amounts in cents.
 */
class InAuditBean : Serializable {
    var id: Long = 0
    var goodsId: Int = 0
    var orderNo: String? = null
    var gameName: String? = null
    var tradeTitle: String? = null
    var thumbnail: String? = null
    var price: Long = 0
    var newPrice: String? = null
    var amount: Long = 0
    var realAmount: Long = 0
    var createTime: String? = null
    var shelvesTime: String? = null
    var auditStatus: Int = 0
    var auditStatusName: String? = null
    var auditReason: String? = null
    var priceReductionUserNum: Int = 0
    var flag: Int = 0
    var serviceChargeProportion: String? = null
}
