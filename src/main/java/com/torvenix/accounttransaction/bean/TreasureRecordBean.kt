/*
 * One row of the getTreasureRecord list; treasureStatus and status are separate ints, and drawTime
 * and luckyCode are plain text.
 */
package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * One treasure the user joined.
 */
class TreasureRecordBean : Serializable {
    var gameName: String? = null
    var tradeTitle: String? = null
    var thumbnail: String? = null
    var goodsNo: String? = null
    var treasureStatus: Int = 0
    var buyTreasureNumber: Int = 0
    var drawTime: String? = null
    var luckyCode: String? = null
    var status: Int = 0
    var remark: String? = null
}
