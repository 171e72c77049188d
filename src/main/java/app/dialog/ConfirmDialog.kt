/*
 * A dialog with a title, a message, a user name and password line, and two buttons. It is built
 * through create and then set up with chained setters, each of which returns the same instance.
 * Construction runs in a fixed order: window styling, content view, view lookup, then click
 * wiring. Because of this, every setter works on views that have already been found. Either button
 * reports its index to the optional ButtonClickListener and then dismisses the dialog. The dialog
 * can also draw its whole window into a PNG on external storage and announce that file to the
 * media scanner.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The constructor is private, so instances come only from the companion create functions.
 * canceledOnTouchOutside is kept only to be passed to setCanceledOnTouchOutside during initViews.
 */
class ConfirmDialog private constructor(context: Context, private val canceledOnTouchOutside: Boolean) :
    Dialog(context) {

    /**
     * Each view reference is null until initViews looks it up. Every setter uses safe calls, so an
     * id missing from the layout turns that setter into a no-op.
     */
    var titleView: TextView? = null
    var contentView: TextView? = null
    var leftButton: TextView? = null
    var rightButton: TextView? = null

    var userNameView: TextView? = null
    var passwordView: TextView? = null


    /**
     * When this is null, a button tap only dismisses the dialog.
     */
    var buttonListener: ButtonClickListener? = null

    var buttonLayout: LinearLayout? = null
    var splitView: View? = null

    private val rootView = View.inflate(context, R.layout.dialog_user_password, null)

    init {
        // A transparent window background lets whatever the layout draws show without the default
        // window background behind it.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the attributes back is what makes the window apply the changed width; changing
        // the object alone is not pushed to the window.
        window?.attributes = window?.attributes
        setContentView(rootView)
        // initViews must come before initListeners, since the click listeners are attached to the
        // views it finds.
        initViews()
        initListeners()
    }

    private fun initViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        leftButton = findViewById(R.id.tv_left)
        rightButton = findViewById(R.id.tv_right)
        buttonLayout = findViewById(R.id.ll_two_btn)
        splitView = findViewById(R.id.view_split)
        userNameView = findViewById(R.id.tv_user_name)
        passwordView = findViewById(R.id.tv_password)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    private fun initListeners() {
        leftButton?.setOnClickListener {
            // The listener runs before dismiss, so it sees the dialog still showing. The dialog
            // closes whether or not a listener is set.
            buttonListener?.onButtonClick(this@ConfirmDialog, BUTTON_LEFT)
            dismiss()
        }
        rightButton?.setOnClickListener {
            buttonListener?.onButtonClick(this@ConfirmDialog, BUTTON_RIGHT)
            dismiss()

        }
    }

    /**
     * A null argument keeps the current text, so callers can pass optional labels straight
     * through. The other nullable setters follow the same rule.
     */
    fun setLeftText(str: String?): ConfirmDialog {
        if (str == null) {
            return this@ConfirmDialog

        }
        leftButton?.text = str
        return this@ConfirmDialog
    }

    fun setRightText(str: String?): ConfirmDialog {
        if (str == null) {
            return this@ConfirmDialog

        }
        rightButton?.text = str
        return this@ConfirmDialog
    }


    /**
     * This takes a String, so a call with a String resolves here rather than to Dialog's
     * CharSequence setTitle, and it returns the dialog for chaining.
     */
    fun setTitle(title: String?): ConfirmDialog {
        if (title == null) {
            return this@ConfirmDialog

        }
        titleView?.text = title
        return this@ConfirmDialog
    }

    /**
     * Unlike the nullable setters, this one always overwrites the text, putting a fixed label
     * before the value; setPassword works the same way.
     */
    fun setUserName(userName: String): ConfirmDialog {
        userNameView?.text = "用户名："+userName
        return this@ConfirmDialog
    }


    fun setContent(content: CharSequence?): ConfirmDialog {
        if (content == null) {
            return this@ConfirmDialog

        }
        contentView?.text = content
        return this@ConfirmDialog
    }


    fun setPassword(password:String): ConfirmDialog {
        passwordView?.text = "密码："+password
        return this@ConfirmDialog
    }

    fun withButtonListener(listener: ButtonClickListener?): ConfirmDialog {
        buttonListener = listener
        return this@ConfirmDialog
    }


    interface ButtonClickListener {
        fun onButtonClick(dialog: ConfirmDialog?, buttonIndex: Int)
    }

    /** The listener of the buttons under the name some callers give it. */
    interface OnButtonClickListener : ButtonClickListener

    /** A listener of the buttons told through onClick. */
    interface OnClickListener {
        fun onClick(dialog: ConfirmDialog?, button: Int)
    }


    companion object {
        /**
         * These are the values passed as buttonIndex to ButtonClickListener.
         */
        const val BUTTON_LEFT = 1
        const val BUTTON_RIGHT = 3


        fun create(context: Context, canceledOnTouchOutside: Boolean): ConfirmDialog {
            return ConfirmDialog(context, canceledOnTouchOutside)
        }

        fun create(context: Context): ConfirmDialog {
            return ConfirmDialog(context, false)
        }
        /**
         * This is evaluated once, when the companion is first used. If external storage is not
         * mounted at that moment, the fixed fallback path is used for the rest of the process.
         */
        private val SDCARD_PATH = if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) Environment.getExternalStorageDirectory().absolutePath else "/mnt/sdcard"
        private val SAVE_PATH = SDCARD_PATH + "/bmsq/savePic"

    }

    //用户密码窗口截屏保存图片
    private fun saveViewToFile(context: Context, srcView: View, fileName: String) {
        // The view must already be laid out, because createBitmap throws when the width or height
        // is zero.
        val bitmap = Bitmap.createBitmap(srcView.width, srcView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        srcView.draw(canvas)
        var savePath = SAVE_PATH
        val destDir = File(savePath)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        val file = File(savePath, fileName)
        // If a file with this name already exists, nothing is written and no toast is shown.
        if (!file.exists()) {
            try {
                file.createNewFile()
                val fos = FileOutputStream(file)
                fos.use {
                    // PNG is lossless, so the quality value of 100 has no effect. use closes the
                    // stream even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }

                // The scan broadcast lets gallery apps index the new image.
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = Uri.fromFile(file)
                    context.sendBroadcast(this)
                }

                ToastUtils.showToast(context, "保存成功")

            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.showToast(context, "保存失败")
            }
        }

    }

    fun saveScreenshot() {
        // Drawing the decor view captures the whole dialog window, not just the inflated layout.
        // The file is named after the current millisecond, so two saves within the same
        // millisecond share a name and the second is skipped.
        val rootView = window?.decorView
        rootView?.let {
            saveViewToFile(context, it, "${System.currentTimeMillis()}.png")

        }
    }


    fun setContentLinks(content: SpannableStringBuilder?): ConfirmDialog {
        if (content == null) {
            return this@ConfirmDialog
        }
        contentView?.text = content
        // A highlight color of 0 is transparent, so a tapped link gets no background flash.
        // LinkMovementMethod is what makes ClickableSpans in the text respond to taps.
        contentView?.highlightColor = 0
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this@ConfirmDialog
    }
    /**
     * These are spannable versions of setLeftText and setRightText, for styled button labels; a
     * null argument again leaves the label unchanged.
     */
    fun setLeftSpannable(leftContent: SpannableStringBuilder?): ConfirmDialog {
        if (leftContent == null) {
            return this@ConfirmDialog
        }
        leftButton?.text = leftContent
        return this@ConfirmDialog
    }
    fun setRightSpannable(rightContent: SpannableStringBuilder?): ConfirmDialog {
        if (rightContent == null) {
            return this@ConfirmDialog
        }
        rightButton?.text = rightContent
        return this@ConfirmDialog
    }


}
