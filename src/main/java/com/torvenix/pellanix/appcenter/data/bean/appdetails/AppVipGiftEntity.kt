/*
 * Data holder: an integer receive value and a nullable gift bag list.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

class AppVipGiftEntity {
    var receive: Int = 0
    var vipGiftBagVoList: List<GiftBagEntity>? = null
}
