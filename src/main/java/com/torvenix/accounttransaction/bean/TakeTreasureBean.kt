package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * A treasure (a listing drawn among buyers of numbers) of one game.
 */
class TakeTreasureBean : Serializable {
    var goodsNo: String? = null
    var gameName: String? = null
    var tradeTitle: String? = null
    var thumbnail: String? = null
    var treasureStatus: Int = 0
}
