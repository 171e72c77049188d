package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * One recovered sub-account: what it gave back in cards and beans.
 */
class RecoveryRecordBean : Serializable {
    var gameName: String? = null
    var childName: String? = null
    var createTimeStr: String? = null
    var recycleCardAmount: Long = 0
    var recycleBmbAmount: Long = 0
}
