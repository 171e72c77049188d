package app.common.ui.dialog

import android.content.Context
import android.view.View
import app.config.callback.ResultCallback
import lib.app.ui.dialog.DialogUtils

/**
 * The trade screens' filter pickers: DialogUtils' list of choices under the tapped view, the
 * current index checked; the chosen index goes to the callback.
 */
object PickerDialog {

    @JvmStatic
    fun showPicker(anchor: View, context: Context, choices: Array<String>?, index: Int, callback: ResultCallback<Int>) =
        DialogUtils.showSingleChoice(anchor, context, choices ?: emptyArray(), index, callback)

    /** The same picker, as the game filter of the trade list and the collection opens it. */
    @JvmStatic
    fun showPickerAlt(anchor: View, context: Context, choices: Array<String>?, index: Int, callback: ResultCallback<Int>) =
        showPicker(anchor, context, choices, index, callback)
}
