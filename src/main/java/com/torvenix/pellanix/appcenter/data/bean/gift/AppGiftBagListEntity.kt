package com.torvenix.pellanix.appcenter.data.bean.gift

import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

/** A game and the gift bags of it that the user can still receive; otherData carries the list's total. */
class AppGiftBagListEntity {
    var appInfo: AppEntity? = null
    var giftBagList: List<GiftBagEntity>? = null
    var otherData: OtherData? = null

    class OtherData {
        var giftBagTotal: Int = 0
    }
}
