package com.torvenix.pellanix.welfarecenter.bean

/**
 * 赚豆中心信息: the sign-in task, the novice tasks and the daily tasks.
 */
class EarnBeansCenterInfo {
    var taskSign: TaskSignInfo? = null
    var taskNewUserList: List<TaskNewUserListInfo>? = null
    var taskDailyList: List<TaskDailyListInfo>? = null
}
