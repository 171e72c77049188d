package com.torvenix.pellanix.appcenter.data.bean.comment

/**
 * One reply on the comment details page: its author, the reply it answers (parentId, the name of
 * that reply's author) and its text.
 */
class CommentReplyListInfo {
    var id: Int = 0
    var parentId: Int = 0
    var userId: Int = 0
    var replayUserName: String? = null
    var content: String? = null
    var createTime: Long = 0
    var userInfo: CommentListInfo.UserInfo? = null
}
