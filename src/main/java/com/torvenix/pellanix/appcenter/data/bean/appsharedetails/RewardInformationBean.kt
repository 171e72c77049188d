package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

/**
 * What rewarding a shared game offers the user: the preset amounts, the user's beans, the most
 * one reward may give, how many rewards the game had, and the suggested comment.
 */
class RewardInformationBean {
    var rewardAmounts: List<RewardAmountsBean>? = null
    var userBmdAmount: Int = 0
    var maxAmount: Int = 0
    var rewardTimes: Int = 0
    var comment: String? = null
    /** The latest rewards of the game, newest first. */
    var rewardRecords: List<com.torvenix.pellanix.download.bean.ShareRewardBean>? = null

    class RewardAmountsBean {
        var amount: Int = 0
    }
}
