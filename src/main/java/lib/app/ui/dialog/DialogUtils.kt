package lib.app.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import app.config.callback.ResultCallback
import shared.core.common.base.widget.dialog.HintDialog

/**
 * Small dialogs of the trade and share screens: a hint with one button, and a single-choice list
 * that drops down from a view.
 */
object DialogUtils {

    @JvmStatic
    fun createHintDialog(context: Context, title: String?, content: String?, button: String?, listener: HintDialog.OnDialogListener?): HintDialog =
        HintDialog(context, title, content, button, listener)

    /** A list of choices under anchor, the current one checked; a tap reports its index. */
    @JvmStatic
    fun showSingleChoice(anchor: View, context: Context, choices: Array<String>, checked: Int, callback: ResultCallback<Int>?) {
        val popup = ListPopupWindow(context)
        popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, choices))
        popup.anchorView = anchor
        popup.isModal = true
        popup.setOnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            callback?.onResult(position)
        }
        popup.show()
        popup.listView?.choiceMode = android.widget.ListView.CHOICE_MODE_SINGLE
        popup.listView?.setItemChecked(checked, true)
    }
}
