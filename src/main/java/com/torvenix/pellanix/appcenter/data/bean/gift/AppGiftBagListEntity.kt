package com.torvenix.pellanix.appcenter.data.bean.gift

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

/** A game and the gift bags of it that the user can still receive. */
class AppGiftBagListEntity {
    var appInfo: AppInfoEntity? = null
    var giftBagList: List<GiftBagEntity>? = null
}
