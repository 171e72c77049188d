/*
 * Turns dp and sp values into whole pixels, and reads dimension resources and the display's size.
 * Every value comes from the Resources of the given context or, when that is null, from the
 * application's Resources. Each conversion goes through dp2px or sp2px, and the other names pass
 * straight through to them.
 */
package app.common.util

import android.content.Context
import android.content.res.Resources
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * Converts dp and sp to pixels, reads dimension resources and the screen's size.
 * INSTANCE and instance are the companion itself.
 */
class DensityUtils private constructor() {

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        /**
         * A null context falls back to the application context, so every method works without one;
         * the resource-id methods always pass null and so always use it.
         */
        private fun resources(context: Context?): Resources =
            (context ?: BaseApplication.getAppContext()).resources

        /**
         * Adding 0.5 before truncating rounds to the nearest pixel for non-negative values: 10dp
         * at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
         */
        @JvmStatic
        fun dp2px(context: Context?, dp: Float): Int = (dp * resources(context).displayMetrics.density + 0.5f).toInt()

        @JvmStatic fun dp2px(dp: Float): Int = dp2px(null, dp)
        @JvmStatic fun dp(dp: Float): Int = dp2px(null, dp)
        @JvmStatic fun toPixels(dp: Float): Int = dp2px(null, dp)
        @JvmStatic fun dip2px(context: Context?, dp: Float): Int = dp2px(context, dp)
        @JvmStatic fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)
        @JvmStatic fun dp2pxByInt(context: Context?, dp: Int): Int = dp2px(context, dp.toFloat())

        /**
         * scaledDensity also carries the user's font scale, so sp results grow with the system
         * text size.
         */
        @JvmStatic
        fun sp2px(context: Context?, sp: Float): Int = (sp * resources(context).displayMetrics.scaledDensity + 0.5f).toInt()

        @JvmStatic fun getDimensionPixelSize(id: Int): Int = resources(null).getDimensionPixelSize(id)
        @JvmStatic fun getDimenPx(id: Int): Int = getDimensionPixelSize(id)
        @JvmStatic fun getImageSize(id: Int): Int = getDimensionPixelSize(id)
        @JvmStatic fun getDimen(id: Int): Int = getDimensionPixelSize(id)
        @JvmStatic fun getDimension(id: Int): Float = resources(null).getDimension(id)

        @JvmStatic fun getScreenWidth(context: Context?): Int = resources(context).displayMetrics.widthPixels
        @JvmStatic fun getScreenHeight(context: Context?): Int = resources(context).displayMetrics.heightPixels

        @JvmStatic
        fun getStatusBarHeight(context: Context?): Int {
            val res = resources(context)
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the platform has no such dimen, and the height is then
            // reported as 0.
            return if (id > 0) res.getDimensionPixelSize(id) else 0
        }
    }
}
