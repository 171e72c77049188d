package app.ui.util

import android.content.Context

/**
 * Converts density-independent pixels to pixels for the screen of the given context.
 */
object DisplayUtil {
    @JvmStatic
    fun dip2px(context: Context, dp: Double): Int = (dp * context.resources.displayMetrics.density + 0.5).toInt()
}
