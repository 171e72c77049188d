/*
 * Shows toasts mainly through one shared Toast that most methods reuse by replacing its text. A
 * separate reused toast carries a custom view, and the "Hooked" methods build a fresh toast on
 * each call. Every toast passes through fixToastCompat before it is shown or returned; on Android
 * 7.0 and 7.1 only, this uses reflection to swap the toast's internal handler for SafeHandler. The
 * many short names are aliases that route into a few core methods, and the shared fields are plain
 * vars with no locking.
 */
package app.common.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication

@Suppress("unused")
object ToastUtils {

    /**
     * Read once, when ToastUtils is first used; the methods that take no context show their toast
     * through it.
     */
    private val application: Application = BaseApplication.getInstance()
    /**
     * Created by the first call that needs it, which also fixes its duration; later calls only
     * change its text, so the duration they pass has no effect.
     */
    private var currentToast: Toast? = null
    private var customToast: Toast? = null

    @JvmStatic
    fun show(s: String?) {
        showToast(application, s)
    }

    @JvmStatic
    fun showToast(context: Context?, s: String?) {
        if (currentToast == null) {
            currentToast = Toast.makeText(context, s, Toast.LENGTH_LONG)
        } else {
            currentToast?.setText(s)
        }

        fixToastCompat(currentToast)
        currentToast?.show()
    }

    /** The text of a string resource. */
    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int) = showToast(context, context?.getString(resId))

    @JvmStatic
    fun showError(context: Context?, s: String?) = showToast(context, s)

    @JvmStatic
    fun showMessage(context: Context?, s: String?) = showToast(context, s)

    fun showText(context: Context, @StringRes resId: Int) {
        if (currentToast == null) {
            currentToast = Toast.makeText(context, resId, Toast.LENGTH_LONG)
        } else {
            currentToast?.setText(context.getString(resId))
        }

        fixToastCompat(currentToast)
        currentToast?.show()
    }

    @JvmStatic
    fun showShort(context: Context?, s: String?) {
        // Goes through the shared toast, so if that toast already exists, LENGTH_SHORT here is
        // ignored.
        makeToastText(context, s, Toast.LENGTH_SHORT)?.show()
    }

    @JvmStatic
    fun showShortCompat(context: Context?, s: String?) {
        makeHookedToastText(context, s, Toast.LENGTH_SHORT)?.show()
    }

    fun showTextShort(context: Context, resId: Int) {
        makeHookedToast(context, resId, Toast.LENGTH_SHORT)?.show()
    }

    @SuppressLint("ShowToast")
    fun showResource(@StringRes resId: Int) {
        showText(application, resId)
    }

    fun showResourceShort(context: Context, resId: Int) {
        makeToast(context, resId, Toast.LENGTH_SHORT)?.show()
    }

    fun showCentered(context: Context?, s: String?) {
        // Replaces the shared toast, so later calls that only set text keep this centered gravity
        // and long duration.
        currentToast = Toast.makeText(context, s, Toast.LENGTH_LONG)
        currentToast?.setGravity(Gravity.CENTER, 0, 0)
        fixToastCompat(currentToast)
        currentToast?.show()
    }

    @JvmStatic
    fun showShortApp(s: String?) {
        makeToastText(application, s, Toast.LENGTH_SHORT)?.show()
    }

    fun showResourceShortApp(resId: Int) {
        makeToast(application, resId, Toast.LENGTH_SHORT)?.show()
    }

    fun makeToastText(context: Context?, s: String?, duration: Int): Toast? {
        if (currentToast == null) {
            currentToast = Toast.makeText(context, s, duration)
        } else {
            currentToast?.setText(s)
        }

        fixToastCompat(currentToast)
        return currentToast
    }

    fun showCustomView(context: Context?, s: String?) {
        if (customToast == null) {
            // Created once, but each call inflates a new view and sets it on the toast, so the
            // text shown is always the s of this call.
            customToast = Toast(context)
        }

        val view = View.inflate(context, R.layout.view_toast, null)
        val tvContent = view.findViewById<TextView>(R.id.id_tv_toast_networkErr_content)
        tvContent.text = s

        customToast?.setGravity(Gravity.CENTER, 0, 0)
        customToast?.setView(view)
        fixToastCompat(customToast)
        customToast?.show()
    }

    fun makeToast(context: Context, resId: Int, duration: Int): Toast? {
        val message = context.resources.getText(resId)
        return makeToastText(context, message.toString(), duration)
    }

    fun makeHookedToast(context: Context, resId: Int, duration: Int): Toast? {
        val message = context.resources.getText(resId).toString()
        return makeHookedToastText(context, message, duration)
    }

    fun makeHookedToastText(context: Context?, s: String?, duration: Int): Toast? {
        // Builds a new toast on every call, so it neither reuses nor changes currentToast.
        val toast = Toast.makeText(context, s, duration)
        return fixToastCompat(toast)
    }

    /**
     * 通过反射将Toast中TN的mHandler替换为SafeHandler
     */
    private fun hookToastHandler(toast: Toast?) {
        try {
            // Reads the toast's private mTN object and that object's mHandler field; if anything
            // fails, such as a field missing on some builds, the stack trace is printed and the
            // toast is left unchanged.
            val mTNField = Toast::class.java.getDeclaredField("mTN")
            mTNField.isAccessible = true
            val mTN = mTNField.get(toast)

            val mHandlerField = mTN.javaClass.getDeclaredField("mHandler")
            mHandlerField.isAccessible = true
            val handler = mHandlerField.get(mTN) as Handler
            // The shared toast passes through here every time it is shown, and this check stops it
            // from being wrapped again and again.
            if (handler !is SafeHandler) mHandlerField.set(mTN, SafeHandler(handler))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fixToastCompat(toast: Toast?): Toast? {
        // Applies the hook on API 24 and 25 only; on other versions the toast is returned
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //在7.0、7.1设备上hook
            hookToastHandler(toast)
        }

        return toast
    }

    /**
     * 捕获TN中handler执行时抛出的异常
     */
    internal class SafeHandler(private val handler: Handler) : Handler() {
        /**
         * Calls the wrapped handler's handleMessage directly and drops any Exception it throws;
         * the no-argument Handler() binds this wrapper to the looper of the thread that created
         * it.
         */
        override fun handleMessage(msg: Message) {
            try {
                handler.handleMessage(msg)
            } catch (ignored: Exception) {
            }
        }
    }

    // The names under which some screens show a text resource or a text.
    fun showRes(context: Context, @StringRes resId: Int) = showText(context, resId)

    fun showResourceToast(context: Context, @StringRes resId: Int) = showText(context, resId)

    fun showCenteredRes(context: Context, @StringRes resId: Int) = showCentered(context, context.getString(resId))

    fun showTextCompat(context: Context?, s: String?) = showShortCompat(context, s)

    fun showText(context: Context?, s: String?) = showToast(context, s)

    /**
     * Despite its plain name, this shows a short toast through showShort, not through showToast.
     */
    @JvmStatic
    fun show(context: Context?, s: String?) = showShort(context, s)
}
