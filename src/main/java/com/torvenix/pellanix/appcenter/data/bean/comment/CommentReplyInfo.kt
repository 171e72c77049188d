package com.torvenix.pellanix.appcenter.data.bean.comment

/** A comment with the replies below it (the comment details page). */
class CommentReplyInfo : CommentListInfo() {
    var replyList: MutableList<CommentReplyListInfo>? = null
}
