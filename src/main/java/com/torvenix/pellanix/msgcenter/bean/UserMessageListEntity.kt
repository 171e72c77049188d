package com.torvenix.pellanix.msgcenter.bean

/**
 * A page of the message center: its messages and the unread counts of each kind.
 */
class UserMessageListEntity {
    var replyPraiseTotalNum: Int = 0
    var replyNum: Int = 0
    var praiseNum: Int = 0
    var noticeNum: Int = 0
    var systemNum: Int = 0
    var messages: List<UserMessageEntity>? = null
}
