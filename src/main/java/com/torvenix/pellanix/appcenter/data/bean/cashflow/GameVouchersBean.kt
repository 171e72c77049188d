package com.torvenix.pellanix.appcenter.data.bean.cashflow

/** A game's exclusive vouchers (AppRepo.exclusiveList) and the text of the activity they belong to. */
class GameVouchersBean {
    var appExclusives: MutableList<AppExclusivesBean>? = null
    var activityContent: String? = null
}
