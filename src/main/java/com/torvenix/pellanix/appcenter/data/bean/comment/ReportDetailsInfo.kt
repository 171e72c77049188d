package com.torvenix.pellanix.appcenter.data.bean.comment

/** What a comment report shows of the comment (AppRepo.reportDetails). */
class ReportDetailsInfo {
    var avatar: String? = null
    var nickname: String? = null
    var content: String? = null
    var commentFiles: MutableList<CommentListInfo.CommentFile>? = null
}
