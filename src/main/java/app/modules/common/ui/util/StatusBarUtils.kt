package app.modules.common.ui.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * The status bar of a screen: its colour (with an alpha), transparent or translucent over the
 * content, light mode (dark icons), and its height.
 */
object StatusBarUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Colours the status bar; alpha 0 is opaque, 255 fully transparent. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity?, color: Int, alpha: Int) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val a = 255 - alpha.coerceIn(0, 255)
        window.statusBarColor = Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }

    /** Colours the status bar from red, green and blue, with the alpha (255 opaque). */
    @JvmStatic
    fun setStatusBarColor(activity: Activity?, red: Int, green: Int, blue: Int, alpha: Int) {
        val window = activity?.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(alpha.coerceIn(0, 255), red, green, blue)
    }

    @JvmStatic fun setColor(activity: Activity?, color: Int, alpha: Int) = setStatusBarColor(activity, color, alpha)
    @JvmStatic fun setStatusBar(activity: Activity?, color: Int, alpha: Int) = setStatusBarColor(activity, color, alpha)

    /** Lets the content draw under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic fun setTransparentStatusBar(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun setTranslucentStatus(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun initStatusBar(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun setTranslucentStatusBar(activity: Activity?, color: Int, alpha: Int) {
        setTransparent(activity)
        setStatusBarColor(activity, color, alpha)
    }

    /** Dark status bar icons on a light bar (light true), or light icons. */
    @JvmStatic
    fun setLightMode(activity: Activity?, light: Boolean) {
        val decor = activity?.window?.decorView ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.systemUiVisibility = if (light) {
                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    @JvmStatic fun setStatusBarLightMode(activity: Activity?, light: Boolean) = setLightMode(activity, light)
    @JvmStatic fun setLightStatusBarMode(activity: Activity?, light: Boolean) = setLightMode(activity, light)
}
