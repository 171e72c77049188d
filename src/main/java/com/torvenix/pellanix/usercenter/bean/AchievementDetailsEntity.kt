package com.torvenix.pellanix.usercenter.bean

/** One record of the user's achievement value: what it was for, when, in or out, and how much. */
class AchievementDetailsEntity {
    var transName: String? = null
    var createTime: String? = null
    /** "income" or "expenditure". */
    var transFlag: String? = null
    var amount: String? = null
}
