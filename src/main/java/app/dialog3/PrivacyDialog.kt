/*
 * A title/content/two-button dialog built on the dialog_privacy_policy layout. Instances come only
 * from the companion create methods, and chainable setters, each returning this, fill in the
 * texts. The init block drops the title bar, inflates and sets the layout, binds the four text
 * views and attaches the button handlers. Each button reports BUTTON_CANCEL or BUTTON_CONFIRM to
 * the optional listener and then dismisses. The back key is ignored; outside taps close the dialog
 * only if the create flag allows it.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.annotation.StringRes
import com.torvenix.pellanix.R

/**
 * The constructor is private, so callers must use create. The Boolean is applied once in
 * bindViews.
 */
class PrivacyDialog private constructor(context: Context, private val canceledOnTouchOutside: Boolean) :
    Dialog(context) {

    /**
     * Assigned in init; show() asks it to relayout before displaying.
     */
    private val rootView: View

    /**
     * These stay null until bindViews. Because the setters use ?., a view missing from the layout
     * makes its setter a silent no-op.
     */
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null

    private val context: Context

    /**
     * Read at click time, so a listener set after show() still receives the clicks.
     */
    var listener: OnButtonClickListener? = null

    /**
     * A null title keeps the current text, and this is returned either way so the calls can chain.
     */
    fun setTitle(title: String?): PrivacyDialog {
        return title?.let {
            titleView?.text = it
            this
        } ?: this

    }

    fun setTitleRes(@StringRes resId: Int): PrivacyDialog {
        titleView?.setText(resId)
        return this
    }

    fun setContentText(text: CharSequence?): PrivacyDialog {

        return text?.let {
            contentView?.text = it
            this
        } ?: this


    }

    /**
     * A SpannableStringBuilder argument picks this overload over the CharSequence one. Besides
     * setting the text, it enables LinkMovementMethod so clickable spans respond, and makes the
     * tap highlight transparent.
     */
    fun setContentText(builder: SpannableStringBuilder?): PrivacyDialog {

        return builder?.let {
            contentView?.text = it
            contentView?.highlightColor = Color.TRANSPARENT
            contentView?.movementMethod = LinkMovementMethod.getInstance()
            this
        } ?: this

    }

    fun setContentTextRes(@StringRes resId: Int): PrivacyDialog {
        contentView?.setText(resId)
        return this
    }



    fun setCancelText(text: String?): PrivacyDialog {
        return text?.let {
            cancelView?.text = text
            this
        } ?: this

    }

    /**
     * Unlike the content overload, this one sets no movement method, so clickable spans in the
     * button text get no link handling here.
     */
    fun setCancelText(builder: SpannableStringBuilder?): PrivacyDialog {
        return builder?.let {
            cancelView?.text = it
            this
        } ?: this

    }

    fun setCancelTextRes(@StringRes resId: Int): PrivacyDialog {
        cancelView?.setText(resId)
        return this
    }



    fun setConfirmText(text: String?): PrivacyDialog {
        return text?.let {
            confirmView?.text = text
            this
        } ?: this

    }

    fun setConfirmText(builder: SpannableStringBuilder?): PrivacyDialog {
        return builder?.let {
            confirmView?.text = it
            this
        } ?: this

    }

    fun setConfirmTextRes(@StringRes resId: Int): PrivacyDialog {
        confirmView?.setText(resId)
        return this
    }



    private fun setClickListeners() {
        cancelView?.setOnClickListener {
            // The listener runs before dismiss. With no listener, the click only dismisses.
            listener?.onButtonClick(this, BUTTON_CANCEL)
            this.dismiss()
        }
        confirmView?.setOnClickListener {
            listener?.onButtonClick(this, BUTTON_CONFIRM)
            dismiss()
        }
    }

    fun withListener(listener: OnButtonClickListener?): PrivacyDialog {
        this.listener = listener
        return this
    }


    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)

        // Applied once here, from the value passed to create.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    interface OnButtonClickListener {
        fun onButtonClick(dialog: PrivacyDialog?, buttonPosition: Int)
    }

    /**
     * With this empty override, the back key neither cancels nor dismisses.
     */
    override fun onBackPressed() {//返回按钮失效
    }



    override fun show() {
        rootView.requestLayout()
        super.show()
    }

    companion object {
        const val BUTTON_CANCEL = 1
        const val BUTTON_CONFIRM = 2


        fun create(context: Context, canceledOnTouchOutside: Boolean): PrivacyDialog {
            return PrivacyDialog(context, canceledOnTouchOutside)
        }


        /**
         * Defaults to allowing outside taps to close the dialog.
         */
        fun create(context: Context): PrivacyDialog {
            return PrivacyDialog(context, true)

        }
    }

    init {
        // Android requires requestWindowFeature to be called before setContentView. bindViews must
        // run after setContentView so that findViewById can find the views.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        this.context = context

        rootView = View.inflate(context, R.layout.dialog_privacy_policy, null)

        setContentView(rootView)

        bindViews()
        setClickListeners()
    }
}
