package app.dialog

import android.content.Context

/**
 * A common dialog with an input field; its listener gets the input dialog, whose [inputText]
 * holds what was typed.
 */
class InputDialog(context: Context) : CommonDialog(context) {

    /** A tap on a button of the input dialog: flag is 2 (left) or 3 (right). */
    fun interface OnDialogClickListener {
        fun onViewClick(dialog: InputDialog?, flag: Int)
    }

    fun setInputListener(listener: OnDialogClickListener?): InputDialog {
        setListener { _, which -> listener?.onViewClick(this, which) }
        return this
    }
}
