package app.common.ui

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.WindowManager

/**
 * The screen: dp in pixels, the width of the app's dialogs, and showing or hiding the status and
 * navigation bars of a screen.
 */
object ScreenUtils {

    /** One dp in pixels. */
    @JvmStatic
    val dp: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(context: android.content.Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dp2px(null, dp)

    /** The width of a dialog: four fifths of the screen's width. */
    @JvmStatic
    fun getDialogWidth(): Int = Resources.getSystem().displayMetrics.widthPixels * 4 / 5

    @JvmStatic
    fun hideStatusBar(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun showStatusBar(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun hideNavigationBar(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    @JvmStatic
    fun showNavigationBar(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
    }
}
