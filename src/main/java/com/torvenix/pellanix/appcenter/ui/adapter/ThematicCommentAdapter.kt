/*
 * Binds special-topic comments and sends every like through toggleLike, which both the thumb
 * button and the expandable text call. The text expansion and the liked look come from Runnables
 * posted to the views, so they run after convert returns. toggleLike changes the item, sends the
 * praise through ThematicCommentVM, then rebinds the row, and that bind posts LikeCheckedTask.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View
import android.widget.ImageView
import app.common.time.TimeFormatter
import app.common.util.CommonParams
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicCommentVM
import com.torvenix.pellanix.basecommons.view.MySpannableTextView
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton

/**
 * The comments of a special topic: author, text (expandable), time, likes and replies. A comment
 * is liked once, from its thumb or its text; the like is shown at once and sent to the server.
 */
class ThematicCommentAdapter(
    data: MutableList<CommentListInfo>?,
    private val viewModel: ThematicCommentVM,
    private val title: String
) : BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.item_thematic_comment, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CommentListInfo) {
        holder.setText(R.id.comment_item_user_name, item.userInfo?.userName ?: "")
        ImageHelper.loadIcon(context, item.userInfo?.headUrl, holder.getView<ImageView>(R.id.comment_item_avatar))
        holder.setText(R.id.comment_item_time, TimeFormatter.formatTime(item.createTime.toString()))
        // A null commentCount shows 0 likes and 0 replies.
        holder.setText(R.id.comment_item_praise_count, (item.commentCount?.praiseCount ?: 0).toString())
        holder.setText(R.id.tv_view_all_comments, "查看全部" + (item.commentCount?.replyCount ?: 0) + "条回复")
        val content = holder.getView<MySpannableTextView>(R.id.comment_item_content)
        content.text = item.content ?: ""
        // Posted, so setExpandableText runs from the view's queue after this bind, reading the
        // text set just above.
        content.post(ExpandTextTask(this, content, item, holder))
        val praise = holder.getView<ShineButton>(R.id.comment_item_praise)
        // Only unliked comments get a click listener, and LikeCheckedTask removes it for liked
        // ones, so each bind resets a recycled button for either state.
        if (item.praise > 0) {
            praise.post(LikeCheckedTask(praise))
        } else {
            praise.setImageResource(R.drawable.ic_thumb_uncheck)
            // adapterPosition is read at click time, so it gives the row's current place.
            praise.setOnClickListener { toggleLike(item, holder.adapterPosition) }
        }
    }

    /**
     * Likes [info] at the adapter position [position] (header rows included): a comment already
     * liked stays as it is.
     */
    fun toggleLike(info: CommentListInfo, position: Int) {
        if (info.praise > 0) return
        // The item is changed before notifyItemChanged, so the rebind shows the checked thumb and
        // the raised count (for example, 4 becomes 5) without waiting for the server.
        info.praise = 1
        info.commentCount?.let { it.praiseCount += 1 }
        // The request carries the shared public params plus this comment's id.
        val params = CommonParams.getPublicParamsText(context)
        params["id"] = info.id.toString()
        viewModel.sendSpecialPraise(params)
        notifyItemChanged(position)
    }
}

/**
 * 将评论文本设置为可展开文本，点击时切换点赞
 */
class ExpandTextTask(
    val adapter: ThematicCommentAdapter,
    val view: MySpannableTextView,
    val info: CommentListInfo,
    val holder: BaseViewHolder
) : Runnable {

    class ExpandClickListener(val expandTextTask: ExpandTextTask) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The position is taken from the holder when the text is tapped, not when it was
            // bound.
            expandTextTask.adapter.toggleLike(expandTextTask.info, expandTextTask.holder.adapterPosition)
        }
    }

    override fun run() {
        view.setExpandableText(
            view.text.toString(), 223, view,
            ExpandClickListener(this@ExpandTextTask)
        )
    }
}

/**
 * 显示已点赞状态并禁止再次点击
 */
class LikeCheckedTask(val button: ShineButton) : Runnable {
    override fun run() {
        // With no listener, taps on the thumb do nothing until a rebind of an unliked comment sets
        // one again.
        button.setOnClickListener(null)
        button.setImageResource(R.drawable.ic_thumb_checked)
    }
}
