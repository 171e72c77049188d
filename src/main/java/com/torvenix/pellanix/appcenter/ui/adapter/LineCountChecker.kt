/*
 * A Runnable, posted after layout, that hides the "show all" control when the comment text has
 * fewer than three lines and shows it otherwise.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R

class LineCountChecker(
    private val view: TextView,
    private val holder: BaseViewHolder
) : Runnable {
    override fun run() {
        if (view.lineCount < 3) {
            holder.setGone(R.id.my_comment_item_showall, true)
        } else {
            holder.setGone(R.id.my_comment_item_showall, false)
        }
    }
}
