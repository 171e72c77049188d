/*
 * Builds a confirmation-style dialog from one inflated layout. A type code is fixed at
 * construction, and it decides which of the input box, the check box and the left and cancel
 * buttons stay visible. The private constructor inflates the layout, looks up the views, hides the
 * unused ones, then wires the three buttons. Callers get an instance from create and chain the
 * setters, each of which returns the same dialog. A click on any button reports its code to
 * listener, which gets the dialog and can read inputText and isNoMoreChecked from it, and then the
 * dialog dismisses itself.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.torvenix.pellanix.basecommons.R

import app.common.util.DensityUtils

/**
 * type and canceledOnTouchOutside are read only during init, so changing dialogType later does not
 * re-run the visibility choices made in bindViews.
 */
class BuyTemplateDialog private constructor(context: Context, type: Int, canceledOnTouchOutside: Boolean) : Dialog(context) {
    /**
     * bindViews fills these view fields from the inflated layout; the setters reach them through
     * ?., so a view the layout lacks makes that setter do nothing.
     */
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var contentTwoView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var leftView: TextView? = null
    private var inputView: EditText? = null
    private var clickContainer: RelativeLayout? = null
    private var noMoreCheckBox: CheckBox? = null

    private val rootView: View

    /**
     * Set it directly or through setListener2; while it is null, button clicks still dismiss the
     * dialog but report nothing.
     */
    var listener: ButtonClickListener? = null
    /**
     * The constructor always overwrites this with its type argument before bindViews reads it.
     */
    var dialogType = TYPE_DEFAULT
    private val cancelableOnTouchOutside: Boolean


    /**
     * 获取输入框内容区别于inputView.text.toString(),该方法会自动去除首位空白字符
     */
    val inputText: String
        get() {
            // If inputView is null, Kotlin's toString on a null receiver gives the text "null",
            // not an empty string.
            val str = inputView?.text.toString()
            // Starts at the last index; for an empty string it is -1, so the loop never runs and
            // the substring is empty.
            var len = str.length - 1
            var st = 0

            var startFound = false
            // This loop trims in two phases. While startFound is false, st moves past leading
            // whitespace. The first non-blank character flips startFound, and len then moves back
            // past trailing whitespace. For example, "  ab \n" ends with st=2 and len=3, giving
            // "ab". An empty or all-blank string leaves st = len + 1, giving "".
            while (st <= len) {
                val index = if (startFound) len else st
                // Any char at or below the space code point counts as blank, which covers tab,
                // newline and other control chars but not non-ASCII spaces.
                val isSpaceChar = str[index] <= ' ' //true表示空白字符
                if (startFound) {
                    if (!isSpaceChar) {
                        break
                    }
                    len--
                } else {
                    if (!isSpaceChar) {
                        startFound = true
                        // The index is not advanced here; the next pass sees startFound and starts
                        // checking from the end instead.
                        continue
                    }
                    st++
                }
            }

            // The end bound is exclusive, so len + 1 keeps the last non-blank char.
            return str.subSequence(st, len + 1).toString()
        }

    /**
     * This is the single callback for all three buttons, and it runs before dismiss, so the dialog
     * passed in is still showing.
     */
    interface ButtonClickListener {
        // type: 1 = left, 2 = cancel, 3 = confirm
        fun onButtonClick(dialog: BuyTemplateDialog?, type: Int)
    }

    /** The listener of the buttons under the name some callers give it. */
    interface OnButtonClickListener : ButtonClickListener

    /**
     * requestWindowFeature has to run before setContentView, as Android requires. bindViews needs
     * the content view set and the two fields above assigned, because it reads both of them.
     */
    init {
        dialogType = type
        this.cancelableOnTouchOutside = canceledOnTouchOutside
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = View.inflate(context, R.layout.dialog_buy_template, null)
        setContentView(rootView)

        bindViews()
        bindClickListeners()
    }

    /**
     * Each branch only hides views, so whatever the layout shows by default stays visible.
     */
    private fun bindViews() {
        titleView = findViewById<TextView>(R.id.tv_title)
        contentView = findViewById<TextView>(R.id.tv_content)
        contentTwoView = findViewById<TextView>(R.id.tv_content_two)
        inputView = findViewById<EditText>(R.id.et_input)
        cancelView = findViewById<TextView>(R.id.tv_cancel)
        confirmView = findViewById<TextView>(R.id.tv_confirm)
        leftView = findViewById<TextView>(R.id.tv_left)
        noMoreCheckBox = findViewById<CheckBox>(R.id.cb_nomore)
        clickContainer = findViewById<RelativeLayout>(R.id.rl_click)
        // This uses the value stored in init, which is true when the two-argument create is used.
        setCanceledOnTouchOutside(cancelableOnTouchOutside)

        when (dialogType) {
            TYPE_SIMPLE -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE

                // The 14 dp top margin on the button row is applied in the branches that hide both
                // the input box and the check box. Types 4, 5 and 6 keep the layout's own margin.
                setContainerTopMargin(14)
            }
            // This hides the left and cancel buttons, leaving confirm as the one button not hidden
            // here.
            TYPE_COMPACT -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                leftView?.visibility = View.GONE
                cancelView?.visibility = View.GONE

                setContainerTopMargin(14)
            }
            // Type 4 keeps the check box but hides the input box and the left button.
            4 -> {
                inputView?.visibility = View.GONE
                leftView?.visibility = View.GONE
            }
            // None of the three buttons stays visible in type 5, so listener cannot be triggered
            // by a click.
            5 -> {
                inputView?.visibility = View.GONE
                leftView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                cancelView?.visibility = View.GONE
                confirmView?.visibility = View.GONE
            }
            // Type 6 keeps the input box together with the cancel and confirm buttons.
            6 -> {
                leftView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
            }

