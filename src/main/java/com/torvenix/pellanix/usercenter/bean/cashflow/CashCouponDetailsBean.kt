package com.torvenix.pellanix.usercenter.bean.cashflow

/**
 * A cash coupon's details: name, face amount, the condition of use (useCondition 1: none) and its
 * requirement, scope, validity, when and where it came from, and its introduction (HTML).
 */
class CashCouponDetailsBean {
    var name: String? = null
    var faceAmountStr: String? = null
    var useCondition: Int = 0
    var requirementAmountStr: String? = null
    var suitScopeStr: String? = null
    var validStartTime: String = ""
    var validEndTime: String = ""
    var createTime: String? = null
    var source: String? = null
    var introduce: String? = null
}
