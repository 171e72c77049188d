package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * Totals over the user's records (recoveries, purchases or sales).
 */
class RecoveryRecordStatisticsBean : Serializable {
    var totalCount: Int = 0
    var totalAmount: Long = 0
}
