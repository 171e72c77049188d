/*
 * Lets through only lists that hold at least one comment file, for filtering RxJava streams.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo.CommentFile as CommentFileListInfo
import io.reactivex.functions.Predicate

object NonEmptyListPredicate : Predicate<List<CommentFileListInfo>> {
    override fun test(list: List<CommentFileListInfo>): Boolean {
        return list != null && list.isNotEmpty()
    }
}
