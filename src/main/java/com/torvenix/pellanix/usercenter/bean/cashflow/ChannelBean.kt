package com.torvenix.pellanix.usercenter.bean.cashflow

/** A payment channel's switch: its code (e.g. "bmb_recharge") and switchFlag ("1" for on). */
class ChannelBean {
    var code: String? = null
    var switchFlag: String? = null
}
