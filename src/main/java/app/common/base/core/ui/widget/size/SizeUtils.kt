/*
 * Turns dp into whole pixels, rounded half up: 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package app.common.base.core.ui.widget.size

import android.content.Context
import android.content.res.Resources

/**
 * dp in pixels.
 */
object SizeUtils {
    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()
}
