package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * A game the user played lately.
 */
class RecentPlayBean : Serializable {
    var gameId: Long = 0
    var gameName: String? = null
    var icon: String? = null
}
