package com.torvenix.pellanix.appcenter.data.bean.gift

/** A page of the user's rebate gift codes. */
class RebateGiftCodeListBean {
    var total: Int = 0
}
