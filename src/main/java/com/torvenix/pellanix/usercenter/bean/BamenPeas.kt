package com.torvenix.pellanix.usercenter.bean

/** The user's coins and beans as the user-extend endpoints give them. */
class BamenPeas {
    var bamenPeas: Int = 0
    var bmbAmount: Int = 0
    var bmbAmountStr: String? = null
    /** The user's coins. */
    var points: Int = 0
}
