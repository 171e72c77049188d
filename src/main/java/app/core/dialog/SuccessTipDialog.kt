/*
 * Builds a one-button tip dialog in chained calls: create wraps a new CommonDialog, the
 * with-methods set it up, and show applies the confirm text, opens it and returns the dialog.
 */
package app.core.dialog

import android.content.Context
import app.dialog.CommonDialog

/**
 * A tip after a finished action (a recovery, a reminder): title, text and one confirm button
 * that closes it, built on CommonDialog.
 */
class SuccessTipDialog private constructor(context: Context) {
    private val dialog = CommonDialog(context)
    /**
     * Defaults to the platform's OK label; it reaches the dialog only in show, so withConfirmText
     * must be called before show.
     */
    private var confirmText: CharSequence? = context.getString(android.R.string.ok)

    fun withCancelable(cancelable: Boolean): SuccessTipDialog {
        // One flag drives both back-press and outside-touch cancelling.
        dialog.setCancelable(cancelable)
        dialog.setOutsideCancelable(cancelable)
        return this
    }

    fun withTitle(title: CharSequence?): SuccessTipDialog {
        dialog.setTitleText(title)
        return this
    }

    fun withContent(content: CharSequence?): SuccessTipDialog {
        dialog.setContent(content)
        return this
    }

    fun withConfirmText(text: CharSequence?): SuccessTipDialog {
        confirmText = text
        return this
    }

    fun show(): CommonDialog {
        dialog.setPositiveText(confirmText)
        dialog.show()
        return dialog
    }

    companion object {
        @JvmStatic
        fun create(context: Context): SuccessTipDialog = SuccessTipDialog(context)
    }
}
