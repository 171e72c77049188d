/*
 * Holds one cash coupon's data as mutable properties with defaults, plus a nested list of linked
 * app entries; there are no methods, so callers set and read the values as they stand.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

class CashCouponBean {
    var expireStr: String? = null
    var faceAmountStr: String? = null
    var icon: String? = null
    var id: Int = 0
    var name: String? = null
    var preferentialAmount: Int = 0
    /**
     * Stays null until assigned, so readers must handle a missing list.
     */
    var refAppList: List<RefAppListEntity>? = null
    var relationId: Int = 0
    var requirementAmountStr: String? = null
    var suitScene: Int = 0
    var suitScope: Int = 0
    var suitScopeStr: String? = null
    var type: Int = 0
    var validEndTime: String? = null
    var validStartTime: String? = null
    var validWay: Int = 0
    var validityStr: String? = null

    class RefAppListEntity {
        var appId: Int = 0
        var id: Int = 0
        var remark: String? = null
        var voucherId: Int = 0
    }
}
