package com.torvenix.pellanix.appcenter.data.bean.comment

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

/**
 * A comment on a game or a special topic (targetType 2): what it is on, its text, score, images,
 * counts, whether the user praised it, and the reward it earned (tag 1 or 2).
 */
open class CommentListInfo {
    var id: Int = 0
    var targetType: Int = 0
    var targetName: String? = null
    var targetIcon: String? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var createTime: Long = 0
    var score: Int = 0
    var content: String? = null
    var tag: Int = 0
    var praise: Int = 0
    var commentCount: CommentCount? = null
    var commentReward: CommentReward? = null
    var commentFileList: List<CommentFile>? = null
    var targetId: Int = 0
    var whetherBiu: Int = 0
    var jumpUrl: String? = null
    var userId: Int = 0
    var userInfo: UserInfo? = null
    var officeReplyContent: String? = null

    class UserInfo {
        var headUrl: String? = null
        var userName: String? = null
        var vipLevel: Int = 0
    }

    class CommentCount {
        var praiseCount: Int = 0
        var replyCount: Int = 0
    }

    class CommentReward {
        var amount: Int = 0
    }

    class CommentFile {
        var url: String? = null
    }
}
