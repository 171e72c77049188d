package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.basecommons.view.MySpannableTextView
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton

/**
 * 将评论文本设置为可展开文本，点击时切换点赞
 */
class ExpandTextTask(
    val adapter: ThematicCommentAdapter,
    val view: MySpannableTextView,
    val info: CommentListInfo,
    val holder: BaseViewHolder
) : Runnable {

    /**
     * Tapping the expandable text toggles the like for this comment.
     */
    class ExpandClickListener(val expandTextTask: ExpandTextTask) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The adapter position is read at tap time, not at bind time, so it follows later
            // moves of the row.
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
        // The listener is cleared so a liked button ignores further taps. Only the icon changes.
        button.setOnClickListener(null)
        button.setImageResource(R.drawable.ic_thumb_checked)
    }
}
