/*
 * Gathers the many factory names callers use into a few building paths. Every CommonDialog form
 * here ends in build, the input dialog is set up on an InputDialog, the password forms on a
 * ConfirmDialog, and the image viewer on an XPopup ImageViewerPopupView. Each progress name
 * returns a new AlertDialog.Builder from createProgressDialog. The forms differ only in which of
 * title, left and right they pass: one-button forms pass null for left, so only the right button
 * (which 3) shows, and default-button forms pass 取消 and 确定. The companion holds no mutable state,
 * so no setup is needed before a call.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R

/**
 * Builds the app's dialogs: [CommonDialog]s with a title, a content text and one or two buttons
 * (the listener hears 2 for the left button, 3 for the right one), the password and input
 * dialogs, and the builders of the progress dialogs. Nothing is shown here; the callers show
 * what they get. Companion, INSTANCE, instance, helper and DialogHelper are the companion itself.
 */
class DialogFactory private constructor() {

    /**
     * Each field below holds this same companion, so a Java call through any of the names reaches
     * the same methods; no DialogFactory instance is made, its constructor being private.
     */
    companion object {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val helper: Companion = this

        @JvmField
        val DialogHelper: Companion = this

        /** A dialog with title, content, a left and a right button (null leaves one out, "" gives 取消 / 确定). */
        @JvmStatic
        fun build(
            context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?,
            right: CharSequence?, listener: CommonDialog.DialogClickListener?
        ): CommonDialog {
            // A new dialog on each call; nothing is shared between results.
            val dialog = CommonDialog(context)
            // Null is skipped here, and CommonDialog skips an empty title too, so either way the
            // title view stays as created, hidden.
            title?.let { dialog.setTitleText(it) }
            // Set even when null; CommonDialog then leaves the content view hidden as built.
            dialog.setContent(content)
            // Example: left "" with right null gives a dialog whose only button is 取消 on the left,
            // reporting 2 to the listener.
            dialog.setNegativeText(left)
            dialog.setPositiveText(right)
            // setListener rather than setOnButtonClick, so the dialog closes itself after a button
            // tap, even when the listener is null.
            dialog.setListener(listener)
            // Returned unshown; callers may keep chaining setters such as setCheckText, since each
            // returns this dialog.
            return dialog
        }

        // Title, content and one button.
        @JvmStatic
        fun create(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, null, button, listener)

        /**
         * Same as create with one button: the button is passed as right, so the listener hears 3
         * and an empty text shows 确定.
         */
        @JvmStatic
        fun createHintDialog(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, null, button, listener)

        /**
         * Another name for the one-button form, built the same way.
         */
        @JvmStatic
        fun createMessageDialog(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, null, button, listener)

        @JvmStatic
        fun createSingleButtonDialog(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, null, button, listener)

        @JvmStatic
        fun commonHintDialog(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, null, button, listener)

        /** A hint with one button that can be closed by back or an outside tap only when cancelable. */
        @JvmStatic
        fun commonHintDialog(
            context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?,
            listener: CommonDialog.DialogClickListener?, cancelable: Boolean
        ): CommonDialog {
            // Built as a one-button hint; the next two lines decide whether back and outside taps
            // may close it.
            val dialog = build(context, title, content, null, button, listener)
            // setCancelable covers the back key and setCanceledOnTouchOutside the outside tap;
            // with the same flag false, the button is the only way to close it.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            return dialog
        }

        // Content and the two default buttons.
        @JvmStatic
        fun create(context: Context, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, "取消", "确定", listener)

        /**
         * Same as create(context, content, listener): 取消 on the left, 确定 on the right.
         */
        @JvmStatic
        fun createCommonDialog(context: Context, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, "取消", "确定", listener)

        @JvmStatic
        fun createConfirmDialog(context: Context, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, "取消", "确定", listener)

        @JvmStatic
        fun showMessageDialog(context: Context, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, "取消", "确定", listener)

        @JvmStatic
        fun showConfirm(context: Context, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, "取消", "确定", listener)

        // Title, content and the two default buttons.
        @JvmStatic
        fun createDialog(context: Context, title: CharSequence?, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, "取消", "确定", listener)

        /**
         * Only the right 确定 button: left is null here, unlike createDialog with a title, which
         * shows both.
         */
        @JvmStatic
        fun createTipDialog(context: Context, title: CharSequence?, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, null, "确定", listener)

        @JvmStatic
        fun createTipsDialog(context: Context, title: CharSequence?, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, null, "确定", listener)

        @JvmStatic
        fun showDialog(context: Context, title: CharSequence?, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, null, "确定", listener)

        // Content, a left and a right button.
        @JvmStatic
        fun createDialog(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, left, right, listener)

        /**
         * Caller-chosen words without a title; "" for either button gives its default word, and
         * null hides that button.
         */
        @JvmStatic
        fun createCommonDialog(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, left, right, listener)

        @JvmStatic
        fun createConfirmDialog(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, left, right, listener)

        @JvmStatic
        fun createTwoButtonDialog(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, left, right, listener)

        /**
         * Like the other content-only two-button names: the left text reports 2, the right text 3.
         */
        @JvmStatic
        fun twoButtonDialog(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, left, right, listener)

        @JvmStatic
        fun showChoiceDialog(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, left, right, listener)

        @JvmStatic
        fun showConfirmDialog(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, left, right, listener)

        @JvmStatic
        fun showDualButtonDialog(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, left, right, listener)

        @JvmStatic
        fun showDoubleButton(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, null, content, left, right, listener)

        /**
         * Title, content, one button and, with a listener, the 不再提醒 check box that it reads (a null
         * listener gets no box). Hidden from Java (@JvmSynthetic), whose lambdas would otherwise
         * come here, the narrower type, instead of to the (content, left, right) form above.
         */
        @JvmSynthetic
        fun createConfirmDialog(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.OnDialogClickListener?) =
            build(context, title, content, null, button, listener).setCheckText(listener?.let { context.getString(R.string.str_no_more_remind) })

        // Title, content, a left and a right button.
        @JvmStatic
        fun createCommonDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, left, right, listener)

