package com.torvenix.pellanix.usercenter.bean.cashflow

/** One use of a coin card: what it paid for, the order number, when, and the amount. */
class UseRecordsBean {
    var transName: String? = null
    var transNo: String? = null
    var createTime: String? = null
    var transAmountNewStr: String? = null
}
