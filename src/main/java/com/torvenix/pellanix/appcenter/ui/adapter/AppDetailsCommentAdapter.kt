package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.ImageView
import app.common.time.TimeFormatter
import app.common.util.CommonParams
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsCommentVM

/**
 * The comments of a game (its comment tab): author, text, time, likes and replies. A comment is
 * liked once, from its thumb; the like is shown at once and sent to the server.
 */
class AppDetailsCommentAdapter(data: MutableList<CommentListInfo>?, private val viewModel: AppDetailsCommentVM) :
    BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.item_thematic_comment, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CommentListInfo) {
        holder.setText(R.id.comment_item_user_name, item.userInfo?.userName ?: "")
        ImageHelper.loadIcon(context, item.userInfo?.headUrl, holder.getView<ImageView>(R.id.comment_item_avatar))
        holder.setText(R.id.comment_item_time, TimeFormatter.formatTime(item.createTime.toString()))
        holder.setText(R.id.comment_item_content, item.content ?: "")
        holder.setText(R.id.comment_item_praise_count, (item.commentCount?.praiseCount ?: 0).toString())
        holder.setText(R.id.tv_view_all_comments, "查看全部" + (item.commentCount?.replyCount ?: 0) + "条回复")
        val praise = holder.getView<ImageView>(R.id.comment_item_praise)
        praise.setImageResource(if (item.praise > 0) R.drawable.ic_thumb_checked else R.drawable.ic_thumb_uncheck)
        praise.setOnClickListener {
            if (item.praise == 0) {
                item.praise = 1
                item.commentCount?.let { it.praiseCount += 1 }
                viewModel.praise(CommonParams.getPublicParams(context).apply { this["id"] = item.id })
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    companion object {
        /**
         * A click on a comment's (expandable) text counts as a click on its row: the row's click
         * listener gets it, with the data position as the adapter's own clicks give it.
         */
        @JvmStatic
        fun onCommentClicked(adapter: AppDetailsCommentAdapter, info: CommentListInfo, position: Int) {
            val row = adapter.recyclerViewOrNull?.findViewHolderForAdapterPosition(position)?.itemView ?: return
            adapter.getOnItemClickListener()?.onItemClick(adapter, row, position - adapter.headerLayoutCount)
        }
    }
}
