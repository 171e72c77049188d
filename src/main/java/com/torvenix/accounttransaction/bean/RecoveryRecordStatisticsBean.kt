package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * Totals over the user's records (recoveries, purchases or sales).
 */
class RecoveryRecordStatisticsBean : Serializable {
    var totalRecycleAccount: Int = 0
    var totalRecycleAmount: Long = 0
}
