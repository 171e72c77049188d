/*
 * Plain mutable holder of one newcomer task, with its reward in TaskReward and its linked
 * incentive-video settings.
 */
package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo

/**
 * 新手任务: taskStatus 0 can be claimed, 2 is still to do.
 */
class TaskNewUserListInfo {
    var taskId = 0
    var code: String? = null
    var name: String? = null
    var icon: String? = null
    var description: String? = null
    var jumpUrl: String? = null
    /**
     * Defaults to 0, the claimable value, so a missing status reads as claimable.
     */
    var taskStatus = 0
    var taskReward: TaskReward? = null
    var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
}
