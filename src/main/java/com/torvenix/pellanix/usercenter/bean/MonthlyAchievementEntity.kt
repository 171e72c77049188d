package com.torvenix.pellanix.usercenter.bean

/** A monthly achievement task and the user's progress on it. */
class MonthlyAchievementEntity {
    var code: String? = null
    var name: String? = null
    var unit: String? = null
    var introduction: String? = null
    var taskStr: String? = null
    var taskStatus: Int = 0
    var completeTimes: Int = 0
    var taskTimes: Int = 0
    var totalRecoverable: Int = 0
    var totalRecoverableStr: String? = null
    var multipleStr: String? = null
    var taskId: Int = 0
    var jumpUrl: String? = null
    var jumpColumnName: String? = null
    /** The achievement a claim gives, and the boost of a double-reward period. */
    var actualDrawAchievement: Long = 0
    var multipleState: Int = 0
    var currentInMultiplePeriods: Int = 0
    var multipleRateStr: String? = null
}
