package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * Whether the user recommends a listing, and how many do.
 */
class GoodsRecommendBean : Serializable {
    var recommendDesc: String? = null
    var recommendCount: Int = 0
    var recommendStatus: Int = 0
}
