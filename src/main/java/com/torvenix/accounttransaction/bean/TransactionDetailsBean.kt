/*
 * Serves as the reply type of all five detail calls (in sale, in audit, closed, sold, purchased),
 * and every field starts at zero or null; ids and money values are Long.
 */
package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * One listing or order of the account trade as the detail endpoints give it (prices and amounts in cents).
 */
class TransactionDetailsBean : Serializable {
    var id: Long = 0
    var goodsId: Long = 0
    var orderNo: String? = null
    var status: String? = null
    var gameId: Long = 0
    var gameName: String? = null
    var icon: String? = null
    var childName: String? = null
    var childUserId: Long = 0
    var childUserCreateDays: Int = 0
    var totalRecharge: Long = 0
    var tradeTitle: String? = null
    var productDesc: String? = null
    var gameInfo: String? = null
    var gameServiceInfo: String? = null
    var price: Long = 0
    var amount: Long = 0
    var realAmount: Long = 0
    var serviceCharge: Long = 0
    /**
     * Kept as text, as in InAuditBean and InitParametersBean, so it must be parsed before any
     * arithmetic with the Long amounts.
     */
    var serviceChargeProportion: String? = null
    var standardRecycleAmount: Long = 0
    var priceReductionUserNum: Int = 0
    var recommendCount: Int = 0
    var downloadCount: Int = 0
    var sizeName: String? = null
    var createTime: String? = null
    var shelvesTime: String? = null
    var pullOffShelvesTime: String? = null
    var pullOffShelvesReason: String? = null
    var userCancelCreateTime: String? = null
    var userCancelReason: String? = null
    var auditStatus: Int = 0
    var auditStatusName: String? = null
    var auditReason: String? = null
    var screenshotsEntrust: String? = null
    /**
     * This is the same ImageBean list as in GoodsDetailsBean, so GoodsDetailsBean.getPatterns can
     * turn it into pattern entries once null is ruled out.
     */
    var goodsScreenshotsList: List<ImageBean>? = null
}
