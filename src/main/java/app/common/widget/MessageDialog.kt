/*
 * Wraps one CommonDialog made at construction; each setter passes its value to it and returns this
 * for chaining, and show displays it.
 */
package app.common.widget

import android.content.Context
import app.dialog.CommonDialog

/**
 * A message with a title and one button that closes it, built on CommonDialog.
 */
class MessageDialog private constructor(context: Context) {
    private val dialog = CommonDialog(context)

    fun setCancelable(cancelable: Boolean): MessageDialog {
        // One flag sets both of CommonDialog's cancel settings, the general one and the one for a
        // touch outside.
        dialog.setCancelable(cancelable)
        dialog.setOutsideCancelable(cancelable)
        return this
    }

    fun setTitle(title: CharSequence?): MessageDialog {
        dialog.setTitleText(title)
        return this
    }

    fun setMessage(message: CharSequence?): MessageDialog {
        dialog.setContent(message)
        return this
    }

    fun setPositiveButton(text: CharSequence?): MessageDialog {
        dialog.setPositiveText(text)
        return this
    }

    fun show(): CommonDialog {
        // Returns the CommonDialog itself, not this builder, so chaining ends here.
        dialog.show()
        return dialog
    }

    companion object {
        @JvmStatic
        fun create(context: Context): MessageDialog = MessageDialog(context)
    }
}
