/*
 * Shows the username and password of a newly registered account, taken from a Bundle, and lets the
 * user close the dialog or save a screenshot of it. Saving draws the dialog window's decor view
 * into a PNG in a fixed folder on external storage, asks the media scanner to index it and shows a
 * toast with the result. It then plays an animation on the container and dismisses the dialog when
 * the animation ends. The companion holds the Bundle keys that callers fill and works out the
 * folder once, when the class loads.
 */
package app.dialog2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.databinding.DialogOnekeyRegisterBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

open class RegisterSuccessDialog(context: Context, args: Bundle?) : BaseBindingDialog<DialogOnekeyRegisterBinding>(context) {

    /**
     * Assigned in init before initViews runs, because initViews reads it.
     */
    var args: Bundle? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_onekey_register
    }

    init {
        this.args = args
        // The content is set only when the base class supplies a binding; otherwise the layout is
        // not attached here.
        binding?.root?.let { setContentView(it) }
        initViews()
    }

    private fun initViews() {
        setCanceledOnTouchOutside(false)
        val bundle = args
        // A null bundle leaves both text views as the layout defines them.
        if (bundle != null) {
            val account = bundle.getString(usernameKey)
            val pwd = bundle.getString(passwordKey)
            binding?.tvUsername?.text = String.format(mResource.getString(R.string.register_success_username), account)
            binding?.tvPassword?.text = String.format(mResource.getString(R.string.register_success_password), pwd)
        }

        binding?.tvClose?.setOnClickListener { dismiss() }
        binding?.tvSaveScreenshot?.setOnClickListener { saveScreenshot() }
    }


    private fun saveScreenshot() {
        // With no window, the save is skipped, but the animation and the dismissal still happen.
        if (window != null && window!!.decorView != null) {
            // The file name is the current epoch milliseconds plus ".png", so two saves in the
            // same millisecond would share a name.
            saveBitmap(context, window!!.decorView, System.currentTimeMillis().toString() + ".png")
        }
        val va = AnimationUtils.loadAnimation(context, R.anim.save_pic_anim)
        va.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // Dismissal waits for the animation to end, so the user sees the save effect before
            // the dialog closes.
            override fun onAnimationEnd(animation: Animation) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding?.llContainer?.startAnimation(va)
    }

    private fun saveBitmap(context: Context, v: View, bitmapName: String) {
        val bm = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bm)
        v.draw(c)
        val dir = File(picDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val f = File(picDir, bitmapName)
        // If a file with this name already exists, the method returns without writing and shows no
        // toast.
        if (f.exists()) {
            return
        }
        val out: FileOutputStream
        try {
            f.createNewFile()
            out = FileOutputStream(f)
            // use closes the stream even if compress or flush throws; PNG is lossless, so the
            // quality of 100 has no effect.
            out.use {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            // Asks the media scanner to index the new file so that gallery apps list it.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(f)
            intent.data = uri
            context.sendBroadcast(intent)
            ToastUtils.showText(context, R.string.save_success)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showText(context, R.string.save_failed)
        }

    }

    companion object {
        const val usernameKey = "key_username"
        const val passwordKey = "key_password"
        val savePicDir: String
        val picDir: String

        init {
            // Uses the external storage root when it is mounted, else a fixed path; this is worked
            // out once for all instances.
            savePicDir = if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED, ignoreCase = true)) {
                Environment.getExternalStorageDirectory().absolutePath
            } else {
                "/mnt/sdcard"
            }
            picDir = savePicDir + "/bmsq/savePic"
        }
    }

}
