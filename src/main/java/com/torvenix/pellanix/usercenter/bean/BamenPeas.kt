package com.torvenix.pellanix.usercenter.bean

/** The user's coins and beans as the user-extend endpoints give them. */
class BamenPeas {
    var bamenPeas: Int = 0
    var bmbAmount: Int = 0
    var bmbAmountStr: String? = null
    /** The usable cash coupons and coin cards, and the VIP level (1 to 9, 0 none). */
    var voucherNum: String? = null
    var bmbCardNum: String? = null
    var vipLevel: Int = 0
    /** The user's coins. */
    var points: Int = 0
}
