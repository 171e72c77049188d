package com.torvenix.pellanix.usercenter.bean

/** One page of the user's achievement records. */
class AchievementDetailsEntity {
    var content: List<Map<String, Any>>? = null
}
