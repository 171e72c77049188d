package com.torvenix.pellanix.welfarecenter.bean

/**
 * 任务奖励: the beans a task gives.
 */
class TaskReward {
    var amount = 0
}
