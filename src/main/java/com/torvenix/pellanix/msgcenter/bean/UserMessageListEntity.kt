package com.torvenix.pellanix.msgcenter.bean

/**
 * A page of the message center: its messages and the unread counts of each kind.
 */
class UserMessageListEntity {
    var replyPraiseTotalNum: Long = 0
    var replyNum: Long = 0
    var praiseNum: Long = 0
    var noticeNum: Long = 0
    var systemNum: Long = 0
    var messages: List<UserMessageEntity>? = null
}
