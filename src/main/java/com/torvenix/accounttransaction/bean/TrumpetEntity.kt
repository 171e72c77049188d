package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * A sub-account of the user in one game, as the sale form lists them.
 */
class TrumpetEntity : Serializable {
    var childUserId: Int = 0
    var name: String? = null
    var availableness: Int = 0
    var flag: Boolean = false
    var sourceType: Int = 0
    var buyDate: String? = null
    var createDate: String? = null
    var currentTotalRecharge: Long = 0
    var totalRecharge: Long = 0
    var roleName: String? = null
    var tips: String? = null
    var activationStatus: Int = 0
}
