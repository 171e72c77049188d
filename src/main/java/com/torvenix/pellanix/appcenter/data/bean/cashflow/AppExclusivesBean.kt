package com.torvenix.pellanix.appcenter.data.bean.cashflow

/** One exclusive voucher of a game; receiveStatus 0 means the user can still receive it. */
class AppExclusivesBean {
    var id: Int = 0
    var name: String? = null
    var amount: String? = null
    var receiveStatus: Int = 0
}
