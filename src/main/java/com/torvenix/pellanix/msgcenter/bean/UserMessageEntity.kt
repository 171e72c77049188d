package com.torvenix.pellanix.msgcenter.bean

/**
 * One message of the user's message center (reply, praise, notice or system message).
 */
class UserMessageEntity {
    var id: String = ""
    var title: String? = null
    var jumpRule: String? = null
    /** 1 once read. */
    var readState: Int = 0
    var unreadNum: Int = 0
    /** 0 once the message has expired (the notice list groups those under a title). */
    var expireFlag: Int = 0
}
