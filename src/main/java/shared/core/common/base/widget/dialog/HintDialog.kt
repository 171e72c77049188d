package shared.core.common.base.widget.dialog

import android.content.Context
import app.dialog.CommonDialog

/**
 * A hint: a title, a text and one button, which closes the dialog after telling the listener.
 */
class HintDialog(context: Context, title: String?, content: String?, button: String?, listener: OnDialogListener?) :
    CommonDialog(context) {

    /** The tap on the hint's button. */
    fun interface OnDialogListener {
        fun onButtonClick(dialog: HintDialog)
    }

    init {
        setTitle(title)
        setContent(content)
        setPositiveText(button)
        setListener { _, _ -> listener?.onButtonClick(this) }
    }
}
