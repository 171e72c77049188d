package com.torvenix.pellanix.usercenter.bean

/** The task center's summary on the "mine" page. */
class TaskCenterInfo {
    var title: String? = null
    var content: String? = null
    var taskRewardList: List<TaskRewardListBean>? = null
    var taskNewUserList: List<TaskNewUserListBean>? = null

    /** A task's reward; a reward with a condition is keyed "taskId-condition". */
    class TaskRewardListBean {
        var taskId: Int = 0
        var condition: String? = null
        var amount: Int = 0
    }

    /** A new user's task and its code. */
    class TaskNewUserListBean {
        var taskId: Int = 0
        var code: String? = null
    }
}
