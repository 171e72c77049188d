/*
 * Once a comment's text view is filled, this turns the current text into expandable text. Clicks
 * on it go back to AppDetailsCommentAdapter with the comment and its row position.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.basecommons.view.MySpannableTextView

/**
 * 评论区：处理富文本
 */
class SpannableTextRunnable(
    private val adapter: AppDetailsCommentAdapter,
    private val textView: MySpannableTextView,
    private val info: CommentListInfo,
    private val holder: BaseViewHolder
) : Runnable {
    override fun run() {
        // Reads the text already set on the view, so this must run after the text is bound, or the
        // expandable text is built from stale content.
        textView.setExpandableText(textView.text.toString(), 223, textView, CommentClickListener(this))
    }

    class CommentClickListener(private val parent: SpannableTextRunnable) : View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is read when the click happens, so it gives the row's current
            // position rather than the one at bind time.
            AppDetailsCommentAdapter.onCommentClicked(parent.adapter, parent.info, parent.holder.adapterPosition)
        }
    }
}
