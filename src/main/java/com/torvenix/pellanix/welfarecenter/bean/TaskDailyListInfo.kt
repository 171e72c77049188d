package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo

/**
 * 每日任务: done completeTimes of times today; unclaimedTimes rewards wait to be claimed.
 */
class TaskDailyListInfo {
    var taskId = 0
    var code: String? = null
    var name: String? = null
    var description: String? = null
    var jumpUrl: String? = null
    var times = 0
    var completeTimes = 0
    var unclaimedTimes = 0
    var taskReward: TaskReward? = null
    var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
}
