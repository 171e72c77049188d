package com.torvenix.pellanix.usercenter.bean.mine

/** Which entries the "mine" pages show: "1" (or BmConstants.BMB_CARD_ENABLED) turns one on. */
class PageSwitchBean {
    /** The coin-card exchange entry of the card wallet. */
    var bmbCard: String? = null

    /** The coin recharge entry of the coin page. */
    var rechargeBmb: String? = null
}
