package com.torvenix.pellanix.appcenter.data.bean

/**
 * An entry of the user's bill: what was paid for, when, the order number, the amount and how it
 * was split over the pay kinds.
 */
class BillBean {
    var transName: String? = null
    var createTime: String? = null
    var orderNo: String? = null
    var transAmountStr: String? = null
    var bmbAmountStr: String? = null
    var bmbCardAmountStr: String? = null
    var voucherAmountStr: String? = null
    var combination: String? = null
    var payProcess: Int = 0
}
