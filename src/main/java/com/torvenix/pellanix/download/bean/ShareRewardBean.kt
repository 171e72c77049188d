package com.torvenix.pellanix.download.bean

/**
 * A reward record of a shared game: who commented, what, how much they were given and when.
 */
class ShareRewardBean {
    var nickname: String? = null
    var headUrl: String? = null
    var comment: String? = null
    var amount: Int = 0
    var rewardDateStr: String? = null
}