            else -> {
                // Every other code, including TYPE_DEFAULT, lands here: only cancel and confirm
                // remain among the controls this method manages.
                inputView?.visibility = View.GONE
                leftView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE

                setContainerTopMargin(14)
            }
        }
    }

    private fun bindClickListeners() {
        // Codes match the ButtonClickListener comment: left 1, cancel 2, confirm 3.
        leftView?.setOnClickListener {
            if (listener != null) {
                listener?.onButtonClick(this@BuyTemplateDialog, 1)
            }
            dismiss()
        }

        cancelView?.setOnClickListener {
            if (listener != null) {
                listener?.onButtonClick(this@BuyTemplateDialog, 2)
            }
            dismiss()
        }

        confirmView?.setOnClickListener {
            if (listener != null) {
                listener?.onButtonClick(this@BuyTemplateDialog, 3)
            }
            dismiss()
        }
    }

    /**
     * The cast requires clickContainer's layout params to be LinearLayout.LayoutParams, so its
     * parent in the layout must be a LinearLayout. Assigning the params back makes the view lay
     * out again with the new margin.
     */
    private fun setContainerTopMargin(dp: Int) {
        val margin = DensityUtils.dp2px(dp.toFloat())
        val params = clickContainer?.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, margin, 0, 0)
        clickContainer?.layoutParams = params
    }

    /**
     * A null title leaves the current text as it is instead of clearing it.
     */
    fun setTitleText(title: String?): BuyTemplateDialog {
        if (title == null) {
            return this
        }
        titleView?.text = title
        return this
    }

    /**
     * The resource-id overloads have no guard; an id that does not resolve makes
     * TextView.setText(int) throw Resources.NotFoundException.
     */
    fun setTitleText(resId: Int): BuyTemplateDialog {
        titleView?.setText(resId)
        return this
    }

    fun setInputText(text: String?): BuyTemplateDialog {
        if (text == null) {
            return this
        }
        inputView?.setText(text)
        // This moves the cursor to the end of the new text.
        inputView?.setSelection(text.length)
        return this
    }

    fun setCancelText(text: String?): BuyTemplateDialog {
        if (text == null) {
            return this
        }
        cancelView?.text = text
        return this
    }

    fun setCancelText(resId: Int): BuyTemplateDialog {
        cancelView?.setText(resId)
        return this
    }

    fun setConfirmText(text: String?): BuyTemplateDialog {
        if (text == null) {
            return this
        }
        confirmView?.text = text
        return this
    }

    fun setConfirmText(resId: Int): BuyTemplateDialog {
        confirmView?.setText(resId)
        return this
    }

    /**
     * Kotlin picks the more specific SpannableStringBuilder overload below when it is given one,
     * so only other CharSequence types end up here without link handling.
     */
    fun setContentText(text: CharSequence?): BuyTemplateDialog {
        if (text == null) {
            return this
        }
        contentView?.text = text
        return this
    }

    fun setContentTwoText(text: CharSequence?): BuyTemplateDialog {
        if (text == null) {
            return this
        }
        contentTwoView?.text = text
        return this
    }

    fun setContentText(resId: Int): BuyTemplateDialog {
        contentView?.setText(resId)
        return this
    }

    /**
     * A plain CharSequence that is neither a String nor a SpannableStringBuilder has no
     * setCancelText overload.
     */
    fun setCancelText(text: SpannableStringBuilder?): BuyTemplateDialog {
        if (text == null) {
            return this
        } else cancelView?.text = text
        return this
    }

    fun setConfirmText(text: SpannableStringBuilder?): BuyTemplateDialog {
        if (text == null) {
            return this
        } else confirmView?.text = text
        return this
    }

    /**
     * LinkMovementMethod makes ClickableSpans in the text respond to taps, and the transparent
     * highlight color removes the colored box drawn behind a tapped link.
     */
    fun setContentText(text: SpannableStringBuilder?): BuyTemplateDialog {
        if (text == null) {
            return this
        }
        contentView?.text = text
        contentView?.highlightColor = Color.TRANSPARENT
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * This is false when the check box is missing; it reads the current state, so it still works
     * inside the listener callback.
     */
    val isNoMoreChecked: Boolean
        get() = noMoreCheckBox?.isChecked ?:false

    /**
     * This has the same effect as assigning listener, but returns the dialog so the call can be
     * chained.
     */
    fun setListener2(listener: ButtonClickListener?): BuyTemplateDialog {
        this.listener = listener
        return this
    }


    companion object {
        const val TYPE_DEFAULT = 1

        /**
         * @param type  dialog 样式
         */
        @JvmStatic
        fun create(context: Context, type: Int): BuyTemplateDialog {
            // Touching outside the dialog cancels it by default.
            return BuyTemplateDialog(context, type, true)
        }

        fun create(context: Context, type: Int, canceledOnTouchOutside: Boolean): BuyTemplateDialog {
            return BuyTemplateDialog(context, type, canceledOnTouchOutside)
        }

        const val TYPE_SIMPLE = 2
        const val TYPE_COMPACT = 3 //单个按钮的
    }
}
