package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo

/**
 * 签到任务: taskStatus 1 means signed today; dateNodeList holds the seven days shown, today second.
 */
class TaskSignInfo {
    var taskId = 0
    var taskStatus = 0
    var continueSignDay = 0
    var dateNodeList: List<DateNodeListInfo>? = null
    var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
}
