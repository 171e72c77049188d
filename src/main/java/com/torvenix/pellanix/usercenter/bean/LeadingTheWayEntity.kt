package com.torvenix.pellanix.usercenter.bean

/** The achievement page: the user's VIP level, the double-reward window and both task lists. */
class LeadingTheWayEntity {
    var vipLevel: Int = 0
    var monthStr: String? = null
    var multipleStartTime: String? = null
    var multipleEndTime: String? = null
    var monthlyAchievement: List<MonthlyAchievementEntity>? = null
    var accumulatedAchievement: List<AccumulatedAchievementEntity>? = null
}
