package com.torvenix.pellanix.appcenter.data.bean.comment

/**
 * One reply under a comment as the details list shows it: its author (id, name, VIP level, tag 3 =
 * chosen), the name of the user it answers (empty for a reply to the comment itself) and its text.
 */
class ReplyListInfo {
    var userId: Int = 0
    var userName: String? = null
    var replayUserName: String? = null
    var content: String? = null
    var tag: Int = 0
    var vipLevel: Int = 0
}
