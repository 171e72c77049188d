package com.torvenix.pellanix.usercenter.bean

/** The user's achievement value. */
class MyAchievementEntity {
    var achievement: Int = 0
    var amount: Int = 0
}
