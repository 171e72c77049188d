package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.common.time.TimeFormatter
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyListInfo
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM

/**
 * The replies under a comment on its details page. A reply to another reply names that reply's
 * author before the text, and the replies of the comment's own author carry the author mark.
 */
class CommentReplyAdapter(
    data: MutableList<CommentReplyListInfo>?,
    private val viewModel: CommentDetailsVM,
    private val isThematic: Boolean,
    private val itemDivider: GridLayoutDivider
) : BaseQuickAdapter<CommentReplyListInfo, BaseViewHolder>(R.layout.item_comment_reply, data), LoadMoreModule {

    private var commentUserId = 0

    /** The author of the comment the replies are under. */
    fun setCommentUserId(userId: Int) {
        commentUserId = userId
    }

    override fun convert(holder: BaseViewHolder, item: CommentReplyListInfo) {
        holder.setText(R.id.comment_reply_item_name, item.userInfo?.userName ?: "")
        ImageHelper.loadIcon(context, item.userInfo?.headUrl, holder.getView<ImageView>(R.id.comment_reply_item_avatar))
        holder.setText(
            R.id.comment_reply_item_content,
            if (TextUtils.isEmpty(item.replayUserName)) item.content ?: ""
            else "回复 " + item.replayUserName + "：" + (item.content ?: "")
        )
        holder.setText(R.id.comment_reply_item_time, TimeFormatter.formatTime(item.createTime.toString()))
        holder.getView<View>(R.id.comment_reply_item_author).visibility =
            if (commentUserId != 0 && item.userId == commentUserId) View.VISIBLE else View.GONE
    }
}
