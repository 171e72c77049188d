package com.torvenix.pellanix.appcenter.data.bean.gift

import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean

/** A page of the user's rebate gift codes: how many there are, and this page's codes. */
class RebateGiftCodeListBean {
    var total: Int = 0
    var rebatePropsInfo: List<RebateGiftCodeBean>? = null
}
