package com.torvenix.pellanix.usercenter.bean

/** A cumulative achievement task: its condition, the user's progress and the achievement it gives. */
class AccumulatedAchievementEntity {
    var code: String? = null
    var name: String? = null
    var unit: String? = null
    var condition: Int = 0
    var completeValue: Int = 0
    var achievement: String? = null
    var achievementName: String? = null
    var taskStatus: Int = 0
    var taskId: Int = 0
    var introduction: String? = null
    var jumpUrl: String? = null
}
