package com.torvenix.pellanix.usercenter.bean

/**
 * The video bonus of a task: videoReward 1 offers it; videoRewardRule "add" adds ruleCardinalNumber
 * beans, "multiply" multiplies the reward by it.
 */
class TaskRefIncentiveVideo {
    var videoReward = 0
    var videoRewardRule: String? = null
    var ruleCardinalNumber = 0.0
}
