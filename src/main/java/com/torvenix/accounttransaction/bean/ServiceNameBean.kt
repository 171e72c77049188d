package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * The game server a sub-account last played on.
 */
class ServiceNameBean : Serializable {
    var serviceName: String? = null
}
