package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A text that shows its first lines only (shrunk) until toggled open; the listener hears each
 * change (true when it is open, so the toggle reads "收起").
 */
class ShrinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    interface ShrinkTextListener {
        fun onShrinkStateChanged(shrink: Boolean)
    }

    private var listener: ShrinkTextListener? = null
    private var expanded = false

    init {
        maxLines = SHRUNK_LINES
    }

    fun setShrinkTextListener(listener: ShrinkTextListener?) {
        this.listener = listener
    }

    /** True when the text needs more lines than the shrunk view shows. */
    fun canShrink(): Boolean {
        val layout = layout
        if (layout != null) return layout.lineCount > SHRUNK_LINES || (layout.lineCount == SHRUNK_LINES && layout.getEllipsisCount(SHRUNK_LINES - 1) > 0)
        return (text?.count { it == '\n' } ?: 0) >= SHRUNK_LINES || (text?.length ?: 0) > SHRUNK_CHARS
    }

    fun toggle() {
        expanded = !expanded
        maxLines = if (expanded) Int.MAX_VALUE else SHRUNK_LINES
        listener?.onShrinkStateChanged(expanded)
    }

    companion object {
        private const val SHRUNK_LINES = 3
        private const val SHRUNK_CHARS = 90
    }
}
