package support.widget.lib.base.util

import android.content.Context

/** dp to pixel sizes for the screens that lay out views in code. */
object DensityUtil {

    /** Rounds to the nearest pixel: 4dp at density 2.75 gives 11. */
    @JvmStatic
    fun dip2px(context: Context, dp: Double): Int =
        (dp * context.resources.displayMetrics.density + 0.5).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Double): Int = dip2px(context, dp)
}
