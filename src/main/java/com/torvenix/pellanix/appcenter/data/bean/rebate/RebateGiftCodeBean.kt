package com.torvenix.pellanix.appcenter.data.bean.rebate

import java.io.Serializable

/** A gift code that a recharge rebate handed out: the game's icon, the offer's title, the code and when it came. */
class RebateGiftCodeBean : Serializable {
    var icon: String? = null
    var actTitle: String? = null
    var cardNo: String? = null
    var orderTime: String? = null
}
