package com.torvenix.pellanix.welfarecenter.bean

/**
 * 收入明细的一条: what was earned (amount in cents), from whom, and when.
 */
class IncomeDetailsEntity {
    var nickname: String? = null
    var amount = 0
    var createTime: String? = null
}
