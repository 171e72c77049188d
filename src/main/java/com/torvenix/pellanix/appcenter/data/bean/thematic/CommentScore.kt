package com.torvenix.pellanix.appcenter.data.bean.thematic

/** The comment figures of a special topic. */
class CommentScore {
    var commentCount: Int = 0
}
