package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * The sale form's limits: the service charge and the lowest price.
 */
class InitParametersBean : Serializable {
    var serviceChargeProportion: String? = null
    var chargeMinAmount: Int = 0
    var minPrice: Long = 0
}
