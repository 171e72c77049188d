package com.torvenix.pellanix.usercenter.bean.cashflow

/** The outcome of a recharge: the user's coins, VIP level and the card privilege switch. */
class BmRechargeBean {
    var points: Int = 0
    var vipLevel: Int = 0
    var switchVo: SwitchVo? = null

    class SwitchVo {
        /** "1" when the coin card privilege is on. */
        var bmbCardPrivilege: String? = null
    }
}
