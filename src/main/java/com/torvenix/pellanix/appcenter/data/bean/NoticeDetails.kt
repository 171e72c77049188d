package com.torvenix.pellanix.appcenter.data.bean

/**
 * A pushed notice (the good-game push page): its title, its text and the data set of the games
 * that it lists.
 */
class NoticeDetails {
    var title: String? = null
    var content: String? = null
    var dataId: Long = 0
}
