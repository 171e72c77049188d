package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * The estimated recovery value of a sub-account, in cents.
 */
class AccountValueBean : Serializable {
    var amount: Long = 0
}
