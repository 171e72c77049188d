package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * The sale form's limits: the service charge (a whole percent in chargeProportion), the lowest
 * charge in cents and the lowest price; switchVo holds the trade page's switches (accountRecycle 0
 * hides the recycle entry).
 */
class InitParametersBean : Serializable {
    var serviceChargeProportion: String? = null
    var chargeProportion: String? = null
    var chargeMinAmount: String? = null
    var minPrice: Long = 0
    var switchVo: SwitchVo? = null

    class SwitchVo : Serializable {
        var accountRecycle: Int = 1
    }
}
