package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * The user's bean balance for paying.
 */
class BmBiAccoutBean : Serializable {
    var bmbAmount: Int = 0
}
