package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * A game the user has played, with the sub-accounts' recharge totals (cents).
 */
class GameEntity : Serializable {
    var gameId: Int = 0
    var bindGameId: Int = 0
    var gameName: String? = null
    var icon: String? = null
    var totalRecharge: Long = 0
    var userRecharge: Long = 0
    var state: Int = 0
    var showHide: Int = 0
    var numberOfChildUser: Int = 0
}
