package com.torvenix.pellanix.appcenter.data.bean.comment

/**
 * The comment figures of a game (AppRepo.appStatistics): the average score, each star's share
 * ("90%") and how many comments there are.
 */
class CommentScoreInfo {
    var averageScore: String? = null
    var oneStarRatio: String? = null
    var twoStarRatio: String? = null
    var threeStarRatio: String? = null
    var fourStarRatio: String? = null
    var fiveStarRatio: String? = null
    var commentCount: Int = 0
}
