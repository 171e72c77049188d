package com.torvenix.pellanix.bean

import com.torvenix.pellanix.basecommons.bean.RewardEntity

/**
 * The new-user welfare of an activity: the coupon text, the rewards and the optional gift bag.
 */
class BmNewUserWelfare {
    var commonContent: String? = null
    var reward: MutableList<RewardEntity>? = null
    var giftBagGoods: GiftBagGoods? = null
    var giftBagContent: String? = null

    class GiftBagGoods {
        var icon: String? = null
        var name: String? = null
    }
}