        /**
         * Same as createCommonDialog with a title; each five-text form that follows is the same
         * build call.
         */
        @JvmStatic
        fun createDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, left, right, listener)

        @JvmStatic
        fun createTwoButtonDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, left, right, listener)

        @JvmStatic
        fun createConfirmDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, left, right, listener)

        @JvmStatic
        fun createTipDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, left, right, listener)

        @JvmStatic
        fun createChoiceDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, left, right, listener)

        @JvmStatic
        fun showConfirm(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, left, right, listener)

        @JvmStatic
        fun showDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            build(context, title, content, left, right, listener)

        /**
         * Title, content, the confirming button (3, on the right), a check box ("don't remind me")
         * and the other button (2, on the left).
         */
        @JvmStatic
        fun createDialogWithOption(
            context: Context, title: CharSequence?, content: CharSequence?, confirm: CharSequence?,
            option: CharSequence?, other: CharSequence?, listener: CommonDialog.DialogClickListener?
        ): CommonDialog = build(context, title, content, other, confirm, listener).setCheckText(option)

        /** An input dialog: title, hint and the text it starts with. */
        @JvmStatic
        fun createInputDialog(
            context: Context, title: CharSequence?, hint: CharSequence?, text: CharSequence?,
            listener: InputDialog.OnDialogClickListener?
        ): InputDialog {
            // An InputDialog, set up through its own methods rather than through build.
            val dialog = InputDialog(context)
            dialog.setTitleText(title)
            dialog.setInput(hint, text)
            // Both buttons get fixed words here, and this form gives callers no way to change
            // them.
            dialog.setNegativeText("取消")
            dialog.setPositiveText("确定")
            dialog.setInputListener(listener)
            return dialog
        }

        /**
         * The image viewer over the screen: urls from position on, with srcView the thumbnail it
         * opens from; the listener hears the page it moves to.
         */
        @JvmStatic
        fun createImageViewer(
            context: Context, srcView: ImageView?, position: Int, urls: List<*>?,
            listener: OnSrcViewUpdateListener?, loader: XPopupImageLoader?
        ): ImageViewerPopupView = ImageViewerPopupView(context)
            .setSrcView(srcView, position)
            .setImageUrls(urls ?: emptyList<Any>())
            .setSrcViewUpdateListener(listener)
            .setXPopupImageLoader(loader)

        /** The dialog that shows a user name and the password the app made for it. */
        @JvmStatic
        fun createPasswordDialog(context: Context, userName: String, password: String, listener: ConfirmDialog.ButtonClickListener?): ConfirmDialog =
            ConfirmDialog.create(context).setUserName(userName).setPassword(password).withButtonListener(listener)

        /**
         * Adapts the older OnClickListener type to the password dialog by wrapping it in a
         * ButtonClickListener.
         */
        @JvmStatic
        fun createConfirmDialog(context: Context, userName: String, password: String, listener: ConfirmDialog.OnClickListener?): ConfirmDialog =
            createPasswordDialog(context, userName, password, object : ConfirmDialog.ButtonClickListener {
                override fun onButtonClick(dialog: ConfirmDialog?, buttonIndex: Int) {
                    // The dialog and index reach the caller unchanged; a null listener makes the
                    // tap do nothing here.
                    listener?.onClick(dialog, buttonIndex)
                }
            })

        // Builders of progress dialogs: a spinner and the text.
        @JvmStatic
        fun createProgressDialog(context: Context, text: CharSequence?): AlertDialog.Builder {
            // LinearLayout defaults to horizontal, so the spinner and then the label sit in one
            // row.
            val layout = LinearLayout(context)
            // 16 dp in pixels, e.g. 32 px at density 2.0.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            layout.setPadding(padding, padding, padding, padding)
            // No progress is set, so the ProgressBar keeps its default indeterminate spinner.
            layout.addView(ProgressBar(context))
            val label = TextView(context)
            // A null text leaves the label empty, but it is still added.
            label.text = text
            label.setPadding(padding, 0, 0, 0)
            layout.addView(label)
            // Not cancelable, so neither back nor an outside tap closes the resulting dialog; the
            // caller's code must dismiss it.
            return AlertDialog.Builder(context).setView(layout).setCancelable(false)
        }

        /**
         * Each name below returns a new builder from createProgressDialog; the caller calls create
         * or show on it.
         */
        @JvmStatic
        fun createProgressDialogBuilder(context: Context, text: CharSequence?) = createProgressDialog(context, text)

        @JvmStatic
        fun buildProgress(context: Context, text: CharSequence?) = createProgressDialog(context, text)

        @JvmStatic
        fun createBuilder(context: Context, text: CharSequence?) = createProgressDialog(context, text)

        @JvmStatic
        fun createLoadingDialog(context: Context, text: CharSequence?) = createProgressDialog(context, text)

        @JvmStatic
        fun getLoadingBuilder(context: Context, text: CharSequence?) = createProgressDialog(context, text)
    }
}
