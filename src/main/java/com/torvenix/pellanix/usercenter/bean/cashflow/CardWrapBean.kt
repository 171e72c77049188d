package com.torvenix.pellanix.usercenter.bean.cashflow

/**
 * One page of the card package: the coin cards and the cash coupons of a flag (1 usable,
 * 2 used up, 3 expired), each with its total.
 */
class CardWrapBean {
    var bmbCardTotal: Int = 0
    var bmbCards: MutableList<BmCardBean>? = null
    var voucherTotal: Int = 0
    var vouchers: MutableList<CashCouponBean>? = null
}
