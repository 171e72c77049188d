package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The app's common dialog: a title, a content text, an optional sub message, check box and input
 * field, and one or two buttons. A button tap reports [BUTTON_NEGATIVE] (left) or
 * [BUTTON_POSITIVE] (right) to the listener and closes the dialog, unless the listener was set
 * with [setOnButtonClick], which decides itself; a tap on the check box only ticks or unticks it,
 * one on its text beside it reports [CHECK_TEXT].
 * Setters return the dialog and skip empty texts, so a view without text stays hidden; a button
 * given "" shows its default word (取消 left, 确定 right), one given null stays hidden.
 */
open class CommonDialog(context: Context, val type: Int = 0) : Dialog(context) {

    /** A tap on one of the dialog's buttons: which is 2 (left) or 3 (right). */
    fun interface DialogClickListener {
        fun onViewClick(dialog: CommonDialog?, which: Int)
    }

    fun interface OnDialogClickListener : DialogClickListener

    fun interface OnViewClickListener : DialogClickListener

    private val root = LinearLayout(context)
    val titleView = TextView(context)
    val contentView = TextView(context)
    val subMessageView = TextView(context)
    val checkBox = CheckBox(context)
    private val checkTextView = TextView(context)
    private val checkRow = LinearLayout(context)
    private val input = EditText(context)
    val negativeButton = TextView(context)
    val positiveButton = TextView(context)

    private var listener: DialogClickListener? = null
    private var listenerCloses = true

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(padding, padding, padding, padding)
        titleView.textSize = 17f
        titleView.setTextColor(Color.BLACK)
        titleView.gravity = Gravity.CENTER
        contentView.textSize = 14f
        contentView.setTextColor(Color.DKGRAY)
        contentView.movementMethod = LinkMovementMethod.getInstance()
        subMessageView.textSize = 12f
        subMessageView.setTextColor(Color.GRAY)
        checkTextView.setTextColor(Color.DKGRAY)
        checkRow.gravity = Gravity.CENTER_VERTICAL
        checkRow.addView(checkBox)
        checkRow.addView(checkTextView)
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        for (button in listOf(negativeButton, positiveButton)) {
            button.gravity = Gravity.CENTER
            button.textSize = 15f
            button.setPadding(padding, padding / 2, padding, padding / 2)
            buttons.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        negativeButton.setTextColor(Color.DKGRAY)
        positiveButton.setTextColor(Color.WHITE)
        positiveButton.setBackgroundColor(Color.rgb(0xFF, 0x8A, 0x00))
        for (view in listOf(titleView, contentView, subMessageView, checkRow, input)) {
            view.visibility = View.GONE
            root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        negativeButton.visibility = View.GONE
        positiveButton.visibility = View.GONE
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        negativeButton.setOnClickListener { click(BUTTON_NEGATIVE) }
        positiveButton.setOnClickListener { click(BUTTON_POSITIVE) }
        checkTextView.setOnClickListener { listener?.onViewClick(this, CHECK_TEXT) }
    }

    private fun click(which: Int) {
        listener?.onViewClick(this, which)
        if (listenerCloses) dismiss()
    }

    private fun show(view: TextView, text: CharSequence?): CommonDialog {
        if (!TextUtils.isEmpty(text)) {
            view.text = text
            view.visibility = View.VISIBLE
        } else if (view !== titleView && view !== contentView) {
            view.visibility = View.GONE
        }
        return this
    }

    fun setTitle(title: String?): CommonDialog = show(titleView, title)

    fun setTitleText(title: CharSequence?): CommonDialog = show(titleView, title)

    fun setContent(content: CharSequence?): CommonDialog = show(contentView, content)

    fun setSubMessage(message: CharSequence?): CommonDialog = show(subMessageView, message)

    fun setCheckText(text: CharSequence?): CommonDialog = show(checkTextView, text).also { checkRow.visibility = checkTextView.visibility }

    fun setNegativeText(text: CharSequence?): CommonDialog = show(negativeButton, text?.ifEmpty { "取消" })

    fun setPositiveText(text: CharSequence?): CommonDialog = show(positiveButton, text?.ifEmpty { "确定" })

    /** An input field with the hint and text. */
    fun setInput(hint: CharSequence?, text: CharSequence?): CommonDialog {
        input.hint = hint
        input.setText(text)
        input.visibility = View.VISIBLE
        return this
    }

    /** The listener of the buttons; the dialog closes after it runs. */
    fun setListener(listener: DialogClickListener?): CommonDialog {
        this.listener = listener
        listenerCloses = true
        return this
    }

    /** The listener of the buttons and the check text; it closes the dialog itself. */
    fun setOnButtonClick(listener: DialogClickListener?): CommonDialog {
        this.listener = listener
        listenerCloses = false
        return this
    }

    fun setOutsideCancelable(cancelable: Boolean): CommonDialog {
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    val isChecked: Boolean
        get() = checkBox.isChecked

    fun getEditText(): EditText = input

    /** The text of the input field. */
    val inputText: String
        get() = input.text.toString()

    companion object {
        const val BUTTON_NEGATIVE = 2
        const val BUTTON_POSITIVE = 3
        const val CHECK_TEXT = 5

        @JvmStatic
        fun create(context: Context, type: Int): CommonDialog = CommonDialog(context, type)
    }
}
